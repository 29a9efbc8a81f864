package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** The guide that points at the retouch list's first style tool. */
public final class RetouchGuidePopup extends ToolPopupWindow {
    public RetouchGuidePopup(Context context) {
        super(context, new ImageView(context));
    }
}
