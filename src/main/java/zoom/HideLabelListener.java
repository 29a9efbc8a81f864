/*
 * Only the end of an animation acts: the label is set invisible, and start and repeat do nothing.
 */
package zoom;

import android.view.View;
import android.view.animation.Animation;

import faceapp.photoeditor.face.widget.SeekBarWithTextView;

/** Keeps the seek bar's value label hidden once its fade-out ends. */
public final class HideLabelListener implements Animation.AnimationListener {
  public final SeekBarWithTextView view;

  public HideLabelListener(SeekBarWithTextView view) {
    this.view = view;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    // INVISIBLE rather than GONE, so the label keeps its space in the layout.
    view.valueText.setVisibility(View.INVISIBLE);
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
