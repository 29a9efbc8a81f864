package unnamed;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A tip bubble of the tool bar; its type names the tool it points at (7: the super style item). */
public final class TipPopup {
    public final int type;
    public final ToolPopupWindow window;

    public TipPopup(Context context, int type) {
        this.type = type;
        this.window = new ToolPopupWindow(context, new TextView(context));
    }

    public void dismiss() {
        window.dismiss();
    }

    public void doOnDismiss(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }
}
