/*
 * Measures a screen's notch with the platform's display-cutout API and lets a window draw into it.
 * The pre-P methods checkNotch and getNotchArgs forward to their P versions, so every answer comes
 * from cutout(). cutout() yields null below API 28, and also while the decor view has no insets. A
 * notch's size is reported as the widest bounding rect and the safe top inset.
 */
package app.notch;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.notch.model.OrientationEvent;

/**
 * The platform's notch API (Android P and later), which every maker's config shares; the event
 * holds the last result.
 */
public abstract class OrientationConfigImpl implements OrientationConfig {
    public OrientationEvent event = new OrientationEvent();

    @Override
    public boolean checkNotch(Activity activity) {
        return checkNotchP(activity);
    }

    @Override
    public int[] getNotchArgs(Activity activity) {
        return getNotchArgsP(activity);
    }

    @Override
    public boolean checkNotchP(Activity activity) {
        return cutout(activity) != null;
    }

    @Override
    public int[] getNotchArgsP(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        // With no cutout the result is null rather than zeros, so callers must test for it.
        if (cutout == null) {
            return null;
        }
        // With two bounding rects 80 and 120 pixels wide, the width is 120.
        int width = 0;
        for (android.graphics.Rect rect : cutout.getBoundingRects()) {
            width = Math.max(width, rect.width());
        }
        return new int[]{width, cutout.getSafeInsetTop()};
    }

    @Override
    public void attach(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // SHORT_EDGES lets the content extend into cutout areas on the screen's short edges in
            // both orientations.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    private static DisplayCutout cutout(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        // getRootWindowInsets is null until the view is attached, so a call before the window is
        // shown reports no notch.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
