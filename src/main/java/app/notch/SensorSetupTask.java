/*
 * Runnable that asks the device-specific OrientationConfigImpl whether the activity's screen has a
 * notch, records the answer and the notch size in the manager's shared OrientationEvent, and then
 * hands that event to the callback. Below API 28 it uses checkNotch and getNotchArgs; from API 28
 * on it uses the P variants. When a notch is detected but the size array is null or not exactly
 * two long, run throws instead of calling back.
 */
package app.notch;

import android.app.Activity;
import android.os.Build;

import app.notch.model.OrientationEvent;
import app.text.StringBuilders;

public final class SensorSetupTask implements Runnable {

    public final OrientationConfigImpl manager;
    public final Activity activity;
    public final OnOrientationChanged callback;

    public SensorSetupTask(OrientationConfigImpl manager, Activity activity, OnOrientationChanged callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int[] notchSize = null;

        if (Build.VERSION.SDK_INT < 28) {
            manager.event.hasNotch = manager.checkNotch(activity);
            OrientationEvent event = manager.event;
            String name = event.name;
            if (event.hasNotch) {
                notchSize = manager.getNotchArgs(activity); // [ width, height ]
                if (notchSize != null && notchSize.length > 1) {
                    event = manager.event;
                    name = event.name;
                    int width = notchSize[0];
                    int height = notchSize[1];
                }
            }
        } else {
            // The flag is written onto the manager's event before the size is fetched, so the
            // check at the end reads the result of whichever branch ran.
            manager.event.hasNotch = manager.checkNotchP(activity);
            OrientationEvent event = manager.event;
            if (event.hasNotch) {
                notchSize = manager.getNotchArgsP(activity);
            }
        }

        // The event is read again from the manager, so the callback receives the object the
        // manager currently holds.
        OrientationEvent event = manager.event;
        if (event.hasNotch) {
            // Example: getNotchArgs returning {80} has length 1, so the exception is thrown with
            // the event's name followed by " notch args get error".
            if (notchSize == null || notchSize.length != 2) {
                throw new RuntimeException(StringBuilders.concat(new StringBuilder(), manager.event.name, " notch args get error"));
            } else {
                // Index 0 becomes the width and index 1 the height. Without a notch, both fields
                // keep their previous values.
                event.notchWidth = notchSize[0];
                event.notchHeight = notchSize[1];
            }
        }

        // A null callback skips notification, but the results are still stored on the manager's
        // event.
        if (callback != null) {
            callback.onNotchResult(event);
        }
    }
}
