/*
 * Callback that receives the OrientationEvent after notch detection has filled it in.
 */
package app.notch;

import app.notch.model.OrientationEvent;

public interface OnOrientationChanged {

    void onNotchResult(OrientationEvent result);

}
