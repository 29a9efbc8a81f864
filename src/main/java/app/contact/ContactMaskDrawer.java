/*
 * Paints a mask into the given bitmap in place: the bitmap is cleared to transparent, then a white
 * anti-aliased circle goes on each of two landmark centres, sized from two neighbouring landmarks.
 */
package app.contact;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import app.face.FacePoints;

/** Draws the iris mask of a face: a white disk in each eye (centres 76 and 81), an eighth of the eye's width in radius. */
public final class ContactMaskDrawer {
    private final FacePoints facePoints;
    private final Bitmap bitmap;

    public ContactMaskDrawer(FacePoints facePoints, Bitmap bitmap) {
        this.facePoints = facePoints;
        this.bitmap = bitmap;
    }

    public void draw() {
        if (bitmap == null || bitmap.isRecycled() || facePoints == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // Clearing first leaves no old circle behind when a centre is skipped this time.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        for (int centre : new int[]{76, 81}) {
            float[] c = facePoints.getPoint(centre);
            float[] a = facePoints.getPoint(centre + 1);
            float[] b = facePoints.getPoint(centre + 3);
            // A face with too few points skips that circle; the other may still be drawn.
            if (c == null || a == null || b == null) {
                continue;
            }
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            // Landmarks are normalised, so each axis is scaled to pixels; a 0.1 x gap on an
            // 800-wide bitmap gives 80 px, radius 10.
            float radius = (float) Math.hypot((b[0] - a[0]) * w, (b[1] - a[1]) * h) / 8f;
            canvas.drawCircle(c[0] * w, c[1] * h, radius, paint);
        }
    }
}
