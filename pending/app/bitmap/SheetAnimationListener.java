/*
 * Animator update callback that forwards each animated value to the bottom sheet's shape drawable
 * through m. Nothing happens when the sheet has no drawable.
 */
package app.bitmap;

import android.animation.ValueAnimator;

import faceapp.photoeditor.face.utils.CustomBottomSheetBehavior;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final CustomBottomSheetBehavior bottomSheet;

    public SheetAnimationListener(CustomBottomSheetBehavior bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        // The cast requires the animator to produce Float values; any other type throws
        // ClassCastException.
        float progress = (float) value;

        d3.f_2 shapeDrawable = bottomSheet.shapeDrawable;
        if (shapeDrawable != null) {
            shapeDrawable.m(progress);
        }
    }
}
