/*
 * An EditText that, while its text can scroll vertically, asks its parent not to intercept touches
 * so the text scrolls instead of the surrounding container. The request is dropped on ACTION_UP or
 * ACTION_CANCEL, and every event still goes to the normal EditText handling.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Custom EditText that handles nested scrolling behavior within parent views.
 */
public final class NestedScrollableEditText extends AppCompatEditText {

    public NestedScrollableEditText(Context context) {
        this(context, null, 6);
    }

    public NestedScrollableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of defStyle means "no attribute set".
    public NestedScrollableEditText(Context context, AttributeSet attrs, int defStyle) {
        // Bit 2 of defStyle drops the attribute set; the platform editTextStyle stays the default
        // style.
        super(context, (defStyle & 2) != 0 ? null : attrs, android.R.attr.editTextStyle);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent p0) {
        // When the text fits and cannot scroll either way, the parent keeps normal interception.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // Release or cancel hands interception back to the parent, after the request above has
            // been made for this same event.
            if (p0.getActionMasked() == 1 || p0.getActionMasked() == 3) {
                ViewParent releaseParent = getParent();
                if (releaseParent != null) {
                    releaseParent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        return super.onTouchEvent(p0);
    }
}
