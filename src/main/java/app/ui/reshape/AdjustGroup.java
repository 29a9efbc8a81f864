package app.ui.reshape;

/** One tab of the face-size panel: its key, its tab index and its adjust items. */
public final class AdjustGroup {
    public final String key;
    public final int index;
    public final FaceAdjustItem[] items;

    public AdjustGroup(String key, int index, FaceAdjustItem[] items) {
        this.key = key;
        this.index = index;
        this.items = items;
    }
}
