package unnamed;

import android.widget.Toast;

import faceapp.photoeditor.face.App;

/** Short messages to the user, shown with the application's context. */
public final class ToastHelper {
    /** duration: 0 short, 1 long (as Toast). */
    public static void show(int duration, String text) {
        Toast.makeText(App.getAppContext(), text, duration).show();
    }

    public static void showToast(String text) {
        show(Toast.LENGTH_SHORT, text);
    }

    /** A coroutine resumed in a state it cannot be in. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
