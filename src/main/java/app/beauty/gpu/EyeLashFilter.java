/*
 * Draws the eyelash layer. Each update copies eye landmark positions from FrameStore into the
 * vertex buffer and refills the texture buffer with the plain or mirrored eye coordinates. The eye
 * index buffer is fixed.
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

public final class EyeLashFilter extends BaseFilter {
    /**
     * 106 floats fill the 424-byte vertex buffer at four bytes each.
     */
    public final float[] landmarks = new float[106];

    public EyeLashFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPUEyeLashFilter"));
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(424));
        this.textureBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(424));
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.EYE_INDICES);
    }

    @Override // app.beauty.gpu.BaseFilter
    public final int getFilterType() {
        return 5;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final String getResourcePath() {
        return "/lash";
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void applyParams(LayerParams layerParams) {
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void updateBuffers(int i, boolean mirrored) {
        ((Buffer) this.vertexBuffer).clear();
        FrameStore frameStore = FrameStore.LandmarkProcessorHolder.instance;
        float[] points = this.landmarks;
        // Relies on getEyePoints writing into the array, since its return is unused.
        frameStore.getEyePoints(points, i);
        this.vertexBuffer.put(points);
        ((Buffer) this.vertexBuffer).position(0);
        ((Buffer) this.textureBuffer).clear();
        this.textureBuffer.put(mirrored ? ShaderConstants.EYE_TEX_COORDS_MIRRORED : ShaderConstants.EYE_TEX_COORDS);
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
