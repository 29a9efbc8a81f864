/*
 * Works like the unchecked reuse helper: it points a decode at a softly cached mutable bitmap when
 * its allocation covers the image size already in the options. It adds a gate, so the bitmap is
 * offered as the target only if BitmapUtils.isUsable accepts it.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;

import app.media.BitmapUtils;

public final class CheckedBitmapReuseHelper {

    /**
     * A soft reference allows reclamation under memory pressure, and no code in this class assigns
     * it.
     */
    public SoftReference<Bitmap> cachedBitmap;

    public final void reuseBitmap(BitmapFactory.Options options) {
        // Always set, so the decoded output is mutable even when no reuse target is chosen.
        options.inMutable = true;
        Bitmap reusableBitmap = null;
        // Reuse the cached bitmap as decode target when it is usable and large enough
        if (cachedBitmap != null && cachedBitmap.get() != null) {
            // The referent is re-read under the lock, since it may be cleared after the outer
            // check.
            synchronized (cachedBitmap) {
                if (cachedBitmap.get() != null && cachedBitmap.get().isMutable()) {
                    final Bitmap reusable = cachedBitmap.get();
                    // When this check rejects the bitmap, options.inBitmap is left untouched.
                    if (BitmapUtils.isUsable(reusable)) {
                        // Requires bounds from an earlier bounds-only decode and a non-zero
                        // inSampleSize. For example, 800 by 600 at sample size 1 with an RGB_565
                        // cached bitmap needs 800 × 600 × 2 = 960000 bytes.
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
    }
}
