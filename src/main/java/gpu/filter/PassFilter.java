/*
 * One half of a separable Gaussian blur: the vertex shader places four extra sample coordinates
 * along a single axis, and the fragment shader weights five texture reads into the pixel. Before
 * each draw, applyMvpMatrix sets the per-texel step for the chosen axis and zero for the other. A
 * horizontal instance and a vertical one together therefore blur in both directions.
 */
package gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

/**
 * One direction of a separable sampling pass: the shader reads its neighbours sizeScale texels
 * apart, across (horizontal) or down the image.
 */
public final class PassFilter extends BaseFilter {
    /** Passes on the coordinates of the texel and of its neighbours 1.38 and 3.23 steps either side. */
    private static final String PASS_VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 mvpMatrix;\n"
            + "uniform float texelWidthOffset;\n"
            + "uniform float texelHeightOffset;\n"
            + "varying vec2 blurCoordinates[5];\n"
            + "void main()\n{\n    gl_Position = mvpMatrix * position;\n"
            + "    vec2 texelStep = vec2(texelWidthOffset, texelHeightOffset);\n"
            + "    blurCoordinates[0] = inputTextureCoordinate.xy;\n"
            + "    blurCoordinates[1] = inputTextureCoordinate.xy + texelStep * 1.3846153846;\n"
            + "    blurCoordinates[2] = inputTextureCoordinate.xy - texelStep * 1.3846153846;\n"
            + "    blurCoordinates[3] = inputTextureCoordinate.xy + texelStep * 3.2307692308;\n"
            + "    blurCoordinates[4] = inputTextureCoordinate.xy - texelStep * 3.2307692308;\n}";
    /** A nine-tap Gaussian along the pass, read as five linearly filtered samples. */
    private static final String PASS_FRAGMENT_SHADER = "varying highp vec2 blurCoordinates[5];\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n{\n"
            + "    lowp vec4 sum = texture2D(inputImageTexture, blurCoordinates[0]) * 0.2270270270;\n"
            + "    sum += (texture2D(inputImageTexture, blurCoordinates[1]) + texture2D(inputImageTexture, blurCoordinates[2])) * 0.3162162162;\n"
            + "    sum += (texture2D(inputImageTexture, blurCoordinates[3]) + texture2D(inputImageTexture, blurCoordinates[4])) * 0.0702702703;\n"
            + "    gl_FragColor = sum;\n}";

    public final boolean horizontal;
    /**
     * Multiplies the step between samples: 2 doubles the reach of the blur without adding taps.
     */
    public float sizeScale = 1.0f;
    public int texelWidthLocation;
    public int texelHeightLocation;

    public PassFilter(Context context, boolean horizontal) {
        super(context, PASS_VERTEX_SHADER, PASS_FRAGMENT_SHADER);
        this.horizontal = horizontal;
    }

    @Override
    public void initLocations() {
        super.initLocations();
        // Read from program once, here, so that applyMvpMatrix can set both values on every draw.
        texelWidthLocation = GLES20.glGetUniformLocation(program, "texelWidthOffset");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "texelHeightOffset");
    }

    @Override
    public void applyMvpMatrix() {
        super.applyMvpMatrix();
        // The step is in texture coordinates: sizeScale over the size in pixels. For example,
        // width 1080 and sizeScale 1 give about 0.000926, so samples fall 1.38 and 3.23 texels
        // away. With no width yet, or on the other axis, the step is 0 and all five reads hit the
        // same texel.
        GLES20.glUniform1f(texelWidthLocation, horizontal && width > 0 ? sizeScale / width : 0f);
        GLES20.glUniform1f(texelHeightLocation, !horizontal && height > 0 ? sizeScale / height : 0f);
    }
}
