/*
 * Copies the bottom value of the incoming window insets into the behavior's bottomInset, then lets
 * the behavior react.
 */
package zoom;

import R.V_2;

import android.view.View;

import faceapp.photoeditor.face.widget.CustomBottomSheetBehavior;
import viewutil.PorterDuffUtils;

public final class BottomSheetInsetsListener implements PorterDuffUtils.OnApplyInsetsListener {
  public final CustomBottomSheetBehavior bottomSheet;

  public BottomSheetInsetsListener(CustomBottomSheetBehavior bottomSheet) {
    this.bottomSheet = bottomSheet;
  }

  @Override public final V_2 onApplyWindowInsets(View view, V_2 windowInsets, PorterDuffUtils.RelativePadding
    relativePadding) {
    int bottomInset = windowInsets.a.g().d;
    CustomBottomSheetBehavior behavior = bottomSheet;
    behavior.bottomInset = bottomInset;
    // Must follow the assignment above, or the behavior would react to the previous inset.
    behavior.onInsetsChanged();
    // The insets are returned as received.
    return windowInsets;
  }
}
