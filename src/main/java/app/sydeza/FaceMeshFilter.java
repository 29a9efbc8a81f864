package app.sydeza;

import android.content.Context;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;

import app.landmark.LandmarkSource;
import gpu.filter.BaseFilter;

/**
 * The face mesh pass of the face-edit chain: it keeps the frame's face edits and the mesh that the
 * chain gives it (indices, shared position and texture coordinate buffers).
 */
public final class FaceMeshFilter extends BaseFilter implements LandmarkSource {
    public static FloatBuffer positionBuffer;
    public static FloatBuffer coordBuffer;
    public int[] indices;
    public IntBuffer indexBuffer;
    public List<EditEffect> effects;

    public FaceMeshFilter(Context context) {
        super(context);
    }

    @Override
    public void setLandmarks(List<EditEffect> effects) {
        if (effects != null) {
            this.effects = effects;
        }
    }
}
