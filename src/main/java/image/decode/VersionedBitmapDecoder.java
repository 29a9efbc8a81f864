/*
 * Decrypts a file with a native routine chosen by version number, then decodes it as RGB_565
 * without density scaling. The first pass reads bounds only. Before the pixel decode, the softly
 * cached bitmap is offered as target if it is mutable, passes BitmapUtils.isUsable and is large
 * enough. If decoding returns null, it retries at sample sizes 2 and then 4. The first successful
 * bitmap becomes the cache when none is held.
 */
package image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import app.media.BitmapUtils;

public final class VersionedBitmapDecoder {

    public SoftReference<Bitmap> cachedBitmap;

    /**
     * Returns null when all three decode attempts fail.
     */
    public final Bitmap decodeVersioned(Context context, int version, String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning off density scaling keeps the decoded size equal to the bounds used in the reuse
        // check below.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        byte[] bytes;
        // Only version 4 uses decrypt3; every other value, including unknown ones, uses decrypt.
        if (version == 4) {
            bytes = GPUImageNativeLibrary.decrypt3(context, filePath);
        } else {
            bytes = GPUImageNativeLibrary.decrypt(context, filePath);
        }
        // Bounds-only pass; it fills outWidth and outHeight for the size check.
        BitmapUtils.decodeBytes(bytes, options);
        options.inMutable = true;
        Bitmap reusableBitmap = null;
        // Reuse the cached bitmap as decode target when it is usable and large enough
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            synchronized (cachedBitmap) {
                if (cachedBitmap.get() != null && cachedBitmap.get().isMutable()) {
                    final Bitmap reusable = cachedBitmap.get();
                    if (BitmapUtils.isUsable(reusable)) {
                        // With inSampleSize 1, the needed size is the full image. For example, 640
                        // by 480 against an ARGB_8888 cached bitmap needs 640 × 480 × 4 = 1228800
                        // bytes.
                        int width = options.outWidth / options.inSampleSize;
                        int height = options.outHeight / options.inSampleSize;
                        int sampleSize;
                        Bitmap.Config config = reusable.getConfig();
                        if (config == Bitmap.Config.ARGB_8888) {
                            sampleSize = 4;
                        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                            sampleSize = 2;
                        } else {
                            sampleSize = 1;
                        }
                        int byteCount = width * height * sampleSize;
                        if (byteCount <= reusable.getAllocationByteCount()) {
                            reusableBitmap = cachedBitmap.get();
                        }
                    }
                }
            }
        }
        if (reusableBitmap != null) {
            options.inBitmap = reusableBitmap;
        }
        // Cleared so the following calls decode pixels instead of bounds.
        options.inJustDecodeBounds = false;
        Bitmap result = BitmapUtils.decodeBytes(bytes, options);
        // Fall back to coarser sampling when decoding fails
        if (result == null) {
            // inBitmap stays set on retries. At sample size 2, a 640 by 480 image decodes to 320
            // by 240, which still fits a target sized for the full image.
            options.inSampleSize = 2;
            result = BitmapUtils.decodeBytes(bytes, options);
        }
        if (result == null) {
            options.inSampleSize = 4;
            result = BitmapUtils.decodeBytes(bytes, options);
        }
        // A live cached bitmap is never replaced; only a missing or cleared one is.
        if (result != null && (cachedBitmap == null || cachedBitmap.get() == null)) {
            cachedBitmap = new SoftReference<>(result);
        }
        return result;
    }
}
