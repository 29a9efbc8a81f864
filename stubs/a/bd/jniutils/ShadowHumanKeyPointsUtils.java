// Stand-in (Robolectric shadow, registered in src/test/resources/robolectric.properties) for the native body key point library, which can't load here.
package a.bd.jniutils;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native body key point library: for each box (six floats) the 17 points of a
 * standing body (nose, eyes, ears, shoulders, elbows, wrists, hips, knees, ankles) are laid into
 * the box, each with the box's score.
 */
@Implements(HumanKeyPointsUtils.class)
public class ShadowHumanKeyPointsUtils {
    private static final float[] BODY = {
            0.50f, 0.08f, 0.46f, 0.06f, 0.54f, 0.06f, 0.42f, 0.08f, 0.58f, 0.08f,
            0.30f, 0.22f, 0.70f, 0.22f, 0.24f, 0.38f, 0.76f, 0.38f, 0.20f, 0.52f, 0.80f, 0.52f,
            0.38f, 0.55f, 0.62f, 0.55f, 0.38f, 0.76f, 0.62f, 0.76f, 0.38f, 0.96f, 0.62f, 0.96f};

    @Implementation
    protected long nInit(String[] sha1, String packageName, String modelDir) {
        if (!NativeLicence.check(sha1, packageName)) {
            return NativeLicence.CHECK_FAILED;
        }
        return NativeLicence.open(modelDir);
    }

    @Implementation
    protected float[] run(long handle, Bitmap bitmap, float[] boxes) {
        if (NativeLicence.get(handle) == null || boxes == null) {
            return null;
        }
        int count = boxes.length / 6;
        float[] points = new float[count * 17 * 3];
        for (int i = 0; i < count; i++) {
            float l = boxes[i * 6], t = boxes[i * 6 + 1], r = boxes[i * 6 + 2], b = boxes[i * 6 + 3];
            for (int k = 0; k < 17; k++) {
                int o = (i * 17 + k) * 3;
                points[o] = l + BODY[k * 2] * (r - l);
                points[o + 1] = t + BODY[k * 2 + 1] * (b - t);
                points[o + 2] = boxes[i * 6 + 4];
            }
        }
        return points;
    }

    @Implementation
    protected void release(long handle) {
        NativeLicence.close(handle);
    }
}
