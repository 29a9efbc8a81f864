/*
 * Uploads an opacity factor, reset to 1.0 whenever the locations are looked up, and binds a second
 * texture to unit 1 on every draw.
 */
package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.support.AppHelper;
import gl.GlUtil;

public final class OpacityFilter extends BaseFilter {

  public float opacity;
  /**
   * Holds a texture id rather than a uniform location. FilterGroup stores groupFilterB's output
   * here, and applyMvpMatrix binds it at texture1Uniform; initLocations never assigns it.
   */
  public int texture2Uniform;
  public int texture1Uniform;
  public int opacityUniform;

  public OpacityFilter(Context context, String vertexShader, String fragmentShader) {
    super(context, vertexShader, fragmentShader);
  }

  @Override public final void initLocations() {
    super.initLocations();

    texture1Uniform = GLES20.glGetUniformLocation(program, AppHelper.decodeString("", ""));
    opacityUniform = GLES20.glGetUniformLocation(program, AppHelper.decodeString("", ""));
    opacity = 1.0f;
  }

  @Override public final void applyMvpMatrix() {
    super.applyMvpMatrix();
    GLES20.glUniform1f(opacityUniform, opacity);
    GlUtil.bindTexture(texture1Uniform,texture2Uniform,1);
  }
}
