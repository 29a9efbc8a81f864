package q9;

import k9.GlUtils;
import x8.ReshapeParams;

/** Draws the body mesh (62 key points and picture corners) moved by the body sliders (params). */
public final class MeshWarpFilter extends QuadFilter {
    public ReshapeParams params = new ReshapeParams();
    public final float[] vertices = new float[124];
    public final float[] texCoords = new float[124];

    public MeshWarpFilter() {
        drawMode = android.opengl.GLES20.GL_TRIANGLES;
        vertexBuffer = GlUtils.toFloatBuffer(vertices);
        texCoordBuffer = GlUtils.toFloatBuffer(texCoords);
    }
}
