/*
 * A FrameLayout that keeps every touch for itself: onInterceptTouchEvent returns true for each
 * event, so its children are never handed touches, and each child added through addView(View) is
 * also made non-clickable and non-focusable.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class NoClickViewGroup extends FrameLayout {
    public NoClickViewGroup(Context context) {
        this(context, null, 6);
    }

    public NoClickViewGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of flags drops the attribute set.
    public NoClickViewGroup(Context context, AttributeSet attributeSet, int flags) {
        // The one-argument constructor passes 6 (6 & 2 = 2, attributes dropped) and the
        // two-argument one passes 4 (4 & 2 = 0, attributes kept).
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
    }

    @Override // android.view.ViewGroup
    public final void addView(View view) {
        // Only this one-argument overload is overridden, so children attached through other
        // addView overloads keep their clickable and focusable settings.
        super.addView(view);
        if (view != null) {
            view.setClickable(false);
        }
        if (view != null) {
            view.setFocusable(false);
        }
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return true;
    }
}
