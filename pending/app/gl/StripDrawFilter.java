package app.gl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import app.bitmap.FileShareUtils;
import app.support.AppHelper;

public final class StripDrawFilter extends GlFilter {
    public FloatBuffer texCoordBuffer;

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
    }

    @Override
    public final String getVertexShaderString() {
        return graphics.GlUtil.loadShaderSource(FileShareUtils.appContext,
                AppHelper.decodeString("", ""));
    }

    @Override
    public final void drawPrimitives() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
