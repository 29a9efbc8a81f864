/*
 * Applies system-bar changes through the window's own WindowInsetsController, overriding the base
 * controller's bar behavior, hide and show.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/** System bars through the platform WindowInsetsController (API 30 and later). */
public class R30InsetsController extends InsetsController {
    public R30InsetsController(Window window, DecorViewHolder holder) {
        super(window, holder);
    }

    @Override
    public void applyBarsBehavior() {
        // When the window hands back no controller, each of these calls does nothing.
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            // Bars that are hidden come back for a while on a swipe from the edge, then hide
            // again.
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    @Override
    public void hide(int types) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            // types is a mask of WindowInsets.Type values, passed on as it is.
            controller.hide(types);
        }
    }

    @Override
    public void show(int types) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.show(types);
        }
    }
}
