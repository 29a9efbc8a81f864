/*
 * Forwards a performed action to the bottom-sheet behavior, passing the index fixed at
 * construction, so each instance stands for one action slot.
 */
package zoom;

import android.view.View;

import actions.OnActionListener;
import faceapp.photoeditor.face.widget.CustomBottomSheetBehavior;

public final class BottomSheetActionListener implements OnActionListener {
  public final CustomBottomSheetBehavior bottomSheet;
  public final int index;

  public BottomSheetActionListener(CustomBottomSheetBehavior bottomSheet, int index) {
    this.bottomSheet = bottomSheet;
    this.index = index;
  }

  @Override
  public final boolean perform(View view, OnActionListener.ActionState actionState) {
    bottomSheet.onActionSelected(index);
    // Returning true reports the action as handled, whatever the behavior did with the index.
    return true;
  }
}
