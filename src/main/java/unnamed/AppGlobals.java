package unnamed;

import app.bitmap.ToastUtils;
import faceapp.photoeditor.face.App;

/** App-wide UI helpers of the tool bar. */
public final class AppGlobals {
    /** The editor's settings when no editor screen is at hand. */
    public static final EditSettings editSettings = new EditSettings();

    private AppGlobals() {
    }

    public static final class EditSettings {
        /** 1: the editor shows the Magic AI tools. */
        public int editMode;

        public int getEditMode() {
            return editMode;
        }
    }

    public static void showToast(int duration, String text) {
        ToastUtils.INSTANCE.showToast(App.getAppContext(), duration, text);
    }
}
