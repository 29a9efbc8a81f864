package unnamed;

import android.graphics.Paint;

import app.editor.render.SmoothPath;

/**
 * One cutout brush stroke in image coordinates: its width, feather (blur radius) and whether it
 * erases the cutout or brings the photo back.
 */
public final class BrushPath extends SmoothPath {
    public float width;
    public float blurRadius;
    public PathMode mode = PathMode.ERASE;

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
