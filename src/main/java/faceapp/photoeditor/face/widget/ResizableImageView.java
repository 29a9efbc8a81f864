/*
 * An image view that takes the width offered by its parent and sets its height from the drawable's
 * aspect ratio; without a drawable it measures as a normal AppCompatImageView.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        this(context, null, 6);
    }

    public ResizableImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of flags drops the attribute set.
    public ResizableImageView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
    }

    // Fills the given width and keeps the drawable's aspect ratio.
    @Override // android.widget.ImageView
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            // Only the size of the width spec is used, not its mode. Width 300 with a 400 x 200
            // drawable gives a height of ceil(300 * 200 / 400) = 150.
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(size, (int) Math.ceil(((float) size * getDrawable().getIntrinsicHeight()) / getDrawable().getIntrinsicWidth()));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
