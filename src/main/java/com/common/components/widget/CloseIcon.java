/*
 * Fixed-size close icon view, set up like CloseBgIcon but showing icon_close_new_white: a 44 dp
 * square with 10 dp padding on every side.
 */
package com.common.components.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

public final class CloseIcon extends AppCompatImageView {
    public final int iconSize;

    public CloseIcon(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public CloseIcon(@NonNull Context context) {
        this(context, null, 6);
    }

    /**
     * Bit 2 of mask clears the attribute set; the one-argument constructor passes 6 and the
     * two-argument one passes 4. At density 2 this gives an 88 px icon size with 20 px padding.
     */
    public CloseIcon(Context context, AttributeSet set, int mask) {
        super(context, (mask & 2) != 0 ? null : set, 0);
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        this.iconSize = (int) (44.0f * density);
        int padding = (int) (10.0f * density);
        setPadding(padding, padding, padding, padding);
        setImageResource(R.drawable.icon_close_new_white);
    }

    /**
     * The 44 dp iconSize is resolved against each measure spec, so an EXACTLY spec from the parent
     * overrides it.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = this.iconSize;
        setMeasuredDimension(View.resolveSize(size, widthMeasureSpec), View.resolveSize(size, heightMeasureSpec));
    }
}
