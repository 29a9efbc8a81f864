/*
 * On each draw, binds two extra textures, texture1 and texture2, to units 1 and 2, and uploads the
 * reciprocal of the current width and height plus an intensity value. Intensity resets to 0 in
 * initLocations, and FilterGroup sets both textures and the intensity.
 */
package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.support.AppHelper;
import gl.GlUtil;

public final class TexelSizeFilter extends BaseFilter {

  public int texelWidthUniform;
  public int texelHeightUniform;
  public int intensityUniform;
  public int widthScaleUniform;
  public int heightScaleUniform;

  public int texture1;
  public int texture2;
  public float intensity;

  public TexelSizeFilter(Context context, String vertexShader, String fragmentShader) {
    super(context, vertexShader, fragmentShader);
  }

  @Override public final void initLocations() {
    super.initLocations();

    texelWidthUniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    texelHeightUniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    intensityUniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    intensity = 0.0f;
    widthScaleUniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    heightScaleUniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
  }

  @Override public final void applyMvpMatrix() {
    super.applyMvpMatrix();
    GlUtil.bindTexture(texelWidthUniform,texture1,1);
    GlUtil.bindTexture(texelHeightUniform,texture2,2);
    // The reciprocal size gives one texel step; for example, a width of 1080 uploads about
    // 0.000926. A width of 0 yields Infinity through float division rather than throwing.
    GLES20.glUniform1f(widthScaleUniform, 1.0f / width);
    GLES20.glUniform1f(heightScaleUniform, 1.0f / height);
    GLES20.glUniform1f(intensityUniform, intensity);
  }
}
