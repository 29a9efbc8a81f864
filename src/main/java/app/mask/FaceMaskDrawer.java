/*
 * The constructor binds a canvas to the bitmap when the bitmap is usable. drawMask, also reached
 * through commit, clears that canvas and fills the lip outline from the current points. Points are
 * read as fractions of the bitmap's width and height.
 */
package app.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;

import app.face.FacePoints;

/**
 * Draws the lips mask of a face into a bitmap: white inside the outer lip line (corner 99, upper
 * lip 100-108, corner 109, lower lip 118-110), clear elsewhere.
 */
public final class FaceMaskDrawer {
    public FacePoints facePoints;
    public Bitmap bitmap;
    /**
     * Null until bindBitmap runs; drawMask does nothing while it is null, so a bitmap assigned
     * later through the field needs bindBitmap first.
     */
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceMaskDrawer(FacePoints facePoints, Bitmap bitmap) {
        this.facePoints = facePoints;
        this.bitmap = bitmap;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        if (bitmap != null && !bitmap.isRecycled()) {
            bindBitmap();
        }
    }

    public void bindBitmap() {
        canvas = new Canvas(bitmap);
    }

    public void drawMask() {
        if (canvas == null || facePoints == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Filled as 99, 100..108, 109, 118..110, so the path runs along the upper lip and back
        // along the lower one as one closed loop.
        int[] outline = new int[20];
        outline[0] = 99;
        for (int i = 0; i < 9; i++) {
            outline[1 + i] = 100 + i;
            outline[11 + i] = 118 - i;
        }
        outline[10] = 109;
        Path path = new Path();
        for (int i = 0; i < outline.length; i++) {
            float[] p = facePoints.getPoint(outline[i]);
            // A missing point stops the drawing after the clear, leaving the bitmap fully
            // transparent.
            if (p == null) {
                return;
            }
            // Points are normalized: (0.5, 0.25) on a 400 x 200 bitmap gives (200, 50).
            float x = p[0] * bitmap.getWidth(), y = p[1] * bitmap.getHeight();
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    public FacePoints getPoints() {
        return facePoints;
    }

    /** Draws the mask from the points as they are now. */
    public void commit() {
        drawMask();
    }
}
