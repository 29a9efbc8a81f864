/*
 * A horizontal ProgressBar that first paints a rounded, shadowed background over its padded area
 * and then lets ProgressBar draw its own drawable on top. The paint's colour and shadow are set
 * once in the constructor; onDraw only rebuilds the rectangle from the current size and padding.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

/**
 * Custom horizontal progress bar drawn over a rounded background with a shadow.
 */
public final class LoadingProgressBar extends ProgressBar {

    public final Paint paint;

    public LoadingProgressBar(Context context) {
        this(context, null, 6);
    }

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of defStyle means "no attribute set".
    public LoadingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(
                context,
                (defStyle & 2) != 0 ? null : attrs,
                android.R.attr.progressBarStyleHorizontal
        );

        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(context.getColor(R.color.black_color_a40));

        // Shadow blur of 4 dp and a downward offset of 1 dp, both converted with the display
        // density.
        float blurRadiusPx = getResources().getDisplayMetrics().density * 4.0f;
        float dyPx = getResources().getDisplayMetrics().density;

        shadowPaint.setShadowLayer(
                blurRadiusPx,
                0.0f,
                dyPx,
                context.getColor(R.color.grid_state_focused)
        );

        paint = shadowPaint;
        // Shadow layers need software rendering.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // Half the padded height as the corner radius gives fully rounded ends.
        float progressRadius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        Paint paint2 = paint;
        canvas.drawRoundRect(left, top, right, bottom, progressRadius, progressRadius, paint2);

        // ProgressBar draws after the background so its progress drawable lies on top.
        super.onDraw(canvas);
    }
}
