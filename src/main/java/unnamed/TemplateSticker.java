/*
 * Draws a template copy's bitmap through the inherited item matrix, both on the view and on a
 * scaled export canvas. The other fields hold layout and style values that callers set and read,
 * such as slot position, ratio, sizes and paints. The two draw methods use only bitmap, matrix,
 * drawFilter and bitmapPaint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;

/** A copy of the cutout placed in a template slot (TemplatesEditorView.layoutTemplateItems). */
public final class TemplateSticker extends StickerItem {
    public static final String TAG = "TemplateSticker";

    public Bundle extras = new Bundle();
    public Matrix savedMatrix = new Matrix();
    public Matrix restoreMatrix = new Matrix();
    public boolean editable = true;
    public int layerIndex = -1;
    public Context context;
    public DrawFilter drawFilter;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when the matrix scales or rotates it.
     */
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int borderWidth;
    public int padding;
    public int cornerRadius;
    public int positionX = -1;
    public int positionY = -1;
    public float ratio = 1f;
    public int iconSize;
    public int templateWidth;
    public int templateHeight;
    public Bitmap bitmap;
    public int bitmapWidth;
    public int bitmapHeight;

    @Override
    public void draw(Canvas canvas) {
        // A missing or recycled bitmap draws nothing, because drawing a recycled bitmap throws.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The save count and the previous draw filter are taken first, so the finally block
        // restores both even if drawing throws.
        int save = canvas.save();
        DrawFilter previousFilter = canvas.getDrawFilter();
        try {
            if (drawFilter != null) {
                canvas.setDrawFilter(drawFilter);
            }
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        } finally {
            if (drawFilter != null) {
                canvas.setDrawFilter(previousFilter);
            }
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void drawScaled(Canvas canvas, float scale, float tx, float ty) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The changes go to a copy, so the item's own view matrix stays as it was. For example,
        // with scale 2 and tx 10, a point the item maps to view x 50 lands at export x 110.
        Matrix m = new Matrix(matrix);
        m.postScale(scale, scale);
        m.postTranslate(tx, ty);
        canvas.drawBitmap(bitmap, m, bitmapPaint);
    }
}
