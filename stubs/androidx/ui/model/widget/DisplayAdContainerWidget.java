// Stand-in for a library hook under androidx.ui.model.widget that no published artifact holds: the home screen calls it on resume; what it does is not known here, so it does nothing.
package androidx.ui.model.widget;

import android.app.Activity;

public final class DisplayAdContainerWidget {
    public static final class Dialog {
        public static final class Builder {
            public static void daIvik(Activity activity) {
            }
        }
    }
}
