/*
 * A two-input blend pass that adds one float uniform, strength. Its location is looked up after
 * the program links. The current field value is uploaded on every draw, so a change shows at the
 * next frame.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

/** Adds the detail texture back over the input by strength. */
public final class DetailLayerFilter extends BaseLayerFilter {
    public float strength;
    public int strengthLocation;

    public DetailLayerFilter(Context context, String fragmentShader, int textureId) {
        super(context, fragmentShader, textureId);
    }

    @Override
    public void initLocations() {
        super.initLocations();
        // -1 when the shader has no strength uniform, and GL then ignores the glUniform1f call.
        strengthLocation = GLES20.glGetUniformLocation(program, "strength");
    }

    @Override
    public void applyMvpMatrix() {
        super.applyMvpMatrix();
        GLES20.glUniform1f(strengthLocation, strength);
    }
}
