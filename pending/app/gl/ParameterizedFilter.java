package app.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import app.bitmap.FileShareUtils;
import app.support.AppHelper;

public final class ParameterizedFilter extends GlFilter {
    public FloatBuffer texCoordBuffer;
    public int widthLocation;
    public int heightLocation;
    public int sizeLocation;
    public int modeLocation;

    @Override
    public final String getFragmentShaderString() {
        return GPUImageNativeLibrary.a(6);
    }

    @Override
    public final String getVertexShaderString() {
        return graphics.GlUtil.loadShaderSource(FileShareUtils.appContext,
                AppHelper.decodeString("", ""));
    }

    @Override
    public final void initProgram() {
        super.initProgram();
        widthLocation = GLES20.glGetUniformLocation(programId,
                AppHelper.decodeString("", ""));
        heightLocation = GLES20.glGetUniformLocation(programId,
                AppHelper.decodeString("", ""));
        sizeLocation = GLES20.glGetUniformLocation(programId,
                AppHelper.decodeString("", ""));
        modeLocation = GLES20.glGetUniformLocation(programId,
                AppHelper.decodeString("", ""));
    }

    @Override
    public final void drawPrimitives() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
    }

    public final void drawFiltered(int texId, int width, int height, float[] size) {
        GLES20.glUseProgram(programId);
        graphics.GlUtil.bindTexture(widthLocation, width, 1);
        graphics.GlUtil.bindTexture(heightLocation, height, 2);
        GLES20.glUniform2f(sizeLocation, size[0], size[1]);
        GLES20.glUniform1i(modeLocation, 0);
        drawTexture(texId, textureMatrix, mvpMatrix, vertexBuffer, texCoordBuffer);
    }
}
