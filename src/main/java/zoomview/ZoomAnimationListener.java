/*
 * Listens to three float ValueAnimators that together drive a zoom animation. On each update it
 * copies the current scale and x/y translation into the ZoomState, writes them into the
 * TouchTransformer's matrix, and applies it. Start callbacks set the transformer's animating flag
 * and end or cancel callbacks clear it, so GestureTouchListener ignores moves in between.
 */
package zoomview;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.zoom.ZoomState;

public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public final ValueAnimator scaleAnimator;
    public final ValueAnimator translateXAnimator;
    public final ValueAnimator translateYAnimator;
    public final ZoomState zoomState;
    /**
     * Constructed only from a TouchTransformer, so the casts in the callbacks hold.
     */
    public final Transformable transformable;

    public ZoomAnimationListener(ZoomState zoomState, ValueAnimator scaleAnimator, ValueAnimator translateXAnimator, ValueAnimator translateYAnimator, TouchTransformer touchTransformer) {
        this.zoomState = zoomState;
        this.scaleAnimator = scaleAnimator;
        this.translateXAnimator = translateXAnimator;
        this.translateYAnimator = translateYAnimator;
        this.transformable = touchTransformer;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        ((TouchTransformer) this.transformable).animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        ((TouchTransformer) this.transformable).animating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ((TouchTransformer) this.transformable).animating = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ((TouchTransformer) this.transformable).animating = false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // All three animators are read on every update, whichever one fired. Their values must be
        // Float, or the casts fail.
        float scale = (Float) this.scaleAnimator.getAnimatedValue();
        ZoomState zoomState = this.zoomState;
        zoomState.scale = scale;
        zoomState.translateX = (Float) this.translateXAnimator.getAnimatedValue();
        zoomState.translateY = (Float) this.translateYAnimator.getAnimatedValue();
        TouchTransformer transformer = (TouchTransformer) this.transformable;
        float currentScale = zoomState.scale;
        float[] transform = transformer.transform;
        // Only entries [0], [5], [12] and [13] are overwritten; the rest of the matrix is left as
        // it was.
        transform[0] = currentScale;
        transform[5] = currentScale;
        transform[12] = zoomState.translateX;
        transform[13] = zoomState.translateY;
        // applyTransform may drop this frame if it falls within 8 ms of the last update while a
        // MatrixTransform is attached.
        transformer.applyTransform();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((TouchTransformer) this.transformable).animating = false;
    }
}
