// Stand-in (Robolectric shadow, registered in src/test/resources/robolectric.properties) for the native CvaUtils.wrinkleMask, which can't load here.
package faceapp.photoeditor.face.utils;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native CvaUtils.wrinkleMask: fills the polygon of the count points (xs, ys) into
 * the mask bitmap, opaque inside (even-odd rule, row by row), leaving the rest as it was.
 */
@Implements(CvaUtils.class)
public class ShadowCvaUtils {

    @Implementation
    protected void wrinkleMask(Bitmap mask, int span, int[] xs, int[] ys, int count) {
        if (count < 3 || mask == null || mask.isRecycled()) {
            return;
        }
        int width = Math.min(span, mask.getWidth());
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            minY = Math.min(minY, ys[i]);
            maxY = Math.max(maxY, ys[i]);
        }
        minY = Math.max(minY, 0);
        maxY = Math.min(maxY, mask.getHeight() - 1);
        float[] crossings = new float[count];
        for (int y = minY; y <= maxY; y++) {
            float row = y + 0.5f;
            int n = 0;
            for (int i = 0, j = count - 1; i < count; j = i++) {
                if ((ys[i] > row) != (ys[j] > row)) {
                    crossings[n++] = xs[i] + (row - ys[i]) * (xs[j] - xs[i]) / (float) (ys[j] - ys[i]);
                }
            }
            java.util.Arrays.sort(crossings, 0, n);
            for (int k = 0; k + 1 < n; k += 2) {
                int from = Math.max(0, Math.round(crossings[k]));
                int to = Math.min(width - 1, Math.round(crossings[k + 1]));
                for (int x = from; x <= to; x++) {
                    mask.setPixel(x, y, 0xFFFFFFFF);
                }
            }
        }
    }
}
