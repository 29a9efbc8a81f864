/*
 * Prepares BitmapFactory options so that a decode writes into a softly held cached bitmap. This
 * happens only when that bitmap is mutable and its allocation is large enough for the image size
 * already recorded in the options.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;

public final class BitmapReuseHelper {

    /**
     * A soft reference lets the cached bitmap be reclaimed under memory pressure, and no code in
     * this class assigns it.
     */
    public SoftReference<Bitmap> cachedBitmap;

    public final void reuseBitmap(BitmapFactory.Options options) {
        // Set whether or not a target is found, so every decode using these options produces a
        // mutable bitmap.
        options.inMutable = true;
        Bitmap reusableBitmap = null;
        // Reuse the cached bitmap as decode target when it is large enough
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            // Locks on the reference object and re-reads the referent inside, because it can be
            // cleared between checks.
            synchronized (cachedBitmap) {
                if (cachedBitmap.get() != null && cachedBitmap.get().isMutable()) {
                    final Bitmap reusable = cachedBitmap.get();
                    // outWidth and outHeight must already be filled by a bounds-only decode, and
                    // inSampleSize must be non-zero or this division throws. For example, 1000 by
                    // 800 at sample size 2 gives 500 by 400.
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
                    // Bytes per pixel come from the cached bitmap's config, not the requested one.
                    // For example, 500 by 400 at ARGB_8888 needs 800000 bytes, so the bitmap is
                    // reused only if its allocation is at least that.
                    int byteCount = width * height * sampleSize;
                    if (byteCount <= reusable.getAllocationByteCount()) {
                        reusableBitmap = cachedBitmap.get();
                    }
                }
            }
        }
        if (reusableBitmap != null) {
            options.inBitmap = reusableBitmap;
        }
    }
}
