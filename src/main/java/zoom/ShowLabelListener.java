/*
 * Only the end of an animation acts: the label is set visible, and start and repeat do nothing.
 */
package zoom;

import android.view.View;
import android.view.animation.Animation;

import faceapp.photoeditor.face.widget.SeekBarWithTextView;

/** Keeps the seek bar's value label shown once its fade-in ends. */
public final class ShowLabelListener implements Animation.AnimationListener {
  public final SeekBarWithTextView view;

  public ShowLabelListener(SeekBarWithTextView view) {
    this.view = view;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    // Setting the visibility here keeps the label shown after the animation is over.
    view.valueText.setVisibility(View.VISIBLE);
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
