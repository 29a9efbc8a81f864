/*
 * Close button that draws a translucent filled circle with a thin light outline and then the white
 * close icon on top, measuring itself as a square of the circle plus a margin on each side.
 */
package com.common.components.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

public final class CloseButton extends AppCompatImageView {
    public final float diameter;
    public final float strokeWidth;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final int totalSize;

    public CloseButton(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public CloseButton(@NonNull Context context) {
        this(context, null, 6);
    }

    /**
     * Sizes in dp: diameter 32, margin 6, totalSize 32 + 2·6 = 44, stroke 0.5. Padding is the
     * margin plus half of what the circle leaves around a 20 dp icon area; at density 3 that gives
     * 18 + (96 − 60) / 2 = 36 px, so the drawable gets 132 − 72 = 60 px. ANTI_ALIAS_FLAG turns on
     * anti-aliasing.
     */
    public CloseButton(Context context, AttributeSet set, int mask) {
        super(context, (mask & 2) != 0 ? null : set, 0);
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        diameter = 32f * density;

        float margin = 6f * density;
        float bothMargins = 2f * margin;
        float totalDiameter = diameter + bothMargins;
        totalSize = (int) totalDiameter;

        strokeWidth = 0.5f * density;

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(context.getColor(R.color.black_color_a40));
        this.fillPaint = fillPaint;

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(context.getColor(R.color.app_white_color_a20));
        this.strokePaint = strokePaint;

        float diffPadding = 20f * density;
        float paddingValue = margin + (diameter - diffPadding) / 2f;

        int padding = (int) paddingValue;
        setPadding(padding, padding, padding, padding);
        setImageResource(R.drawable.icon_close_btn_white);
    }

    /**
     * Circles are centred on the actual view size, not totalSize. The outline radius is reduced by
     * half the stroke width (48 − 0.75 px at density 3) so the stroke stays inside the filled
     * disc. super.onDraw comes last so the icon is drawn over both circles.
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        float centerX = (float) getWidth() / 2.0f, centerY = (float) getHeight() / 2.0f;
        canvas.drawCircle(centerX, centerY, diameter / 2.0f, fillPaint);
        canvas.drawCircle(centerX, centerY, diameter / 2 - strokeWidth / 2.0f, strokePaint);
        super.onDraw(canvas);
    }

    /**
     * Asks for totalSize on both axes, subject to the parent's constraints through resolveSize.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = totalSize;
        setMeasuredDimension(View.resolveSize(size, widthMeasureSpec), View.resolveSize(size, heightMeasureSpec));
    }
}
