package app.filter;

/** A landmark being dragged: its editable slot, where it started and where it is now. */
public final class BlurFilter {
    public final int index;
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    public BlurFilter(float x, float y, int index) {
        this(x, y, x, y, index);
    }

    public BlurFilter(float startX, float startY, float endX, float endY, int index) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.index = index;
    }
}
