/*
 * Per-frame update for an ExpandableLayout animation: with a listener set, the layout's
 * onExpanding runs and the listener gets the target; in all cases the target requests layout.
 */
package zoom;

import android.animation.ValueAnimator;
import android.view.View;

import faceapp.photoeditor.face.widget.ExpandableLayout;

public final class ExpandableUpdateListenerAlt implements ValueAnimator.AnimatorUpdateListener {
  public final ExpandableLayout expandableLayout;
  public final View target;

  public ExpandableUpdateListenerAlt(ExpandableLayout expandableLayout, View target) {
    this.expandableLayout = expandableLayout;
    this.target = target;
  }

  @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    ExpandableLayout.OnExpandListener onExpandListener = expandableLayout.listener;
    if (onExpandListener != null) {
      target.getHeight();
      // Called before onChildExpanded, so the layout updates before the listener is told.
      expandableLayout.onExpanding();
      onExpandListener.onChildExpanded(target);
    }
    // Outside the listener check, so layout is requested on every frame.
    target.requestLayout();
  }
}
