package app.beauty;

/** The brow item's margins as its config gives them. */
public final class MarginConfig {
    public int marginA;
    public int marginB;
    public int marginC;
    public int marginD;

    public MarginConfig(int margin) {
        marginA = margin;
        marginB = margin;
        marginC = margin;
        marginD = margin;
    }
}
