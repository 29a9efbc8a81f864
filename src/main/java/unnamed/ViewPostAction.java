package unnamed;

import android.view.View;
import android.widget.TextView;

import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

/** Shows the magic AI guide over its tab, if it is still wanted when the tab is laid out. */
public final class ViewPostAction implements Runnable {
    private final EditSuperTools tools;
    private final View anchor;

    public ViewPostAction(EditSuperTools tools, View anchor, byte kind) {
        this.tools = tools;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        if (!tools.shouldShowMagicAiGuide() || (tools.popupWindow != null && tools.popupWindow.isShowing())) {
            return;
        }
        tools.popupWindow = new ToolPopupWindow(anchor.getContext(), new TextView(anchor.getContext()));
        tools.popupWindow.showAt(anchor);
    }
}
