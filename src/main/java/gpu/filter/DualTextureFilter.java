/*
 * Extends BaseFilter with two extra input textures, bound to texture units 1 and 2, and two float
 * uniforms. initLocations looks up the four uniform locations and resets both scales to 0;
 * applyMvpMatrix uploads the current values on each draw, and destroy deletes both texture names.
 * FilterGroup writes scaleX and scaleY from its effect.
 */
package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.support.AppHelper;
import gl.GlUtil;

public final class DualTextureFilter extends BaseFilter {

  public static final int DEFAULT_VALUE = 0;
  public int texture1;
  public int texture2;
  public float scaleX;
  public float scaleY;
  public int texture1Uniform;
  public int texture2Uniform;
  public int scaleXUniform;
  public int scaleYUniform;

  public DualTextureFilter(Context context, String vertexShader, String fragmentShader) {
    super(context, vertexShader, fragmentShader);
  }

  @Override public final void initLocations() {
    super.initLocations();

    texture1Uniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    texture2Uniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    scaleXUniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    scaleYUniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    runOnDraw(new androidx.activity.k_2(this, 16));
    scaleX = 0.0f;
    scaleY = 0.0f;
  }

  @Override public final void applyMvpMatrix() {
    super.applyMvpMatrix();
    GlUtil.bindTexture(texture1Uniform,texture1,1);
    GlUtil.bindTexture(texture2Uniform,texture2,2);
    GLES20.glUniform1f(scaleXUniform, scaleX);
    GLES20.glUniform1f(scaleYUniform, scaleY);
  }

  @Override public final void destroy() {
    super.destroy();
    // Both texture names are deleted in one call, and glDeleteTextures silently ignores names that
    // are 0.
    GLES20.glDeleteTextures(2,new int[]{texture1,texture2},0);
  }
}
