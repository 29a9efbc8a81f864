/*
 * Renders the adjust page's photo through a single child pass: onInit builds an AdjustFilter and
 * registers it, and each draw copies the group's matrix and view size into it, chooses its
 * parameters and renders the texture to the screen. The pass's applyMvpMatrix uploads the seven
 * adjustment uniforms, using neutral values when no property is set. Draw does nothing until
 * onInit has run.
 */
package app.filter2;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.filter.model.FilterProperty;
import app.gl2.BaseFilter;

/**
 * The adjust page's render chain (FilterTextureView): one pass that applies the basic
 * adjustments of a {@link FilterProperty} — exposure, brightness, contrast, saturation,
 * temperature, tint (green), fade — or shows the photo as it is while {@link #showOrigin}.
 */
public final class SpecialEffectFilterGroup extends BaseFilter {
    public FilterProperty filterParams;
    /**
     * True gives the pass null params; every uniform then takes its neutral value (exposure 0,
     * contrast 1, fade 0 and so on), which leaves each pixel as it was.
     */
    public boolean showOrigin;
    /**
     * Null before onInit; draw returns early then.
     */
    private AdjustFilter adjustFilter;

    @Override
    public void onInit() {
        adjustFilter = new AdjustFilter(context);
        addFilter(adjustFilter);
    }

    @Override
    public void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        AdjustFilter filter = adjustFilter;
        if (filter == null) {
            return;
        }
        // Copied every frame so a changed transform or view size applies at once.
        filter.mvpMatrix = this.matrix;
        filter.onOutputSizeChanged(viewWidth, viewHeight);
        filter.params = showOrigin ? null : filterParams;
        filter.renderToScreen(textureId, vertexBuffer, texCoordBuffer);
    }

    /** Draws one frame of the texture to the current surface. */
    public void drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        draw(textureId, vertexBuffer, texCoordBuffer);
    }

    /** The adjustment pass. */
    static final class AdjustFilter extends gpu.filter.BaseFilter {
        /**
         * Steps run in order: exposure multiplies by 2^exposure (1 doubles), brightness adds,
         * contrast stretches about 0.5 (contrast 2 turns 0.75 into 1.0), saturation mixes toward
         * luminance, temperature adds a tenth of itself to red and takes it from blue, tint scales
         * green, and fade moves up to halfway to grey; the result is clamped and alpha is kept.
         */
        static final String FRAGMENT = "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float exposure;\n"
                + "uniform float brightness;\n"
                + "uniform float contrast;\n"
                + "uniform float saturation;\n"
                + "uniform float temperature;\n"
                + "uniform float tint;\n"
                + "uniform float fade;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec3 rgb = c.rgb * pow(2.0, exposure);\n"
                + "  rgb = rgb + vec3(brightness);\n"
                + "  rgb = (rgb - vec3(0.5)) * contrast + vec3(0.5);\n"
                + "  float l = dot(rgb, W);\n"
                + "  rgb = mix(vec3(l), rgb, saturation);\n"
                + "  rgb = rgb + vec3(temperature * 0.1, 0.0, -temperature * 0.1);\n"
                + "  rgb.g = rgb.g * tint;\n"
                + "  rgb = mix(rgb, vec3(0.5), fade * 0.5);\n"
                + "  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}";

        FilterProperty params;
        /**
         * Uniform handles, set by initLocations from the program.
         */
        private int exposureLoc;
        private int brightnessLoc;
        private int contrastLoc;
        private int saturationLoc;
        private int temperatureLoc;
        private int tintLoc;
        private int fadeLoc;

        AdjustFilter(Context context) {
            super(context, null, FRAGMENT);
        }

        @Override
        public void initLocations() {
            super.initLocations();
            exposureLoc = GLES20.glGetUniformLocation(program, "exposure");
            brightnessLoc = GLES20.glGetUniformLocation(program, "brightness");
            contrastLoc = GLES20.glGetUniformLocation(program, "contrast");
            saturationLoc = GLES20.glGetUniformLocation(program, "saturation");
            temperatureLoc = GLES20.glGetUniformLocation(program, "temperature");
            tintLoc = GLES20.glGetUniformLocation(program, "tint");
            fadeLoc = GLES20.glGetUniformLocation(program, "fade");
        }

        @Override
        public void applyMvpMatrix() {
            super.applyMvpMatrix();
            FilterProperty p = params;
            // Each fallback is the shader's identity value: 0 for added or blended terms, 1 for
            // multipliers.
            GLES20.glUniform1f(exposureLoc, p != null ? p.exposure : 0f);
            GLES20.glUniform1f(brightnessLoc, p != null ? p.brightness : 0f);
            GLES20.glUniform1f(contrastLoc, p != null ? p.contrast : 1f);
            GLES20.glUniform1f(saturationLoc, p != null ? p.saturation : 1f);
            GLES20.glUniform1f(temperatureLoc, p != null ? p.temperature : 0f);
            // The property's green value feeds the tint uniform.
            GLES20.glUniform1f(tintLoc, p != null ? p.green : 1f);
            GLES20.glUniform1f(fadeLoc, p != null ? p.fade : 0f);
        }
    }
}
