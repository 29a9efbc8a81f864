// Stand-in (Robolectric shadow, registered in src/test/resources/robolectric.properties) for the native "faceattribute" library, which can't load here.
package a.bd.jniutils;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native "faceattribute" library. The attributes it would read are unknown, so
 * run on an open handle leaves attributesOut as it is and answers 0; any other handle answers -1.
 */
@Implements(FaceAttributeUtils.class)
public class ShadowFaceAttributeUtils {

    @Implementation
    protected long nInit(String[] sha1, String packageName, String modelDir, int threadCount) {
        if (!NativeLicence.check(sha1, packageName)) {
            return NativeLicence.CHECK_FAILED;
        }
        return NativeLicence.open(modelDir);
    }

    @Implementation
    protected int run(long handle, Bitmap bitmap, float[] landmarks, int[] attributesOut) {
        return NativeLicence.get(handle) == null ? -1 : 0;
    }

    @Implementation
    protected void release(long handle) {
        NativeLicence.close(handle);
    }
}
