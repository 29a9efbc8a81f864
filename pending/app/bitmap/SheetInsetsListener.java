/*
 * Insets callback that copies one inset value into the bottom sheet and has the sheet reapply it.
 */
package app.bitmap;

import R.V_2;

import android.view.View;

import faceapp.photoeditor.face.utils.CustomBottomSheetBehavior;

public final class SheetInsetsListener implements X2.q_2.b_2 {

    public final CustomBottomSheetBehavior bottomSheet;

    public SheetInsetsListener(CustomBottomSheetBehavior bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final V_2 a(
            View view,
            V_2 insets,
            X2.q_2.c_2 relativePadding
    ) {
        // The value is stored on the sheet before applyGestureInset runs, so that call sees it;
        // the insets are returned unchanged.
        int gestureInset = insets.a.g().d;

        bottomSheet.gestureInset = gestureInset;
        bottomSheet.applyGestureInset();

        return insets;
    }
}
