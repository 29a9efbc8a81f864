/*
 * Handles two actions from the portrait result screen. One opens the feedback screen for a result.
 * The other chooses between a portrait dialog and a feedback dialog, depending on whether rating
 * is enabled.
 */
package app.portrait.listeners;

import app.bitmap.PortraitResultHelper;

import android.content.Intent;

import app.portrait.PortraitResultCallback;
import app.component.DialogLauncher;
import app.setting.PortraitDialogFragment;

import faceapp.photoeditor.face.activity.FeedbackActivity;
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity;

public final class PortraitResultActionsListener implements PortraitResultCallback {
    public final PortraitResultActivity activity;

    public PortraitResultActionsListener(PortraitResultActivity portraitResultActivity) {
        this.activity = portraitResultActivity;
    }

    @Override
    public final void openFeedback() {
        Intent intent = new Intent();
        PortraitResultActivity portraitResultActivity = this.activity;
        intent.setClass(portraitResultActivity, FeedbackActivity.class);
        // The activity gets the outcome in its onActivityResult under request code 18.
        portraitResultActivity.startActivityForResult(intent, 18);
    }

    @Override
    public final void handlePremiumAction() {
        PortraitResultActivity portraitResultActivity = this.activity;
        // When rating is disabled, the portrait dialog fragment is created with no arguments,
        // shown through the activity's support fragment manager, and the method returns early;
        // otherwise the helper's feedback dialog is shown.
        if (!PortraitResultHelper.INSTANCE.isRatingEnabled(portraitResultActivity)) {
            DialogLauncher.INSTANCE.createFragment(portraitResultActivity, PortraitDialogFragment.class, null).showDialog(portraitResultActivity.getSupportFragmentManager());
            return;
        }
        PortraitResultHelper.INSTANCE.showFeedbackDialog(portraitResultActivity);
    }
}
