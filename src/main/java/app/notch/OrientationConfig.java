package app.notch;

import android.app.Activity;

/** A maker's way of telling whether the screen has a notch and how large it is ([width, height]). */
public interface OrientationConfig {
    boolean checkNotch(Activity activity);

    int[] getNotchArgs(Activity activity);

    boolean checkNotchP(Activity activity);

    int[] getNotchArgsP(Activity activity);

    /** Lets the activity's window draw into the notch's area. */
    void attach(Activity activity);
}
