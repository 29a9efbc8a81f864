/*
 * Draws the blush layer over detected face landmarks. The constructor loads the blush shader and
 * builds the vertex, texture and index buffers. prepare resolves the layer color, and
 * updateBuffers refreshes vertex positions from the shared FrameStore. Texture coordinates and
 * indices stay fixed; only the vertex data changes.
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

public final class BlushFilter extends BaseFilter {
    /**
     * Scratch array handed to getFacePoints on every update and reused across calls.
     */
    public final float[] landmarks = new float[274];

    public BlushFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPUBlushFilter"));
        // Four bytes per float, sized from the base class's vertexCoordCount; a points array
        // longer than that makes put throw BufferOverflowException.
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(this.vertexCoordCount * 4));
        this.textureBuffer = GlUtil.createFloatBuffer(ShaderConstants.BLUSH_TEX_COORDS);
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.FACE_INDICES);
    }

    @Override // app.beauty.gpu.BaseFilter
    public final int getFilterType() {
        return 2;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final String getResourcePath() {
        return "/blush";
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void applyParams(LayerParams layerParams) {
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void prepare(LayerParams layerParams) {
        super.prepare(layerParams);
        // A non-zero value from the beauty params replaces the layer's color
        if (layerParams.beautyParams != null) {
            int i = layerParams.beautyParams.blushColor;
            if (i == 0) {
                i = layerParams.color;
            }
            layerParams.color = i;
        }
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void updateBuffers(int i, boolean mirrored) {
        ((Buffer) this.vertexBuffer).clear();
        FrameStore frameStore = FrameStore.LandmarkProcessorHolder.instance;
        float[] points = frameStore.getFacePoints(this.landmarks, i);
        // With no points, the cleared buffer keeps its old data at position 0 with its limit at
        // capacity, and that is what GL reads.
        if (points != null) {
            this.vertexBuffer.put(points);
            ((Buffer) this.vertexBuffer).position(0);
        }
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
