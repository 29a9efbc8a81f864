/*
 * Starts orientation tracking for an activity in one call. It attaches the activity to the shared
 * config, applies window setup and builds sensor state with both rotations unknown (-1). It then
 * creates an OrientationDetector whose results reach the listener through an OrientationCallback.
 * The current rotation is dispatched once right away, and lifecycle callbacks registered on the
 * application receive the detector.
 */
package app.orientation;

import android.app.Activity;

import app.notch.OnOrientationChanged;
import app.notch.OrientationConfigImpl;
import app.notch.ServiceLocator;

import app.orientation.window.WindowSetup;

import app.orientation.detector.LifecycleCallbacks;
import app.orientation.detector.OrientationDetector;
import app.orientation.detector.OrientationSensor;

public final class OrientationTracker {

    public static void startTracking(Activity activity, OnOrientationChanged listener) {

        OrientationConfigImpl c = (OrientationConfigImpl) ServiceLocator.getInstance().getConfig();
        c.attach(activity);
        WindowSetup.apply(activity);

        OrientationSensor sensor = new OrientationSensor();
        sensor.rotation = -1;
        sensor.previousRotation = -1;
        sensor.started = false;
        OrientationCallback callback = new OrientationCallback(activity, listener);
        OrientationDetector detector = new OrientationDetector(sensor, activity, activity, callback);
        if (detector.canDetectOrientation()) {
            detector.enable();
        }
        // If enabling the detector left the rotation at -1, both current and previous rotations
        // are read from the activity, so the first dispatch carries a real value.
        if (sensor.rotation == -1) {
            sensor.previousRotation = sensor.rotation = OrientationSensor.getRotation(activity);
        }
        OrientationSensor.dispatch(sensor.rotation, callback);
        sensor.started = true;

        //注册生命周期监听
        activity.getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(activity, detector));
    }
}
