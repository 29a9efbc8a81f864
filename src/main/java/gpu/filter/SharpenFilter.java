package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.support.AppHelper;

public final class SharpenFilter extends BaseFilter
{
    public int strengthLocation;
    public float strength;
    public int edgeLocation;
    public float edge;

    @Override
    public final void initLocations()
    {
        super.initLocations();
        strengthLocation = GLES20.glGetUniformLocation(program, AppHelper.decodeString("", ""));
        edgeLocation = GLES20.glGetUniformLocation(program, AppHelper.decodeString("", ""));
        edge = 0.4f;
        strength = 1.75f;
    }

    @Override
    public final void applyMvpMatrix()
    {
        super.applyMvpMatrix();
        GLES20.glUniform1f(edgeLocation, edge);
        GLES20.glUniform1f(strengthLocation, strength);
    }

    public SharpenFilter(Context context, String vertexShader, String fragmentShader)
    {
        super(context, vertexShader, fragmentShader);
    }
}
