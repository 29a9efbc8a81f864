/*
 * Base for runnable zoom animations between two scales around a pivot point. It records its start
 * time in milliseconds when it is constructed.
 */
package widget.zoom;

import app.support.AppHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class ZoomAnimatorBase implements Runnable {
    public final View view;
    public final float pivotX;
    public final float pivotY;
    public final long startTime;
    public final float startScale;
    public final float endScale;
    /**
     * Eases slow, then fast, then slow again; each instance owns its own interpolator.
     */
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    static {
        AppHelper.prepare("", "");
    }

    public ZoomAnimatorBase(View view, float fromScale, float toScale, float px, float py) {
        this.view = view;
        this.pivotX = px;
        this.pivotY = py;
        // Wall-clock time at construction, so the animation's clock starts when the object is
        // made, not when run first executes.
        this.startTime = System.currentTimeMillis();
        this.startScale = fromScale;
        this.endScale = toScale;
    }
}
