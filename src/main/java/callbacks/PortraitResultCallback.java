/*
 * Callback pair signalling the start and end of a gesture.
 */
package callbacks;

public interface PortraitResultCallback {
    void onGestureEnd();
    void onGestureStart();
}
