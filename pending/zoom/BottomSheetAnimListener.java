/*
 * Relays each animation frame's value to the bottom sheet's callback.
 */
package zoom;

import android.animation.ValueAnimator;

import d3.f_2;
import faceapp.photoeditor.face.widget.CustomBottomSheetBehavior;

public final class BottomSheetAnimListener implements ValueAnimator.AnimatorUpdateListener {
  public final CustomBottomSheetBehavior bottomSheet;

  public BottomSheetAnimListener(CustomBottomSheetBehavior bottomSheet) {
    this.bottomSheet = bottomSheet;
  }

  @Override public final void onAnimationUpdate(ValueAnimator animator) {
    float value = (Float) animator.getAnimatedValue();
    // The callback is read on every frame, so one set or cleared mid-animation takes effect at
    // once, and null frames are skipped.
    f_2 callback = this.bottomSheet.callback;
    if (callback != null) {
      callback.m(value);
    }
  }
}
