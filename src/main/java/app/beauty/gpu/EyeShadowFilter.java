/*
 * Draws the eye-shadow layer on eye landmarks. prepare queues a MultiTask holding the params
 * through runOnDraw and then resolves the shadow color into the layer color. updateBuffers
 * refreshes vertex positions from FrameStore and picks plain or mirrored eye-shadow texture
 * coordinates. The eye index buffer is built once in the constructor.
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

import app.task.action.MultiTask;

public final class EyeShadowFilter extends BaseFilter {
    public static final int defaultIndex = 0;
    public final float[] landmarks = new float[106];

    public EyeShadowFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPUEyeShadowFilter"));
        // 424 bytes hold the 106 landmark floats; the texture buffer is given the same size.
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(424));
        this.textureBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(424));
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.EYE_INDICES);
    }

    @Override // app.beauty.gpu.BaseFilter
    public final int getFilterType() {
        return 7;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final String getResourcePath() {
        return "/shadow";
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void applyParams(LayerParams layerParams) {
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void prepare(LayerParams layerParams) {
        super.prepare(layerParams);
        // The task keeps this LayerParams object, so the color written below is what it sees if it
        // reads color after this method returns.
        runOnDraw(new MultiTask(14, this, layerParams));
        // A non-zero value from the beauty params replaces the layer's color
        if (layerParams.beautyParams != null) {
            int i = layerParams.beautyParams.shadowColor;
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
        float[] points = this.landmarks;
        frameStore.getEyePoints(points, i);
        this.vertexBuffer.put(points);
        ((Buffer) this.vertexBuffer).position(0);
        ((Buffer) this.textureBuffer).clear();
        // Eye-shadow coordinate tables are used here in place of the eye tables the lash and liner
        // filters use.
        this.textureBuffer.put(mirrored ? ShaderConstants.EYE_SHADOW_TEX_COORDS_MIRRORED : ShaderConstants.EYE_SHADOW_TEX_COORDS);
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
