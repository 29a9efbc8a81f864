/*
 * Attached to an expand or collapse animator so that, when it ends,
 * ExpandableLayout.finishAnimation is called with the layout and the animated child.
 */
package zoom;

import android.animation.Animator;
import android.view.View;

import faceapp.photoeditor.face.widget.ExpandableLayout;

public final class ExpandableAnimatorListenerAlt implements Animator.AnimatorListener {
  public final ExpandableLayout expandableLayout;
  public final View view;

  public ExpandableAnimatorListenerAlt(ExpandableLayout expandableLayout, View view) {
    this.expandableLayout = expandableLayout;
    this.view = view;
  }

  /**
   * Empty; cancelling an Animator is followed by onAnimationEnd, so the finishing step below still
   * runs after a cancel.
   */
  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    ExpandableLayout.finishAnimation(expandableLayout, view);
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }

  @Override
  public final void onAnimationStart(Animator animation) {
  }
}
