/*
 * Blurs in two sweeps: the horizontal pass draws the input into its framebuffer, and the vertical
 * pass reads that result into its own framebuffer, whose texture is returned. Framebuffer, size
 * and destroy calls are handed to both passes, so each pass holds a framebuffer of the full size.
 */
package gpu.filter;

import android.content.Context;

import java.nio.FloatBuffer;

/** A horizontal pass followed by a vertical one, each into its own framebuffer. */
public final class TwoPassFilter extends BaseFilter {
    public PassFilter firstPass;
    public PassFilter secondPass;

    public TwoPassFilter(Context context) {
        super(context);
        firstPass = new PassFilter(context, true);
        secondPass = new PassFilter(context, false);
    }

    @Override
    public int renderToTexture(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The first pass runs first, and the second pass only ever sees its output texture, never
        // the original.
        return secondPass.renderToTexture(firstPass.renderToTexture(textureId, cubeBuffer, textureBuffer), cubeBuffer, textureBuffer);
    }

    @Override
    public void initFramebuffer(int width, int height) {
        firstPass.initFramebuffer(width, height);
        secondPass.initFramebuffer(width, height);
    }

    @Override
    public void releaseFramebuffer() {
        firstPass.releaseFramebuffer();
        secondPass.releaseFramebuffer();
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        firstPass.onInputSizeChanged(width, height);
        secondPass.onInputSizeChanged(width, height);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        firstPass.onOutputSizeChanged(width, height);
        secondPass.onOutputSizeChanged(width, height);
    }

    @Override
    public void destroy() {
        // The passes are destroyed before this filter's own resources.
        firstPass.destroy();
        secondPass.destroy();
        super.destroy();
    }
}
