/*
 * Draws the lips material layer over face landmarks. prepare queues a DeferredRunnable holding the
 * params and resolves the lips color into the layer color. updateBuffers refreshes vertex
 * positions from FrameStore and rewrites the fixed face texture coordinates each time. It shares
 * the "/lips" resource path with the lipstick filter but reports filter type 10.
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

import app.task2.DeferredRunnable;

public final class LipsMaterialFilter extends BaseFilter {
    public static final int defaultIndex = 0;
    public final float[] landmarks = new float[274];

    public LipsMaterialFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPULipsMaterialFilter"));
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(this.vertexCoordCount * 4));
        ((Buffer) this.vertexBuffer).position(0);
        // Sized like the vertex buffer, vertexCoordCount floats at four bytes each, and filled in
        // updateBuffers.
        this.textureBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(this.vertexCoordCount * 4));
        ((Buffer) this.textureBuffer).position(0);
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.FACE_INDICES);
    }

    @Override
    public final int getFilterType() {
        return 10;
    }

    @Override
    public final String getResourcePath() {
        return "/lips";
    }

    @Override
    public final void applyParams(LayerParams layerParams) {
    }

    @Override
    public final void prepare(LayerParams layerParams) {
        super.prepare(layerParams);
        // The queued task holds the same LayerParams, so it can see the lips color written just
        // below.
        runOnDraw(new DeferredRunnable(20, this, layerParams));
        // A non-zero value from the beauty params replaces the layer's color
        if (layerParams.beautyParams != null) {
            int i = layerParams.beautyParams.lipsColor;
            if (i == 0) {
                i = layerParams.color;
            }
            layerParams.color = i;
        }
    }

    @Override
    public final void updateBuffers(int i, boolean mirrored) {
        ((Buffer) this.vertexBuffer).clear();
        float[] points = FrameStore.LandmarkProcessorHolder.instance.getFacePoints(this.landmarks, i);
        if (points != null) {
            this.vertexBuffer.put(points);
            ((Buffer) this.vertexBuffer).position(0);
        }
        ((Buffer) this.textureBuffer).clear();
        // Unlike the vertex data, these coordinates depend neither on the index nor on mirroring.
        this.textureBuffer.put(ShaderConstants.FACE_TEX_COORDS);
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
