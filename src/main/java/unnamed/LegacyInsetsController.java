/*
 * Hides and shows the status and navigation bars by editing the decor view's system UI flags, read
 * through the shared holder; in the types mask, 1 is the status bar and 2 the navigation bar, so 3
 * means both.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** System bars through the decor view's visibility flags (before API 30). */
public final class LegacyInsetsController extends InsetsController {
    public LegacyInsetsController(Window window, DecorViewHolder holder) {
        super(window, holder);
    }

    @Override
    public void applyBarsBehavior() {
        View decor = holder.view;
        // The sticky immersive flag is added to the current flags and lets a swipe reveal hidden
        // bars briefly without clearing them.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void hide(int types) {
        View decor = holder.view;
        int flags = decor.getSystemUiVisibility();
        if ((types & 1) != 0) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            // The window's fullscreen flag is set with the view flag, and show clears both,
            // keeping them in step.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if ((types & 2) != 0) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
    }

    @Override
    public void show(int types) {
        View decor = holder.view;
        int flags = decor.getSystemUiVisibility();
        if ((types & 1) != 0) {
            flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if ((types & 2) != 0) {
            flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
    }
}
