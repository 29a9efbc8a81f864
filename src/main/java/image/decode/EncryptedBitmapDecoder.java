/*
 * Decrypts a named asset into bytes through the native library, then decodes it in two passes. The
 * first pass reads only the bounds. The second decodes pixels, into the softly cached bitmap when
 * it is large enough. The first successful result becomes the cached bitmap when none is held, so
 * later decodes can reuse its memory.
 */
package image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.lang.ref.SoftReference;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import app.media.BitmapUtils;

public final class EncryptedBitmapDecoder {

    public SoftReference<Bitmap> cachedBitmap;

    public final Bitmap decodeAsset(Context context, String filePath) {
        // A null or empty path returns null before any decryption.
        if (TextUtils.isEmpty(filePath)) return null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = true;
        // The asset is looked up without its .png extension
        if (filePath.endsWith(".png")) {
            // Cuts at the last dot, so "icons/a.b.png" becomes "icons/a.b"; paths with other
            // extensions are passed unchanged.
            filePath = filePath.substring(0, filePath.lastIndexOf("."));
        }
        byte[] bytes = GPUImageNativeLibrary.aesDecrypt(context, context.getAssets(), filePath);
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, so its return
        // value is ignored.
        BitmapUtils.decodeBytes(bytes, options);
        options.inMutable = true;
        Bitmap reusableBitmap = null;
        // Reuse the cached bitmap as decode target when it is large enough
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            synchronized (cachedBitmap) {
                if (cachedBitmap.get() != null && cachedBitmap.get().isMutable()) {
                    final Bitmap reusable = cachedBitmap.get();
                    // inSampleSize is 1 here, so the needed size equals the decoded bounds.
                    int width = options.outWidth / options.inSampleSize;
                    int height = options.outHeight / options.inSampleSize;
                    Bitmap.Config config = reusable.getConfig();
                    int bytesPerPixel = config == Bitmap.Config.ARGB_8888 ? 4
                            : (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) ? 2 : 1;
                    // For example, a 300 by 200 image against an ARGB_8888 cached bitmap needs 300
                    // × 200 × 4 = 240000 bytes.
                    int byteCount = width * height * bytesPerPixel;
                    if (byteCount <= reusable.getAllocationByteCount()) {
                        reusableBitmap = cachedBitmap.get();
                    }
                }
            }
            // This check sits outside the lock, and it also drops a target that has been recycled.
            if (reusableBitmap != null && !reusableBitmap.isRecycled()) {
                options.inBitmap = reusableBitmap;
            }
        }
        // Must be cleared before the second pass, or no pixels would be decoded.
        options.inJustDecodeBounds = false;
        final Bitmap result = BitmapUtils.decodeBytes(bytes, options);
        // Caches only when nothing is held or the referent was cleared, so a live cached bitmap is
        // never replaced by a later result.
        if (result != null && (cachedBitmap == null || cachedBitmap.get() == null)) {
            cachedBitmap = new SoftReference<>(result);
        }
        return result;
    }
}
