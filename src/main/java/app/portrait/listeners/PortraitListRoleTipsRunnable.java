/*
 * Runnable that hides the role tips on the portrait list screen, but only if the tips layout is
 * showing at the moment it runs.
 */
package app.portrait.listeners;

import app.bitmap.ViewUtils;

import android.widget.LinearLayout;

import faceapp.photoeditor.face.activity.portrait.PortraitListActivity;
import faceapp.photoeditor.face.databinding.ActivityPortraitListBinding;

public final class PortraitListRoleTipsRunnable implements Runnable {
    public final PortraitListActivity activity;

    public PortraitListRoleTipsRunnable(PortraitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PortraitListActivity portraitListActivity = this.activity;
        // The activity's view binding is cast to the list screen's binding type to reach the tips
        // layout.
        LinearLayout llRoleTips = ((ActivityPortraitListBinding) portraitListActivity.getVb()).llRoleTips;
        // Checking visibility first means a run after the tips are already gone does not call
        // hideTips again.
        if (ViewUtils.isViewVisible(llRoleTips)) {
            portraitListActivity.hideTips();
        }
    }
}
