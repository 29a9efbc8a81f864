package unnamed;

import android.app.Activity;

/** Runs a UI event on the activity's main thread. */
public final class UiEvents {
    private UiEvents() {
    }

    /** A user in the first start of the app. */
    public static boolean isNewUser() {
        return app.lookup.SettingsStore.INSTANCE.getInt(app.lookup.SettingsStore.Keys.INSTANCE.getLaunchCount(), 0) <= 1;
    }

    public static void post(Activity activity, Object event) {
        if (event instanceof CompareEvent) {
            CompareEvent compare = (CompareEvent) event;
            activity.runOnUiThread(() -> {
                if (activity instanceof faceapp.photoeditor.face.activity.edit.ImageEditNewActivity) {
                    ((faceapp.photoeditor.face.activity.edit.ImageEditNewActivity) activity).resetCompare();
                }
            });
        }
    }
}
