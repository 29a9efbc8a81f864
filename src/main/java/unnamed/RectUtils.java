package unnamed;

import android.graphics.RectF;

/** Rectangle comparisons of the crop views. */
public final class RectUtils {
    private RectUtils() {
    }

    /** Whether the two rectangles are the same within a tenth of a pixel. */
    public static boolean isSameRect(RectF a, RectF b) {
        return Math.abs(a.left - b.left) < 0.1f && Math.abs(a.top - b.top) < 0.1f
                && Math.abs(a.right - b.right) < 0.1f && Math.abs(a.bottom - b.bottom) < 0.1f;
    }
}
