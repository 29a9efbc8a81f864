// Stand-in (Robolectric shadow, registered in src/test/resources/robolectric.properties) for the native "facelandmarks" library, which can't load here.
package a.bd.jniutils;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.List;

import shader.ShaderConstants;

/**
 * Stands in for the native "facelandmarks" library: a face is a skin-coloured blob of the photo
 * (SkinRegions), and its 137 landmarks are the app's mean face (ShaderConstants.FACE_TEX_COORDS)
 * laid into the blob's box.
 */
@Implements(FaceLandmarksUtils.class)
public class ShadowFaceLandmarksUtils {
    static final float[] MEAN_FACE = ShaderConstants.FACE_TEX_COORDS;

    @Implementation
    protected long nInit(String[] sha1, String packageName, String modelDir, Config config) {
        if (!NativeLicence.check(sha1, packageName)) {
            return NativeLicence.CHECK_FAILED;
        }
        return NativeLicence.open(config);
    }

    @Implementation
    protected void nRun(long handle, Bitmap bitmap, boolean autoRemouldCrop, FaceInfo faceInfoDefault) {
        Object state = NativeLicence.get(handle);
        int num = 0;
        int[] box = new int[1];
        int[] landmarks = new int[1];
        float[] score = new float[1];
        if (state instanceof Config) {
            Config config = (Config) state;
            List<SkinRegions.Region> faces = SkinRegions.find(bitmap, config.getFaceSizeThresh(),
                    config.getConfThresh(), config.getMaxFaceCount());
            num = faces.size();
            if (num > 0) {
                box = new int[num * 4];
                landmarks = new int[num * 274];
                score = new float[num];
            }
            for (int i = 0; i < num; i++) {
                SkinRegions.Region face = faces.get(i);
                box[i * 4] = face.left;
                box[i * 4 + 1] = face.top;
                box[i * 4 + 2] = face.right;
                box[i * 4 + 3] = face.bottom;
                score[i] = face.fill;
                int w = face.right - face.left, h = face.bottom - face.top;
                for (int k = 0; k < 137; k++) {
                    landmarks[i * 274 + k * 2] = Math.round(face.left + MEAN_FACE[k * 2] * w);
                    landmarks[i * 274 + k * 2 + 1] = Math.round(face.top + MEAN_FACE[k * 2 + 1] * h);
                }
            }
        }
        set(faceInfoDefault, "num", num);
        set(faceInfoDefault, "box", box);
        set(faceInfoDefault, "landmarks", landmarks);
        set(faceInfoDefault, "score", score);
    }

    @Implementation
    protected void release(long handle) {
        NativeLicence.close(handle);
    }

    static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
