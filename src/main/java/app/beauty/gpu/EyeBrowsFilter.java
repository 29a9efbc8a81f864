/*
 * Draws the eyebrow layer. Each update copies brow landmark positions from FrameStore into the
 * vertex buffer and refills the texture buffer with plain or mirrored brow coordinates. The brow
 * index buffer stays fixed.
 */
package app.beauty.gpu;

import assets.AssetReader;
import buffer.BufferUtil;
import gl.GlUtil;
import landmark.FrameStore;
import app.beauty.render.LayerParams;
import shader.ShaderConstants;

import android.content.Context;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class EyeBrowsFilter extends BaseFilter {
    /**
     * 58 floats match the 232-byte vertex buffer below at four bytes each.
     */
    public final float[] landmarks = new float[58];

    public EyeBrowsFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPUEyeBrowsFilter"));
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(232));
        this.textureBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(232));
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.BROW_INDICES);
    }

    @Override // app.beauty.gpu.BaseFilter
    public final int getFilterType() {
        return 4;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final String getResourcePath() {
        return "/brows";
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void applyParams(LayerParams layerParams) {
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void updateBuffers(int i, boolean mirrored) {
        ((Buffer) this.vertexBuffer).clear();
        FrameStore frameStore = FrameStore.LandmarkProcessorHolder.instance;
        float[] points = this.landmarks;
        // The return value is ignored, so the code relies on getBrowPoints writing into the passed
        // array; values from the previous call remain if it writes nothing.
        frameStore.getBrowPoints(points, i);
        this.vertexBuffer.put(points);
        ((Buffer) this.vertexBuffer).position(0);
        ((Buffer) this.textureBuffer).clear();
        // Texture coordinates are rewritten each call because mirrored can differ from one call to
        // the next.
        this.textureBuffer.put(mirrored ? ShaderConstants.BROW_TEX_COORDS_MIRRORED : ShaderConstants.BROW_TEX_COORDS);
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
