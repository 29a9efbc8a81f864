package unnamed;

/** Told when the scanning animation over the photo starts for the first time and when it ends. */
public interface CutoutScanListener {
    void onScanStarted();

    default void onScanFinished() {
    }
}
