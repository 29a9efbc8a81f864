/*
 * Chains up to four layer filters into one look: each render feeds the texture that one layer
 * draws into the next layer. Framebuffer, size and destroy calls are passed on to every layer that
 * is set. The layer fields are read anew on each call, so a layer assigned or cleared between
 * frames takes part from the next call on.
 */
package gpu.filter;

import android.content.Context;

import java.nio.FloatBuffer;

import filter.BaseLayerFilter;
import filter.DetailLayerFilter;
import filter.OverlayLayerFilter;

/**
 * The layer passes of one look, in order: base (lookup), input (blur radius), overlay (picture by
 * intensity) and detail; mix is the look's strength. Missing layers are skipped.
 */
public final class MultiFilterGroup extends BaseFilter {
    public float mix;
    public BaseLayerFilter baseLayer;
    public ImageInputFilter inputFilter;
    public OverlayLayerFilter overlayLayer;
    public DetailLayerFilter detailLayer;

    public MultiFilterGroup(Context context, String vertexShader, String fragmentShader) {
        super(context, vertexShader, fragmentShader);
    }

    /**
     * Builds a fresh array in fixed order on each call, nulls included, and the callers skip the
     * nulls.
     */
    private BaseFilter[] layers() {
        return new BaseFilter[]{baseLayer, inputFilter, overlayLayer, detailLayer};
    }

    @Override
    public int renderToTexture(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // With no layer set, the loop does nothing and the input texture id comes back unchanged.
        int out = textureId;
        for (BaseFilter layer : layers()) {
            if (layer != null) {
                // Example: with base and overlay set and texture 5 in, base returns its output
                // texture, overlay draws from that, and overlay's result is returned.
                out = layer.renderToTexture(out, cubeBuffer, textureBuffer);
            }
        }
        return out;
    }

    @Override
    public void initFramebuffer(int width, int height) {
        for (BaseFilter layer : layers()) {
            if (layer != null) layer.initFramebuffer(width, height);
        }
    }

    @Override
    public void releaseFramebuffer() {
        for (BaseFilter layer : layers()) {
            if (layer != null) layer.releaseFramebuffer();
        }
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        for (BaseFilter layer : layers()) {
            if (layer != null) layer.onInputSizeChanged(width, height);
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (BaseFilter layer : layers()) {
            if (layer != null) layer.onOutputSizeChanged(width, height);
        }
    }

    /**
     * The layers are destroyed before this filter's own resources.
     */
    @Override
    public void destroy() {
        for (BaseFilter layer : layers()) {
            if (layer != null) layer.destroy();
        }
        super.destroy();
    }
}
