/*
 * A ViewFlipper whose detach from the window catches any Exception thrown by the superclass and
 * then stops flipping instead of letting it propagate.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public final class SafeViewFlipper extends ViewFlipper {
    public SafeViewFlipper(Context context) {
        this(context, null);
    }

    public SafeViewFlipper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Failures while detaching only stop the flipping.
    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        } catch (Exception e) {
            stopFlipping();
        }
    }
}
