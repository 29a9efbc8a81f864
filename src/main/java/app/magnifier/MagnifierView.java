/*
 * The setters only store values and do not redraw; onDraw reads all of them on every pass. The
 * bitmap's matrix, imageRect, the points and the center must share one coordinate space for the
 * loupe to line up.
 */
package app.magnifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * A round loupe: the picture around (centerX, centerY), twice as large, with the editable points
 * and the finger position drawn over it.
 */
public final class MagnifierView extends View {
    public float touchX;
    public float touchY;
    private Matrix matrix = new Matrix();
    private Bitmap bitmap;
    /**
     * Flat x,y pairs in the same coordinates as the center; a trailing odd value is skipped by the
     * loop.
     */
    private float[] points;
    private float centerX;
    private float centerY;
    private int circleRadius;
    private final RectF imageRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MagnifierView(Context context) {
        super(context);
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPointsArray(float[] points) {
        this.points = points;
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void setImageRect(RectF rect) {
        imageRect.set(rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing is clipped to a circle of circleRadius centered at (circleRadius, circleRadius),
        // so only a disc of diameter 2 * circleRadius from the view's top-left shows.
        Path clip = new Path();
        clip.addCircle(circleRadius, circleRadius, circleRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawColor(Color.BLACK);
        // Translate then scale maps a point p to circleRadius + 2 * (p - center): with radius 100
        // and center (50, 80), (50, 80) lands at (100, 100) and (60, 80) at (120, 100).
        canvas.translate(circleRadius - centerX * 2f, circleRadius - centerY * 2f);
        canvas.scale(2f, 2f);
        if (bitmap != null && !bitmap.isRecycled()) {
            Matrix m = new Matrix(matrix);
            // The matrix maps into bitmap pixels; this stretch and offset then fit those pixels
            // into imageRect, matching the coordinates of the points.
            m.postScale(imageRect.width() / bitmap.getWidth(), imageRect.height() / bitmap.getHeight());
            m.postTranslate(imageRect.left, imageRect.top);
            canvas.drawBitmap(bitmap, m, paint);
        }
        paint.setColor(Color.WHITE);
        if (points != null) {
            for (int i = 0; i + 1 < points.length; i += 2) {
                canvas.drawCircle(points[i], points[i + 1], 2f, paint);
            }
        }
        // The center dot is drawn last, above the points, at radius 4, which shows as 8 after the
        // 2x scale.
        canvas.drawCircle(centerX, centerY, 4f, paint);
        canvas.restore();
    }
}
