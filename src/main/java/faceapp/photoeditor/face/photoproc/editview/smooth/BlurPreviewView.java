/*
 * Draws a round, zoomed window onto the smooth brush's layers. The host pushes state in through
 * the setters and public fields. Each onDraw then clips to a circle of the given radius, fills it
 * black, and draws the original, blurred and smoothed bitmaps through one matrix so that the touch
 * point lands in the circle's centre.
 */
package faceapp.photoeditor.face.photoproc.editview.smooth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The loupe of the smooth brush, shown in a popup while a finger paints: the photo with the
 * smoothing around the finger at twice the view's zoom, and the brush size as a ring.
 */
public final class BlurPreviewView extends View {
    private static final float ZOOM = 2f;

    public Bitmap bitmapOrg;
    public int viewWidth;
    public int viewHeight;
    public float touchX;
    public float touchY;
    public boolean showCircle;

    private Bitmap bitmapBlur;
    private Bitmap smoothBitmap;
    private Path bitmapPath;
    private float brushWidth;
    private float circleWidth;
    private float imageScale = 1f;
    private final int radius;
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final Matrix drawMatrix = new Matrix();
    private final Path clip = new Path();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BlurPreviewView(Context context, int radius) {
        super(context);
        this.radius = Math.max(1, radius);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    public void setBitmapBlur(Bitmap bitmap) {
        this.bitmapBlur = bitmap;
    }

    public void setSmoothBitmap(Bitmap bitmap) {
        this.smoothBitmap = bitmap;
    }

    public void setBitmapPath(Path path) {
        this.bitmapPath = path;
    }

    public void setBrushWidth(float width) {
        this.brushWidth = width;
    }

    public void setCircleWidth(float width) {
        this.circleWidth = width;
    }

    public void setImageScale(float scale) {
        this.imageScale = scale;
    }

    public void setMatrix(Matrix matrix) {
        imageMatrix.set(matrix);
    }

    public void setImageRect(RectF rect) {
        imageRect.set(rect);
    }

    public void setTouchPosition(float x, float y) {
        touchX = x;
        touchY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout the size is 0, so the centre falls back to (radius, radius), which puts
        // the circle in the top-left corner.
        float cx = getWidth() > 0 ? getWidth() / 2f : radius;
        float cy = getHeight() > 0 ? getHeight() / 2f : radius;
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        try {
            canvas.clipPath(clip);
            // Black shows wherever none of the layers covers the circle, such as past the photo's
            // edge.
            canvas.drawColor(0xFF000000);
            // The matrix maps image to view, moves the touch point to the origin, doubles, then
            // moves the origin to the centre. With touch (300, 400) and centre (100, 100), view
            // point (310, 400) goes to (10, 0), then (20, 0), then (120, 100).
            drawMatrix.set(imageMatrix);
            drawMatrix.postTranslate(-touchX, -touchY);
            drawMatrix.postScale(ZOOM, ZOOM);
            drawMatrix.postTranslate(cx, cy);
            // The layers are drawn in this order, so the smoothed layer covers the blurred one,
            // which covers the original. Null or recycled layers are skipped.
            for (Bitmap b : new Bitmap[]{bitmapOrg, bitmapBlur, smoothBitmap}) {
                if (b != null && !b.isRecycled()) {
                    canvas.drawBitmap(b, drawMatrix, bitmapPaint);
                }
            }
            if (showCircle && circleWidth > 0f) {
                // circleWidth * ZOOM / 2 equals circleWidth, so a 40 px brush shows as a ring 80
                // px across. The ring is capped at radius so it stays inside the clip.
                canvas.drawCircle(cx, cy, Math.min(radius, circleWidth * ZOOM / 2f), ringPaint);
            }
        } finally {
            // This runs even if a draw throws, so the clip is always undone.
            canvas.restoreToCount(save);
        }
    }
}
