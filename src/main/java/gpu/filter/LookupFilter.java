/*
 * Adds one lookup texture, which is loaded through GlUtil when the uniform locations are set up
 * and bound to texture unit 1 on every draw; destroy deletes it.
 */
package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.support.AppHelper;
import gl.GlUtil;

public final class LookupFilter extends BaseFilter {

  public int lookupUniform;
  public int lookupTexture;

  public LookupFilter(Context context, String vertexShader, String fragmentShader) {
    super(context, vertexShader, fragmentShader);
  }

  @Override public final void initLocations() {
    super.initLocations();

    lookupUniform = GLES20.glGetUniformLocation(program,AppHelper.decodeString("", ""));
    lookupTexture = GlUtil.loadTexture(context,AppHelper.decodeString("", ""));
  }

  @Override public final void applyMvpMatrix() {
    super.applyMvpMatrix();
    GlUtil.bindTexture(lookupUniform, lookupTexture,1);
  }

  @Override public final void destroy() {
    super.destroy();
    GlUtil.deleteTexture(lookupTexture);
    // -1 marks the texture as released, so the field does not keep a deleted name.
    lookupTexture = -1;
  }
}
