package q9;

import android.opengl.GLES20;

import gl.GlUtil;

/** Shows the result: the reshaped picture over the source through the mask (drawBlended), or one texture (mode 1). */
public final class OutputFilter extends QuadFilter {
    public java.nio.FloatBuffer quadTexCoords;

    /** Draws result over base where mask is set, at the view's size (viewSize: width, height). */
    public void drawBlended(int base, int result, int mask, float[] viewSize) {
        GLES20.glUseProgram(program);
        GLES20.glUniform1i(modeLocation, 2);
        GlUtil.bindTexture(texture2Location, result, 1);
        GlUtil.bindTexture(texture3Location, mask, 2);
        draw(base, texMatrix, mvpMatrix, vertexBuffer, quadTexCoords);
    }
}
