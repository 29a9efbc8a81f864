package unnamed;

import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The editor screen's callbacks with a value: 0 the watermark was drawn (or not) on the photo, 1 the trial offer
 * changed: the bars follow, 2 the watermark timer ran out: the pro offer shows, 4 a second of the save overlay's
 * countdown (seconds left), 5 the countdown was cancelled.
 */
@SuppressWarnings("rawtypes")
public final class ActivityCallback implements Function1 {
    private final ImageEditNewActivity activity;
    private final byte kind;

    public ActivityCallback(ImageEditNewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                AppState.watermarkShown = Boolean.TRUE.equals(value);
                break;
            case 1:
                ImageEditNewActivity.updateToolbarState(activity, false, false, 7);
                break;
            case 2:
                activity.flipperVisible = true;
                activity.updateBottomBar(false);
                break;
            case 4:
                activity.getVb().progressbarLayout.sharingProgressbarText.setText(String.valueOf(value));
                break;
            default:
                activity.resetSaveOverlay();
                break;
        }
        return Unit.INSTANCE;
    }
}
