package faceapp.photoeditor.face.photoproc.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Bitmap helpers of the cutout views (transparency grid, opaque bounds, icons). */
public final class CutoutBitmaps {
    private CutoutBitmaps() {
    }

    /**
     * A paint that fills with the grey-and-white grid that shows transparency, cells of 8dp.
     */
    public static Paint createCheckerboardPaint(Context context) {
        int cell = Math.max(1, (int) (8f * context.getResources().getDisplayMetrics().density));
        Bitmap tile = Bitmap.createBitmap(cell * 2, cell * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tile);
        canvas.drawColor(0xFFFFFFFF);
        Paint grey = new Paint();
        grey.setColor(0xFFE5E5E5);
        canvas.drawRect(0, 0, cell, cell, grey);
        canvas.drawRect(cell, cell, cell * 2, cell * 2, grey);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return paint;
    }

    /** The background under a cutout: the transparency grid. */
    public static Paint createBackgroundPaint(Context context) {
        return createCheckerboardPaint(context);
    }

    /** A drawable resource as a bitmap, or null. */
    public static Bitmap loadResourceBitmap(Context context, int resId) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The smallest rectangle holding every pixel whose alpha is above alphaThreshold, in bitmap
     * pixels (right/bottom exclusive); empty when there is none.
     */
    public static RectF findOpaqueBounds(Bitmap bitmap, int alphaThreshold) {
        RectF out = new RectF();
        if (bitmap == null || bitmap.isRecycled()) {
            return out;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] row = new int[w];
        int left = w;
        int top = h;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if ((row[x] >>> 24) > alphaThreshold) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    bottom = y;
                }
            }
        }
        if (right >= left && bottom >= top) {
            out.set(left, top, right + 1, bottom + 1);
        }
        return out;
    }

    /** Whether rect is a non-empty rectangle inside a width x height bitmap. */
    public static boolean isValidCropRect(RectF rect, int width, int height) {
        return rect != null && !rect.isEmpty() && rect.left >= 0 && rect.top >= 0
                && rect.right <= width && rect.bottom <= height;
    }
}
