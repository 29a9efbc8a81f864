package unnamed;

import android.widget.PopupWindow;

import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

/** When a tool bar popup closes: 0 the retouch guide (its highlight goes), 1 the super style tip. */
public final class PopupDismissLambda implements PopupWindow.OnDismissListener {
    private final EditSuperTools tools;
    private final byte kind;

    public PopupDismissLambda(EditSuperTools tools, byte kind) {
        this.tools = tools;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (kind == 0) {
            tools.guidePopup = null;
            EditSuperTools.clearRetouchGuide(tools);
        } else {
            tools.retouchTipPopup = null;
        }
    }
}
