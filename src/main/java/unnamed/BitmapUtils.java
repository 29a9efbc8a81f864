package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bitmap helpers under the names the U-family screens call them; they delegate to
 * app.bitmap.BitmapUtils where it has the same job.
 */
public final class BitmapUtils {
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    private BitmapUtils() {
    }

    /** Not null and not recycled. */
    public static boolean isValid(Bitmap bitmap) {
        return app.bitmap.BitmapUtils.isBitmapValid(bitmap);
    }

    public static boolean isBitmapValid(Bitmap bitmap) {
        return isValid(bitmap);
    }

    public static boolean isUsable(Bitmap bitmap) {
        return isValid(bitmap);
    }

    /** A new bitmap, or null when memory runs out. */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return app.bitmap.BitmapUtils.INSTANCE.createBitmapSafely(width, height, config);
    }

    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config) {
        return createBitmap(width, height, config);
    }

    public static void recycle(Bitmap bitmap) {
        app.bitmap.BitmapUtils.recycleBitmap(bitmap);
    }

    public static void recycle(Bitmap... bitmaps) {
        for (Bitmap b : bitmaps) {
            recycle(b);
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        recycle(bitmap);
    }

    public static void recycleAll(Bitmap... bitmaps) {
        recycle(bitmaps);
    }

    public static void recycleBitmaps(Bitmap... bitmaps) {
        recycle(bitmaps);
    }

    /** The bitmap scaled by scaleX, scaleY (the source recycled when recycleSource), or null. */
    public static Bitmap scale(Bitmap bitmap, float scaleX, float scaleY, boolean recycleSource) {
        if (!isValid(bitmap)) {
            return null;
        }
        return app.bitmap.BitmapUtils.INSTANCE.scaleBitmap(bitmap, scaleX, scaleY, recycleSource);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY, boolean recycleSource) {
        return scale(bitmap, scaleX, scaleY, recycleSource);
    }

    /** The bitmap's config, ARGB_8888 when it has none. */
    public static Bitmap.Config configOf(Bitmap bitmap) {
        Bitmap.Config config = bitmap != null ? bitmap.getConfig() : null;
        return config != null ? config : Bitmap.Config.ARGB_8888;
    }

    public static Bitmap.Config getConfig(Bitmap bitmap) {
        return configOf(bitmap);
    }

    /** The bitmap drawn through matrix into a width x height bitmap. */
    public static Bitmap transform(Bitmap bitmap, Matrix matrix, int width, int height) {
        if (!isValid(bitmap)) {
            return bitmap;
        }
        Bitmap out = createBitmap(width, height, configOf(bitmap));
        if (out == null) {
            return bitmap;
        }
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Whether every pixel is fully transparent (true for no bitmap). */
    public static boolean isBlank(Bitmap bitmap) {
        if (!isValid(bitmap)) {
            return true;
        }
        int w = bitmap.getWidth();
        int[] row = new int[w];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int px : row) {
                if ((px >>> 24) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The drawable drawn into a new width x height bitmap. */
    public static Bitmap fromDrawable(Drawable drawable, int width, int height) {
        Bitmap out = createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        if (out != null && drawable != null) {
            Canvas canvas = new Canvas(out);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return out;
    }

    /** The file's bytes, or null. */
    public static byte[] loadBytes(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes the image at uri, or null. */
    public static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    public static Paint createCheckerboardPaint(Context context) {
        return faceapp.photoeditor.face.photoproc.cutout.CutoutBitmaps.createCheckerboardPaint(context);
    }

    public static Paint createBackgroundPaint(Context context) {
        return faceapp.photoeditor.face.photoproc.cutout.CutoutBitmaps.createBackgroundPaint(context);
    }

    public static Bitmap loadResourceBitmap(Context context, int resId) {
        return faceapp.photoeditor.face.photoproc.cutout.CutoutBitmaps.loadResourceBitmap(context, resId);
    }

    public static RectF findOpaqueBounds(Bitmap bitmap, int alphaThreshold) {
        return faceapp.photoeditor.face.photoproc.cutout.CutoutBitmaps.findOpaqueBounds(bitmap, alphaThreshold);
    }

    public static boolean isValidCropRect(RectF rect, int width, int height) {
        return faceapp.photoeditor.face.photoproc.cutout.CutoutBitmaps.isValidCropRect(rect, width, height);
    }
}
