/*
 * Feeds each animation frame's value to the switch button through SwitchButton's static
 * setProgress, moving its toggle frame by frame.
 */
package zoom;

import android.animation.ValueAnimator;

import faceapp.photoeditor.face.widget.SwitchButton;

public final class SwitchAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final SwitchButton switchButton;

  public SwitchAnimationListener(SwitchButton switchButton) {
    this.switchButton = switchButton;
  }

  @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The animator must produce Float values, or this cast throws.
    float value = (Float) valueAnimator.getAnimatedValue();
    SwitchButton.setProgress(switchButton, value);
  }
}
