// Stand-in for Jetpack Compose's ComposeView (androidx.compose.ui, not served here): the view that hosts a screen's composed content.
package androidx.compose.ui.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ComposeView extends FrameLayout {
    public ComposeView(Context context) {
        this(context, null);
    }

    public ComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When the view's composition is disposed; with no composition runtime here there is nothing to dispose. */
    public void setViewCompositionStrategy(Object strategy) {
    }
}
