package unnamed;

import android.graphics.Paint;

import app.editor.render.SmoothPath;

/**
 * One stroke of the makeup paint brush in image coordinates (PaintView): a smoothed path with a
 * round brush paint. {@link #normal} is false for an eraser stroke.
 */
public final class StrokePath extends SmoothPath {
    /** The brush width the stroke was started with (before the liner halves it). */
    public float width;
    public boolean normal = true;

    @Override
    public void init() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
