package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.support.AppHelper;

public final class ScreenOutputFilter extends BaseFilter
{
    public int maskLocation;

    @Override
    public final boolean renderToScreen(int textureId, FloatBuffer floatBuffer, FloatBuffer floatBuffer2)
    {
        if (initialized && textureId != -1 && enabled)
        {
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(program);
            runPendingOnDraw();
            drawWithTexture(textureId, floatBuffer, floatBuffer2);
            return true;
        }
        return false;
    }

    @Override
    public final void initLocations()
    {
        super.initLocations();
        maskLocation = GLES20.glGetUniformLocation(program, AppHelper.decodeString("", ""));
    }

    public ScreenOutputFilter(Context context)
    {
        super(context, AppHelper.decodeString("", ""), AppHelper.decodeString("", ""));
    }

    public ScreenOutputFilter(Context context, String fragmentShader)
    {
        super(context, AppHelper.decodeString("", ""), fragmentShader);
    }
}
