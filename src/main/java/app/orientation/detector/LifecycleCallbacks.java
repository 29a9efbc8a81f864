/*
 * Ties an OrientationDetector's life to one activity. Once registered with the application, it
 * waits for that activity's destruction, turns the detector off and unregisters itself. After
 * that, neither the sensor listener nor this callback outlives the page. The other lifecycle
 * events are ignored.
 */
package app.orientation.detector;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stops the activity's rotation watch when the activity is destroyed. */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final OrientationDetector detector;

    public LifecycleCallbacks(Activity activity, OrientationDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // The application reports every activity's destruction, so only the watched one counts.
        if (destroyed == activity) {
            detector.disable();
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
