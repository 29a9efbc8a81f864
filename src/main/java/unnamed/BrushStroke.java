package unnamed;

import android.graphics.Paint;

import app.editor.render.SmoothPath;

/** One stroke of the smooth brush (SmoothView), in image coordinates. */
public final class BrushStroke extends SmoothPath {
    public float width;
    public StrokeMode mode = StrokeMode.DRAW;
    public boolean enabled;

    @Override
    public void init() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setWidth(float width) {
        this.width = width;
        this.strokeWidth = width;
        paint.setStrokeWidth(width);
    }
}
