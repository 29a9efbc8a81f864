/*
 * Runnable the splash screen posts to its window; for kind 1 it hides the status and navigation
 * bars for full screen, and any other kind does nothing.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import faceapp.photoeditor.face.activity.SplashActivity;

/** Work the start screen posts to its window: 1 = full screen, system bars hidden until swiped in. */
public final class SplashRunnable implements Runnable {
    private final SplashActivity activity;
    private final byte kind;

    public SplashRunnable(SplashActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Window window = activity.getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            // With this behaviour a swipe from the screen edge shows the bars briefly, and they
            // then hide again without leaving full screen.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
    }
}
