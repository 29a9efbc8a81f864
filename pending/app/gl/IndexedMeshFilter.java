package app.gl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.bitmap.FileShareUtils;
import app.support.AppHelper;

public final class IndexedMeshFilter extends GlFilter {
    public final float[] vertexData = new float[134];
    public final float[] texCoordData = new float[134];
    public FloatBuffer texCoordBuffer;
    public ShortBuffer indexBuffer;
    public segment.SegmentSource sourceTexture;

    public IndexedMeshFilter() {
        super();
        vertexBuffer = buffers.BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(vertexData.length * 4));
        texCoordBuffer = buffers.BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(texCoordData.length * 4));
        textureMatrix = graphics.GlUtil.newMatrix();
        mvpMatrix = graphics.GlUtil.newMatrix();
    }

    @Override
    public final void release() {
        super.release();
        if (vertexBuffer != null) {
            ((Buffer) vertexBuffer).clear();
            vertexBuffer = null;
        }
        if (texCoordBuffer != null) {
            ((Buffer) texCoordBuffer).clear();
            texCoordBuffer = null;
        }
        if (indexBuffer != null) {
            ((Buffer) indexBuffer).clear();
            indexBuffer = null;
        }
    }

    @Override
    public final String getFragmentShaderString() {
        return graphics.GlUtil.loadShaderSource(FileShareUtils.appContext,
                AppHelper.decodeString("", ""));
    }

    @Override
    public final String getVertexShaderString() {
        return graphics.GlUtil.loadShaderSource(FileShareUtils.appContext,
                AppHelper.decodeString("", ""));
    }

    @Override
    public final void drawPrimitives() {
        if (indexBuffer != null) {
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(),
                    GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        } else {
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }
}
