/*
 * Back-press handler for the portrait history screen that leaves selection mode before it leaves
 * the screen.
 */
package app.portrait.listeners;

import androidx.activity.OnBackPressedCallback;

import faceapp.photoeditor.face.activity.portrait.PortraitHistoryActivity;

public final class PortraitHistoryBackCallback extends OnBackPressedCallback {
    public final PortraitHistoryActivity activity;

    public PortraitHistoryBackCallback(PortraitHistoryActivity activity) {
        // Passing true enables the callback as soon as it is created, so it intercepts back
        // presses right away.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        PortraitHistoryActivity portraitHistoryActivity = this.activity;
        // The first back press in selection mode only turns selection off, and the next one
        // finishes the activity.
        if (portraitHistoryActivity.selectionMode) {
            portraitHistoryActivity.setSelectionMode(false);
        } else {
            portraitHistoryActivity.finish();
        }
    }
}
