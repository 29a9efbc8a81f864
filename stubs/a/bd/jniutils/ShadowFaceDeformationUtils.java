// Stand-in (Robolectric shadow, registered in src/test/resources/robolectric.properties) for the native "facedeformation" library, which can't load here.
package a.bd.jniutils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native "facedeformation" library: nInit keeps the face points; nRun moves the
 * points of face faceNum away from (level > 0) or towards (level < 0) that face's centre by level,
 * on both sides or only the left or right half (posMode).
 */
@Implements(FaceDeformationUtils.class)
public class ShadowFaceDeformationUtils {

    @Implementation
    protected long nInit(String[] sha1, String packageName, float[] facePoints, int imageMode, int imageWidth, int imageHeight) {
        if (!NativeLicence.check(sha1, packageName)) {
            return NativeLicence.CHECK_FAILED;
        }
        return NativeLicence.open(facePoints.clone());
    }

    @Implementation
    protected void nRun(long handle, float level, int adjustMode, int posMode, int faceNum, FaceDeformationOutput output) {
        Object state = NativeLicence.get(handle);
        if (!(state instanceof float[])) {
            return;
        }
        float[] all = (float[]) state;
        int from = faceNum * 274;
        if (from < 0 || from + 274 > all.length) {
            return;
        }
        float cx = 0, cy = 0;
        for (int k = 0; k < 137; k++) {
            cx += all[from + k * 2] / 137f;
            cy += all[from + k * 2 + 1] / 137f;
        }
        float[] points = new float[274];
        for (int k = 0; k < 137; k++) {
            float x = all[from + k * 2], y = all[from + k * 2 + 1];
            boolean moved = posMode == PosMode.BOTH.ordinal()
                    || (posMode == PosMode.LEFT.ordinal() && x < cx)
                    || (posMode == PosMode.RIGHT.ordinal() && x > cx);
            float f = moved ? 1 + level : 1;
            points[k * 2] = cx + (x - cx) * f;
            points[k * 2 + 1] = cy + (y - cy) * f;
        }
        output.setPoints(points);
    }

    @Implementation
    protected void release(long handle) {
        NativeLicence.close(handle);
    }
}
