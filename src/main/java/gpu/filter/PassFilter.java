package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

/**
 * One direction of a separable sampling pass: the shader reads its neighbours sizeScale texels
 * apart, across (horizontal) or down the image.
 */
public final class PassFilter extends BaseFilter {
    public final boolean horizontal;
    public float sizeScale = 1.0f;
    public int texelWidthLocation;
    public int texelHeightLocation;

    public PassFilter(Context context, boolean horizontal) {
        super(context);
        this.horizontal = horizontal;
    }

    @Override
    public void initLocations() {
        super.initLocations();
        texelWidthLocation = GLES20.glGetUniformLocation(program, "texelWidthOffset");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "texelHeightOffset");
    }

    @Override
    public void applyMvpMatrix() {
        super.applyMvpMatrix();
        GLES20.glUniform1f(texelWidthLocation, horizontal && width > 0 ? sizeScale / width : 0f);
        GLES20.glUniform1f(texelHeightLocation, !horizontal && height > 0 ? sizeScale / height : 0f);
    }
}
