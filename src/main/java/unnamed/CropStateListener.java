package unnamed;

/** The edit screen's handler of what the photo views can't do themselves. */
public interface CropStateListener {
    /** The user tapped the watermark on the photo (the screen offers to remove it). */
    void onWatermarkClick();
}
