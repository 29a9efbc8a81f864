package landmark;

import android.util.SparseArray;

import app.frame.FrameInfo;
import shader.ShaderConstants;

/**
 * The faces of the picture being edited, by face index: each one's box and 137 landmarks in picture
 * pixels (set when the faces are found), and the meshes the makeup filters draw, in GL coordinates
 * (-1..1, y up). Eye, brow and iris meshes are taken per eye: index = face * 2 + side (0 left, 1
 * right).
 */
public final class FrameStore {
    public final SparseArray<FrameInfo> frameInfos = new SparseArray<>();
    public final SparseArray<FrameInfo> frames = frameInfos;

    public static final class LandmarkProcessorHolder {
        public static final FrameStore instance = new FrameStore();

        private LandmarkProcessorHolder() {}
    }

    /** The faces under the name the wrinkle page reads them. */
    public final SparseArray<FrameInfo> faces = frameInfos;

    /** The same store, under the holder name the wrinkle page uses. */
    public static final class Holder {
        public static final FrameStore instance = LandmarkProcessorHolder.instance;

        private Holder() {}
    }

    /** The outline (picture pixels) of the face's left smile line, xs.length points; unchanged when there is no such face. */
    public void fillLeftSmileLine(int[] xs, int[] ys, int index) {
        fillSmileLine(xs, ys, index, 68, 99);
    }

    public void fillRightSmileLine(int[] xs, int[] ys, int index) {
        fillSmileLine(xs, ys, index, 60, 109);
    }

    /**
     * A band from the nose wing to a little past the mouth corner, an eighth of the eye distance wide,
     * on the cheek side: the first half of the points along the fold, the rest back along its outer edge.
     */
    private void fillSmileLine(int[] xs, int[] ys, int index, int wing, int corner) {
        FrameInfo frame = face(index);
        if (frame == null || xs.length < 4) {
            return;
        }
        float[] p = frame.points;
        float ax = p[wing * 2], ay = p[wing * 2 + 1];
        float dx = (p[corner * 2] - ax) * 1.15f, dy = (p[corner * 2 + 1] - ay) * 1.15f;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0f) {
            return;
        }
        float eyeX = p[81 * 2] - p[76 * 2], eyeY = p[81 * 2 + 1] - p[76 * 2 + 1];
        float width = (float) Math.sqrt(eyeX * eyeX + eyeY * eyeY) / 8f;
        float nx = -dy / length, ny = dx / length;
        // Away from the nose tip.
        if ((p[97 * 2] - ax) * nx + (p[97 * 2 + 1] - ay) * ny > 0) {
            nx = -nx;
            ny = -ny;
        }
        int n = Math.min(xs.length, ys.length), inner = n / 2, outer = n - inner;
        for (int i = 0; i < inner; i++) {
            float t = (float) i / (inner - 1);
            xs[i] = Math.round(ax + dx * t);
            ys[i] = Math.round(ay + dy * t);
        }
        for (int i = 0; i < outer; i++) {
            float t = 1f - (float) i / (outer - 1);
            xs[inner + i] = Math.round(ax + dx * t + nx * width);
            ys[inner + i] = Math.round(ay + dy * t + ny * width);
        }
    }

    public boolean isReady() {
        return frameInfos.size() > 0;
    }

    /** The face's frame, a new empty one when there is none yet. */
    public FrameInfo getFrame(int index) {
        FrameInfo frame = frameInfos.get(index);
        return frame != null ? frame : new FrameInfo();
    }

    public void setFrame(int index, FrameInfo frame) {
        frameInfos.put(index, frame);
    }

    /** Keeps the first count faces. */
    public void setFrameCount(int count) {
        for (int i = frameInfos.size() - 1; i >= 0; i--) {
            if (frameInfos.keyAt(i) >= count) {
                frameInfos.removeAt(i);
            }
        }
    }

    private FrameInfo face(int index) {
        FrameInfo frame = frameInfos.get(index);
        return frame == null || frame.points.length < 274 || frame.width <= 0 || frame.height <= 0 ? null : frame;
    }

    private static float glX(FrameInfo frame, float x) {
        return x / frame.width * 2f - 1f;
    }

    private static float glY(FrameInfo frame, float y) {
        return 1f - y / frame.height * 2f;
    }

    /** The 137 landmarks of the face in GL coordinates, written into out; null when there is no such face. */
    public float[] getFacePoints(float[] out, int index) {
        FrameInfo frame = face(index);
        if (frame == null) {
            return null;
        }
        for (int k = 0; k < 137 && k * 2 + 1 < out.length; k++) {
            out[k * 2] = glX(frame, frame.points[k * 2]);
            out[k * 2 + 1] = glY(frame, frame.points[k * 2 + 1]);
        }
        return out;
    }

    /** A disk mesh (ShaderConstants.disk) laid around landmark centre with the given radius in pixels. */
    private float[] diskPoints(float[] out, int index, int rings, int perRing, int centre, int cornerA, int cornerB, float scale) {
        FrameInfo frame = face(index / 2);
        if (frame == null) {
            return null;
        }
        int side = index % 2;
        int c = centre + side * 5;
        float cx = frame.points[c * 2], cy = frame.points[c * 2 + 1];
        float dx = frame.points[(cornerB + side * 5) * 2] - frame.points[(cornerA + side * 5) * 2];
        float dy = frame.points[(cornerB + side * 5) * 2 + 1] - frame.points[(cornerA + side * 5) * 2 + 1];
        float radius = (float) Math.sqrt(dx * dx + dy * dy) * scale;
        float[] disk = ShaderConstants.disk(rings, perRing);
        for (int i = 0; i < disk.length && i + 1 < out.length; i += 2) {
            out[i] = glX(frame, cx + disk[i] * radius);
            out[i + 1] = glY(frame, cy + disk[i + 1] * radius);
        }
        return out;
    }

    /** The eye mesh (53 points): around the eye centre, twice the eye's width across. */
    public float[] getEyePoints(float[] out, int index) {
        return diskPoints(out, index, ShaderConstants.EYE_RINGS, 13, 76, 77, 79, 1f);
    }

    /** The iris mesh (11 points): around the eye centre, a quarter of the eye's width across. */
    public float[] getEyeContactPoints(float[] out, int index) {
        return diskPoints(out, index, ShaderConstants.CONTACT_RINGS, 10, 76, 77, 79, 0.125f);
    }

    /** The brow mesh (29 points): around the brow's middle, the brow's length across. */
    public float[] getBrowPoints(float[] out, int index) {
        FrameInfo frame = face(index / 2);
        if (frame == null) {
            return null;
        }
        int first = index % 2 == 0 ? 33 : 42;
        float cx = frame.points[(first + 4) * 2], cy = frame.points[(first + 4) * 2 + 1];
        float dx = frame.points[(first + 8) * 2] - frame.points[first * 2];
        float dy = frame.points[(first + 8) * 2 + 1] - frame.points[first * 2 + 1];
        float radius = (float) Math.sqrt(dx * dx + dy * dy) / 2f;
        float[] disk = ShaderConstants.disk(ShaderConstants.BROW_RINGS, 14);
        for (int i = 0; i < disk.length && i + 1 < out.length; i += 2) {
            out[i] = glX(frame, cx + disk[i] * radius);
            out[i + 1] = glY(frame, cy + disk[i + 1] * radius);
        }
        return out;
    }
}
