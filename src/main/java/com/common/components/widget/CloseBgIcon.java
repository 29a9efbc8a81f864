/*
 * Fixed-size close icon view that draws icon_close_bg inside a 10 dp padding and always asks for a
 * 44 dp square.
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

public final class CloseBgIcon extends AppCompatImageView {
    public final int iconSize;

    public CloseBgIcon(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public CloseBgIcon(@NonNull Context context) {
        this(context, null, 6);
    }

    /**
     * Bit 2 of mask drops the attribute set: the one-argument constructor passes 6, while the
     * two-argument one passes 4 and keeps it. At density 3, iconSize is 132 px and padding is 30
     * px, leaving 72 px for the drawable.
     */
    public CloseBgIcon(Context context, AttributeSet set, int mask) {
        super(context, (mask & 2) != 0 ? null : set, 0);
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        this.iconSize = (int) (44.0f * density);
        int padding = (int) (10.0f * density);
        setPadding(padding, padding, padding, padding);
        setImageResource(R.drawable.icon_close_bg);
    }

    /**
     * resolveSize returns 44 dp when the spec is unspecified, the smaller of 44 dp and the spec
     * size under AT_MOST, and the spec size under EXACTLY.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = this.iconSize;
        setMeasuredDimension(View.resolveSize(size, widthMeasureSpec), View.resolveSize(size, heightMeasureSpec));
    }
}
