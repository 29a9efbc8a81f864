/*
 * Turns raw sensor angles into rotation changes of the activity's display. Each reading is
 * compared with the rotation stored in the shared OrientationSensor, which is updated on a change.
 * The listener gets a new DeviceProfile only while the sensor is started.
 */
package app.orientation.detector;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

/** Watches the device turn; when the screen's rotation changes, the notch is measured again. */
public final class OrientationDetector extends OrientationEventListener {
    private final OrientationSensor sensor;
    private final Activity activity;
    private final OrientationSensor.OrientationListener listener;

    public OrientationDetector(OrientationSensor sensor, Context context, Activity activity, OrientationSensor.OrientationListener listener) {
        super(context);
        this.sensor = sensor;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Readings taken while the device lies nearly flat carry no angle and are skipped.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int rotation = OrientationSensor.getRotation(activity);
        // Many angles map to the same rotation, and only a change goes on; for example, 0 to 1
        // (ROTATION_90).
        if (rotation != sensor.rotation) {
            sensor.previousRotation = sensor.rotation;
            sensor.rotation = rotation;
            // The stored rotation updates even when not started, so later readings compare against
            // the latest value.
            if (sensor.started) {
                OrientationSensor.dispatch(rotation, listener);
            }
        }
    }
}
