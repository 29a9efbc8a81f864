package unnamed;

/** The slider value (percent) of one makeup category on one face. */
public final class FaceMakeup {
    public final int faceIndex;
    public final int category;
    public final int progress;

    public FaceMakeup(int faceIndex, int category, int progress) {
        this.faceIndex = faceIndex;
        this.category = category;
        this.progress = progress;
    }
}
