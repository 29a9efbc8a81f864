package app.orientation.detector;

import android.app.Activity;

import app.notch.model.DeviceProfile;

/** The screen's rotation as last seen (-1 none yet), and the hand-off of a rotation to the listener. */
public final class OrientationSensor {
    public int rotation;
    public int previousRotation;
    public boolean started;

    public interface OrientationListener {
        void configure(DeviceProfile profile);
    }

    public static int getRotation(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static void dispatch(int rotation, OrientationListener listener) {
        listener.configure(new DeviceProfile(rotation));
    }
}
