package unnamed;

/** Told when the watermark drawn on a result view is tapped (the page offers to remove it). */
public interface ViewActionListener {
    void onWatermarkClick();
}
