/*
 * Wraps a caller's OnOrientationChanged so each notch result is adjusted to where the activity's
 * window actually sits before the caller sees it. configure builds that wrapper and replaces the
 * event on the shared OrientationConfigImpl with a fresh one tagged with Build.MANUFACTURER. It
 * then posts a SensorSetupTask, which holds the wrapper, to the decor view. The wrapper attaches
 * the given profile, clears the notch fields when the root view starts at or below the notch, and
 * forwards the event to the wrapped callback only if that callback is not null.
 */
package app.orientation;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import app.notch.OrientationConfig;
import app.notch.OnOrientationChanged;
import app.notch.OrientationConfigImpl;
import app.notch.SensorSetupTask;
import app.notch.ServiceLocator;
import app.notch.model.DeviceProfile;
import app.notch.model.OrientationEvent;

import app.orientation.detector.OrientationSensor;

/**
 * 旋转回调监听
 */
public final class OrientationCallback implements OrientationSensor.OrientationListener {

    public final Activity               activity;
    public final OnOrientationChanged   callback ;

    public OrientationCallback(Activity activity, OnOrientationChanged callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void configure(final DeviceProfile profile) {
        final OrientationConfig orientationConfig = ServiceLocator.getInstance().getConfig();
        final OnOrientationChanged listener = new OnOrientationChanged() {
            @Override
            public final void onNotchResult(OrientationEvent event) {
                if (event.hasNotch) {
                    event.profile = profile;
                    View decorView = activity.getWindow().getDecorView().getRootView();
                    if (decorView != null) {
                        final int[] screenLoc = new int[2];
                        decorView.getLocationOnScreen(screenLoc);
                        // A notch only counts when the root view's top on screen lies inside the
                        // notch band. With notchHeight 80, a view at y 96 clears all three fields,
                        // while a view at y 0 keeps them.
                        if (screenLoc[1] >= event.notchHeight) { // 根视图顶部不在该区域内时清除标记
                            event.hasNotch = false;
                            event.notchWidth = 0;
                            event.notchHeight = 0;
                        }
                    }
                }
                if (callback != null) {
                    callback.onNotchResult(event);
                }
            }
        };
        // The cast throws ClassCastException if the located config is any other OrientationConfig.
        OrientationConfigImpl impl = ((OrientationConfigImpl) orientationConfig);

        if (impl.event != null) {
            impl.event = null;
        }
        // Every configure call starts from a new event, so fields set by an earlier run do not
        // carry over.
        impl.event = new OrientationEvent();
        impl.event.name = Build.MANUFACTURER;
        View decorView = activity.getWindow().getDecorView();
        decorView.post(new SensorSetupTask(impl, activity, listener));
    }
}
