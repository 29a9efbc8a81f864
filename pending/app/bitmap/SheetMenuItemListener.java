/*
 * Action handler that moves the bottom sheet to the state fixed at construction.
 */
package app.bitmap;

import android.view.View;

import faceapp.photoeditor.face.utils.CustomBottomSheetBehavior;

public final class SheetMenuItemListener implements S.l_2 {

    public final CustomBottomSheetBehavior bottomSheet;
    public final int position;

    public SheetMenuItemListener(CustomBottomSheetBehavior sheetBehavior, int position) {
        this.bottomSheet = sheetBehavior;
        this.position = position;
    }

    @Override
    public final boolean perform(View view, S.l_2.a_2 arguments) {

        // The stored position is passed straight to setState, and the action always reports true
        // whatever the state.
        bottomSheet.setState(position);
        return true;
    }
}
