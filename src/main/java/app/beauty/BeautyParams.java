package app.beauty;

/** The makeup settings of a look item, as its config gives them. */
public final class BeautyParams {
    public String paramA;
    public int paramC;
    public int paramE;
    public int paramF;
    public int paramG;
    public int paramH;
    public int paramI;
    public int paramJ;
}
