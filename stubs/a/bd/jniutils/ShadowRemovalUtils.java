// Stand-in (Robolectric shadow, registered in src/test/resources/robolectric.properties) for the native removal library, which can't load here.
package a.bd.jniutils;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native removal library: output is source with every pixel under the mask
 * (alpha above half) filled with the mean colour of the unmasked pixels that touch the mask.
 */
@Implements(RemovalUtils.class)
public class ShadowRemovalUtils {

    @Implementation
    protected int nRun(String[] sha1, String packageName, Bitmap mask, Bitmap source, Bitmap output) {
        if (!NativeLicence.check(sha1, packageName)) {
            return (int) NativeLicence.CHECK_FAILED;
        }
        int w = Math.min(source.getWidth(), output.getWidth()), h = Math.min(source.getHeight(), output.getHeight());
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        Bitmap m = Bitmap.createScaledBitmap(mask, w, h, false);
        int[] mp = new int[w * h];
        m.getPixels(mp, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                if ((mp[i] >>> 24) > 127) continue;
                boolean edge = (x > 0 && (mp[i - 1] >>> 24) > 127) || (x < w - 1 && (mp[i + 1] >>> 24) > 127)
                        || (y > 0 && (mp[i - w] >>> 24) > 127) || (y < h - 1 && (mp[i + w] >>> 24) > 127);
                if (edge) {
                    r += (px[i] >> 16) & 0xff; g += (px[i] >> 8) & 0xff; b += px[i] & 0xff; n++;
                }
            }
        }
        if (n > 0) {
            int fill = 0xff000000 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            for (int i = 0; i < px.length; i++) {
                if ((mp[i] >>> 24) > 127) px[i] = fill;
            }
        }
        output.setPixels(px, 0, w, 0, 0, w, h);
        return 0;
    }
}
