package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * An item placed over a template (TemplatesEditorView): a frame given by four corners and its
 * centre in item space ({@link #srcPoints}: x,y of top-left, top-right, bottom-right, bottom-left,
 * centre), put on the view by {@link #matrix} ({@link #dstPoints} are the mapped points).
 */
public class StickerItem {
    public float[] srcPoints = new float[10];
    public float[] dstPoints = new float[10];
    public Matrix matrix = new Matrix();
    public double scale = 1.0;
    public float rotation;
    public boolean selected;
    public boolean visible = true;
    public boolean shown = true;
    public boolean transformEnabled = true;

    /** Draws the item on the view. */
    public void draw(Canvas canvas) {
    }

    /** Draws the item on an export canvas that is the view scaled by scale and moved by tx, ty. */
    public void drawScaled(Canvas canvas, float scale, float tx, float ty) {
    }

    public void postScale(float factor, float px, float py) {
        matrix.postScale(factor, factor, px, py);
        scale *= factor;
        matrix.mapPoints(dstPoints, srcPoints);
    }

    public PointF getCenter() {
        return new PointF(dstPoints[8], dstPoints[9]);
    }

    /**
     * Whether p lies on the inner side of the edge a to b of a frame whose corners go clockwise
     * on the screen (y down).
     */
    public static boolean isOnInnerSide(PointF a, PointF b, PointF p) {
        return (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x) >= 0f;
    }
}
