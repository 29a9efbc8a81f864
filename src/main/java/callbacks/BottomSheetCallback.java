/*
 * Callback pair for a per-frame update and a reset.
 */
package callbacks;

public interface BottomSheetCallback {
    void onFrame();

    void onReset();
}
