package app.tabs;

/** One colour of a makeup colour list. */
public final class ColorItem {
    public final int color;

    public ColorItem(int color) {
        this.color = color;
    }
}
