/*
 * A two-input blend pass that adds one float uniform, intensity. The location is found once after
 * linking. The field's current value is sent on each draw, so a new value takes effect at the next
 * frame.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

/** Blends a picture (setBitmap) over the input by intensity. */
public final class OverlayLayerFilter extends BaseLayerFilter {
    public float intensity;
    public int intensityLocation;

    public OverlayLayerFilter(Context context, String fragmentShader, int textureId) {
        super(context, fragmentShader, textureId);
    }

    @Override
    public void initLocations() {
        super.initLocations();
        // -1 if the shader lacks an intensity uniform, in which case GL ignores the upload.
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
    }

    @Override
    public void applyMvpMatrix() {
        super.applyMvpMatrix();
        GLES20.glUniform1f(intensityLocation, intensity);
    }
}
