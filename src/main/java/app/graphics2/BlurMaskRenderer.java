/*
 * Draws two red shapes with an inner blur. For each shape it fetches twelve indexed points from
 * the inherited source, turns them into PointF values, smooths them with
 * CoroutineUtils.buildSmoothPathPoints and passes the result to the base drawPolygon. The shader
 * array passed in is not used.
 */
package app.graphics2;

import app.graphics.ShadowDrawer;
import app.geometry.PointSource;
import app.portrait.listeners.CoroutineUtils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public final class BlurMaskRenderer extends ShadowDrawer {

@Override
public void drawPolygon(Canvas canvas, Paint paint, float[] shader) {
    // The mask filter stays on the paint after this method returns, so a caller that reuses the
    // paint also gets the blur.
    paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.INNER));
    // Indices 48 to 59 form the first shape and 60 to 71 the second, twelve points each.
    float[] floats = CoroutineUtils.buildSmoothPathPoints(toPoints(new int[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59}));
    paint.setColor(0xffff0000);
    super.drawPolygon(canvas, paint, floats);
    floats = CoroutineUtils.buildSmoothPathPoints(toPoints(new int[]{60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71}));
    paint.setColor(0xffff0000);
    super.drawPolygon(canvas, paint, floats);
}

public final PointF[] toPoints(int[] indices) {
    PointF[] points = new PointF[indices.length];
    for (int i = 0; i < points.length; i++) {
        // If source is null, every slot stays null and an array of nulls of the same length is
        // returned.
        if (source != null) {
            // getPoint's result is read as x at index 0 and y at index 1.
            float[] point = source.getPoint(indices[i]);
            PointF pointF = new PointF();
            pointF.x = point[0];
            pointF.y = point[1];
            points[i] = pointF;
        }
    }
    return points;
}

    public BlurMaskRenderer(PointSource pointSource, Bitmap info) {
        super(pointSource, info);
    }
}
