/*
 * Draws the eyeliner layer on eye landmarks with the same geometry as the eyelash filter: fixed
 * eye indices, vertex positions refreshed from FrameStore, and plain or mirrored eye texture
 * coordinates on each update. prepare additionally substitutes the beauty params' liner color for
 * the layer color.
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

public final class EyeLinerFilter extends BaseFilter {
    /**
     * 106 floats, four bytes each, match the 424-byte vertex and texture buffers.
     */
    public final float[] landmarks = new float[106];

    public EyeLinerFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPUEyeLinerFilter"));
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(424));
        this.textureBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(424));
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.EYE_INDICES);
    }

    @Override // app.beauty.gpu.BaseFilter
    public final int getFilterType() {
        return 6;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final String getResourcePath() {
        return "/liner";
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void applyParams(LayerParams layerParams) {
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void prepare(LayerParams layerParams) {
        super.prepare(layerParams);
        // A non-zero value from the beauty params replaces the layer's color
        if (layerParams.beautyParams != null) {
            int i = layerParams.beautyParams.linerColor;
            if (i == 0) {
                i = layerParams.color;
            }
            // The override writes into the shared LayerParams, so anything reading color later
            // sees the liner color.
            layerParams.color = i;
        }
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void updateBuffers(int i, boolean mirrored) {
        ((Buffer) this.vertexBuffer).clear();
        FrameStore frameStore = FrameStore.LandmarkProcessorHolder.instance;
        float[] points = this.landmarks;
        // The array must be filled by getEyePoints because its return is unused.
        frameStore.getEyePoints(points, i);
        this.vertexBuffer.put(points);
        ((Buffer) this.vertexBuffer).position(0);
        ((Buffer) this.textureBuffer).clear();
        // Mirrored frames pick the mirrored coordinate table.
        this.textureBuffer.put(mirrored ? ShaderConstants.EYE_TEX_COORDS_MIRRORED : ShaderConstants.EYE_TEX_COORDS);
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
