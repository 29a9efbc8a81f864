package zoom;

import android.animation.ValueAnimator;

/**
 * Animates one axis and derives the other proportionally, keeping the bounce on a straight line
 * from the released position back inside the margins.
 */
public final class ZoomBounceListener implements ValueAnimator.AnimatorUpdateListener {

    public final TouchZoomView view;

    public final float bounceX;

    public final float bounceY;

    public ZoomBounceListener(TouchZoomView view, float bounceX, float bounceY) {
        this.view = view;
        this.bounceX = bounceX;
        this.bounceY = bounceY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        float countX = bounceX;
        float countY = bounceY;
        if (countX != 0) {
            // The animated value runs along the X correction, so Y is scaled by the same fraction;
            // for bounce (20, 10) and value 8, Y becomes 4.
            countY = (countY / countX) * scale;
        } else {
            // Only reached when the X correction is zero, so the animated value runs along Y and X
            // stays zero.
            countX /= countY;
            countX *= scale;
            countY = scale;
            scale = countX;
        }

        ZoomableGLTextureView imageView = view.imageView;
        // Applies only the change since the previous frame, so translation made elsewhere during
        // the animation is kept.
        float transX = imageView.translationX + (scale - view.offsetX);
        float transY = imageView.translationY + (countY - view.offsetY);
        imageView.setTranslationX(transX);
        imageView.setTranslationY(transY);
        imageView.updateTransform();
        view.onOffsetChanged();
        // Remembers this frame's position; the next delta is taken against it.
        view.offsetX = scale;
        view.offsetY = countY;
    }
}
