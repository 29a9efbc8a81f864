/*
 * Returns a Context carrying the theme overlay read from a view's attributes, with any
 * android:theme value from those attributes layered on top of it.
 */
package theming;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import contextwrap.ThemedContextWrapper;

public final class ThemeOverlayHelper {

    public static final int[] themeAttrs =
            {android.R.attr.theme,
                    2130969765
            };

    public static final int[] styleAttrs = {2130969410};


    // Wraps the context with the theme overlay from the attributes, unless that overlay is already applied.
    public static Context resolveThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        // This is index 0 of styleAttrs; 0 means no overlay was given, and the input context is
        // then returned unchanged.
        int themeOverlayResIdOverride = a.getResourceId(0, 0);
        a.recycle();

        boolean resourceOverridden = false;
        // A context already wrapped with this same overlay id is returned as is, so the same
        // overlay is not stacked twice.
        if (context instanceof ThemedContextWrapper) {
            resourceOverridden = ((ThemedContextWrapper) context).themeResId == themeOverlayResIdOverride;
        }

        if (themeOverlayResIdOverride != 0 && !resourceOverridden) {
            ThemedContextWrapper themedContext = new ThemedContextWrapper(context, themeOverlayResIdOverride);
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeId = a.getResourceId(0, 0);
            int compatThemeId = a.getResourceId(1, 0);
            a.recycle();
            // android:theme takes precedence, and the second attribute is used only when
            // android:theme is absent.
            if (themeId == 0) {
                themeId = compatThemeId;
            }
            if (themeId != 0) {
                // The true flag forces this style's values over those the overlay already set.
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        } else {
            return context;
        }
    }
}
