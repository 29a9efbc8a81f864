/*
 * When a type dialog is dismissed, closes it and then sends a back press to the portrait select
 * screen.
 */
package app.portrait.listeners;

import app.dialog2.TypeDialog;

import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity;

public final class PortraitSelectFragmentListener implements TypeDialog.TypeDialogDismissListener {
    public final PortraitSelectActivity activity;

    public PortraitSelectFragmentListener(PortraitSelectActivity portraitSelectActivity) {
        this.activity = portraitSelectActivity;
    }

    @Override
    public final void onDismiss(androidx.fragment.app.DialogFragment dialog) {
        if (dialog != null) {
            // Dismissing with state loss allowed avoids an exception if the activity state is
            // already saved.
            dialog.dismissAllowingStateLoss();
        }
        // The back press is sent even when dialog is null.
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
