/*
 * Draws a stroked circle at the view's centre as a preview of the eraser brush, with radius
 * eraserWidth and an optional blur that shows the feathering. setFeather turns feather and
 * eraserWidth into a BlurMaskFilter radius, and setEraserWidth reapplies the current feather so
 * the blur stays in step with the width. progressValue is only stored and returned; the view does
 * not read it.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.DimensionUtils;

/**
 * Custom view for managing eraser size parameters including width and feathering.
 */
public final class EraserSizeView extends View {

    /**
     * Used directly as the circle radius in pixels.
     */
    public float eraserWidth;
    public int feather;
    public final Paint paint = new Paint();
    public int progressValue;

    public EraserSizeView(Context context) {
        this(context, null, 14);
    }

    public EraserSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 12);
    }

    // Bit 2 of defStyle means "no attribute set".
    public EraserSizeView(Context context, AttributeSet attrs, int defStyle) {
        // Bit 2 of defStyle drops the attribute set; style attribute and style resource are both
        // 0.
        super(context, (defStyle & 2) != 0 ? null : attrs, 0, 0);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getColor(R.color.color_f2f2f2));
        paint.setStrokeWidth(DimensionUtils.dpToPx(context, 1.5f));

        progressValue = 50;
    }

    public final int getProgressValue() {
        return progressValue;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float left = getWidth() / 2.0f;
        float top = getHeight() / 2.0f;
        float radius = eraserWidth;
        Paint paint2 = paint;
        canvas.drawCircle(left, top, radius, paint2);
    }

    /** The brush circle's size in pixels. */
    public final void setCirCleWidth(int width) {
        setEraserWidth(width);
    }

    /**
     * Calls setFeather again because the blur radius depends on the width.
     */
    public final void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
        int feather = this.feather;
        setFeather(feather);
        invalidate();
    }

    /**
     * Blur radius is eraserWidth / 2 * feather / 250, for example width 100 and feather 50 give 50
     * * 50 / 250 = 10 px; zero or negative removes the mask filter, since BlurMaskFilter needs a
     * positive radius.
     */
    public final void setFeather(int feather) {
        int valueString;
        this.feather = feather;
        int intValue = feather;
        float width = eraserWidth;
        float pathWidth = width / 2.0f;
        float pathWidth2 = pathWidth * intValue;
        float pathWidth3 = pathWidth2 / 250.0f;
        valueString = pathWidth3 <= 0.0f ? 0 : 1;
        if (valueString != 0) {
            Paint paint = this.paint;
            BlurMaskFilter.Blur brush = BlurMaskFilter.Blur.NORMAL;
            paint.setMaskFilter(new BlurMaskFilter(pathWidth3, brush));
        } else {
            this.paint.setMaskFilter(null);
        }
        invalidate();
    }

    public final void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }
}
