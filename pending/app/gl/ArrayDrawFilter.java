/*
 * Holds a triangle list and its texture coordinates in reusable float buffers and draws them with
 * glDrawArrays when the base drawTexture calls drawPrimitives. setGeometry must run before drawing
 * so that vertexCount and the buffers are set.
 */
package app.gl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import app.bitmap.FileShareUtils;
import app.support.AppHelper;

public final class ArrayDrawFilter extends GlFilter {
    public FloatBuffer texCoordBuffer;
    public int vertexCount;

    @Override
    public final String getVertexShaderString() {
        return graphics.GlUtil.loadShaderSource(FileShareUtils.appContext,
                AppHelper.decodeString("", ""));
    }

    @Override
    public final void drawPrimitives() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
    }

    /**
     * Does nothing when either array is null, which leaves the old buffers and vertexCount in
     * place. A buffer is refilled in place when its capacity fits; otherwise it is replaced.
     */
    public final void setGeometry(float[] vertices, float[] texCoords, int count, boolean blur) {
        if (vertices != null && texCoords != null) {
            if (vertexBuffer != null && vertexBuffer.capacity() >= vertices.length) {
                vertexBuffer.put(vertices);
                ((Buffer) vertexBuffer).position(0);
            } else {
                vertexBuffer = graphics.GlUtil.createFloatBuffer(vertices);
            }
            // Texture coordinates are written only when blur is true; otherwise the previous
            // texCoordBuffer stays.
            if (blur) {
                if (texCoordBuffer != null && texCoordBuffer.capacity() >= texCoords.length) {
                    texCoordBuffer.put(texCoords);
                    ((Buffer) texCoordBuffer).position(0);
                } else {
                    texCoordBuffer = graphics.GlUtil.createFloatBuffer(texCoords);
                }
            }
            // count is in vertices, not floats: with two floats per vertex, a quad made of two
            // triangles is 12 floats and a count of 6.
            vertexCount = count;
        }
    }
}
