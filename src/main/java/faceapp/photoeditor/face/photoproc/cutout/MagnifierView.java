package faceapp.photoeditor.face.photoproc.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The loupe of the cutout brush (shown in a popup while a finger paints): a circle showing the
 * cutout around the finger at twice the view's zoom over the transparency grid, with the brush
 * size as a ring in the middle.
 */
public final class MagnifierView extends View {
    private static final float ZOOM = 2f;

    public int viewWidth;
    public int viewHeight;
    public float touchX;
    public float touchY;

    private int circleRadius = 1;
    private float circleWidth;
    private float pathFeather;
    private float imageScale = 1f;
    private Bitmap bitmap;
    private Bitmap segBitmap;
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint;
    private final Path clip = new Path();
    private final Matrix drawMatrix = new Matrix();

    public MagnifierView(Context context) {
        super(context);
        gridPaint = CutoutBitmaps.createCheckerboardPaint(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
    }

    public void setCircleRadius(int radius) {
        this.circleRadius = Math.max(1, radius);
        invalidate();
    }

    /** The brush size in view pixels, drawn as the ring. */
    public void setCircleWidth(float width) {
        this.circleWidth = width;
    }

    public void setPathFeather(float feather) {
        this.pathFeather = feather;
    }

    public void setImageScale(float scale) {
        this.imageScale = scale;
    }

    /** The photo, shown where no cutout is set. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The cutout as it is now. */
    public void setSegBitmap(Bitmap bitmap) {
        this.segBitmap = bitmap;
    }

    /** Image to view matrix of the editor. */
    public void setMatrix(Matrix matrix) {
        imageMatrix.set(matrix);
    }

    public void setImageRect(RectF rect) {
        imageRect.set(rect);
    }

    public void updatePosition(float x, float y) {
        touchX = x;
        touchY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = circleRadius;
        float cx = getWidth() > 0 ? getWidth() / 2f : r;
        float cy = getHeight() > 0 ? getHeight() / 2f : r;
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        int save = canvas.save();
        try {
            canvas.clipPath(clip);
            canvas.drawRect(cx - r, cy - r, cx + r, cy + r, gridPaint);
            Bitmap shown = segBitmap != null && !segBitmap.isRecycled() ? segBitmap : bitmap;
            if (shown != null && !shown.isRecycled()) {
                // the point under the finger goes to the centre, zoomed
                drawMatrix.set(imageMatrix);
                drawMatrix.postTranslate(-touchX, -touchY);
                drawMatrix.postScale(ZOOM, ZOOM);
                drawMatrix.postTranslate(cx, cy);
                canvas.drawBitmap(shown, drawMatrix, bitmapPaint);
            }
            if (circleWidth > 0f) {
                canvas.drawCircle(cx, cy, Math.min(r, circleWidth * ZOOM / 2f), ringPaint);
            }
        } finally {
            canvas.restoreToCount(save);
        }
        canvas.drawCircle(cx, cy, r - borderPaint.getStrokeWidth() / 2f, borderPaint);
    }
}
