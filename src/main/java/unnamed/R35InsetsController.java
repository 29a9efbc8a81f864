package unnamed;

import android.view.Window;

/** System bars on API 35 and later: as on API 30, the window being edge to edge already. */
public final class R35InsetsController extends R30InsetsController {
    public R35InsetsController(Window window, DecorViewHolder holder) {
        super(window, holder);
    }
}
