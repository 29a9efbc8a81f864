/*
 * Holds the zoom view it serves, plus two rectangles and a matrix for per-instance geometry. A
 * shared static no-op transform is created once at class load.
 */
package widget.zoom;

import app.support.AppHelper;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class ViewTransformer {
    public static final NoOpTransform IDENTITY;

    public final ZoomView owner;
    public final RectF sourceRect = new RectF();
    public final RectF targetRect = new RectF();
    public final Matrix matrix = new Matrix();

    static {
        // Runs before IDENTITY is created, when the class first loads.
        AppHelper.prepare("", "");
        IDENTITY = new NoOpTransform();
    }

    public ViewTransformer(ZoomView owner) {
        this.owner = owner;
    }

    public static final class NoOpTransform {
    }
}
