/*
 * On each animation frame, stores the animated value as the view's progress and moves its start
 * angle against it, so the arc's start falls as progress grows, then redraws.
 */
package zoom;

import android.animation.ValueAnimator;

import faceapp.photoeditor.face.widget.CircularProgressView;

public final class CircularProgressOffsetListener implements ValueAnimator.AnimatorUpdateListener {
  public final CircularProgressView view;
  public final float baseAngle;
  public final float offset;

  public CircularProgressOffsetListener(CircularProgressView view, float baseAngle, float offset) {
    this.view = view;
    this.baseAngle = baseAngle;
    this.offset = offset;
  }

  @Override public final void onAnimationUpdate(ValueAnimator animator) {
    CircularProgressView circularProgressView = this.view;
    float progress = circularProgressView.progress = (Float) animator.getAnimatedValue();
    // E.g. baseAngle 270, offset 10 and progress 90 give startAngle 270 - 90 + 10 = 190.
    circularProgressView.startAngle = baseAngle - progress + this.offset;
    circularProgressView.invalidate();
  }
}
