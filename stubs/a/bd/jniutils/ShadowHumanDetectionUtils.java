// Stand-in (Robolectric shadow, registered in src/test/resources/robolectric.properties) for the native "persondetection" library, which can't load here.
package a.bd.jniutils;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native "persondetection" library: the person is the part of the photo that
 * differs from the mean colour of its border; run returns its box as left, top, right, bottom,
 * score, label (0), or nothing.
 */
@Implements(HumanDetectionUtils.class)
public class ShadowHumanDetectionUtils {

    @Implementation
    protected long nInit(String[] sha1, String packageName, String modelDir, float confThresh, float nmsThresh) {
        if (!NativeLicence.check(sha1, packageName)) {
            return NativeLicence.CHECK_FAILED;
        }
        return NativeLicence.open(confThresh);
    }

    @Implementation
    protected float[] run(long handle, Bitmap bitmap) {
        Object state = NativeLicence.get(handle);
        if (!(state instanceof Float)) {
            return new float[0];
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int c = px[y * w + x];
                    r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        int left = w, top = h, right = -1, bottom = -1, count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                int d = Math.abs(((c >> 16) & 0xff) - br) + Math.abs(((c >> 8) & 0xff) - bg) + Math.abs((c & 0xff) - bb);
                if (d > 60) {
                    left = Math.min(left, x); right = Math.max(right, x);
                    top = Math.min(top, y); bottom = Math.max(bottom, y);
                    count++;
                }
            }
        }
        if (right < 0) {
            return new float[0];
        }
        float score = count / (float) ((right - left + 1) * (bottom - top + 1));
        if (score < (Float) state) {
            return new float[0];
        }
        return new float[]{left, top, right + 1, bottom + 1, score, 0};
    }

    @Implementation
    protected void release(long handle) {
        NativeLicence.close(handle);
    }
}
