/*
 * Routes an animation's Float value into one of two properties of a circular progress view, chosen
 * by a mode fixed at construction.
 */
package zoom;

import android.animation.ValueAnimator;

import faceapp.photoeditor.face.widget.CircularProgressView;

public final class CircularProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final int mode;
  public final CircularProgressView view;

  public CircularProgressUpdater(CircularProgressView view, int mode) {
    this.mode = mode;
    this.view = view;
  }

  @Override public final void onAnimationUpdate(ValueAnimator animation) {
    CircularProgressView circularProgressView = this.view;

    // Mode 0 sets progress and redraws; any other mode sets sweepDegree without invalidating, so
    // that change shows only when the view is next redrawn.
    switch (mode) {
      case 0 -> {
        circularProgressView.progress = (Float) animation.getAnimatedValue();
        circularProgressView.invalidate();
      }
      default -> {
        circularProgressView.sweepDegree = (Float) animation.getAnimatedValue();
      }
    }
  }
}
