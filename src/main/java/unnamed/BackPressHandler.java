package unnamed;

import androidx.activity.OnBackPressedCallback;

import faceapp.photoeditor.face.activity.ImageCollageActivity;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity;
import faceapp.photoeditor.face.vm.PortraitSelectViewModel;
import kotlinx.coroutines.Job;

/**
 * A screen's back handling; the start screen's (made with only a flag) takes back presses and does nothing.
 * Made for a screen, the type picks what back does there.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    private final Object target;
    private final byte type;

    public BackPressHandler(boolean enabled) {
        super(enabled);
        this.target = null;
        this.type = -1;
    }

    public BackPressHandler(Object target, byte type) {
        super(true);
        this.target = target;
        this.type = type;
    }

    @Override
    public void handleOnBackPressed() {
        switch (type) {
            case 24: {
                // The portrait styles screen: a running request is given up, then the screen closes.
                PortraitSelectActivity activity = (PortraitSelectActivity) target;
                Job pending = ((PortraitSelectViewModel) activity.getVm()).getPendingJob();
                if (pending != null) {
                    pending.cancel(null);
                }
                activity.finish();
                break;
            }
            case 15: {
                // The collage screen: an open pro page closes first, else the screen closes.
                ImageCollageActivity activity = (ImageCollageActivity) target;
                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    activity.getSupportFragmentManager().popBackStack();
                } else {
                    activity.finish();
                }
                break;
            }
            case 16:
                // The editor: its open page, sheet or tool goes first (ImageEditNewActivity.handleBackPress).
                ((ImageEditNewActivity) target).handleBackPress();
                break;
            case 10:
                // The cut-out screen closes.
                ((faceapp.photoeditor.face.activity.cutout.CutoutEditActivity) target).finish();
                break;
            default:
                break;
        }
    }
}
