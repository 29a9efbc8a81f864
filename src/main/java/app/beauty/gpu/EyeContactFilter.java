/*
 * Draws the eye-contact layer. prepare queues a PendingUpdate of type 0 that reloads the contact
 * texture from its bitmap, applyParams copies the resulting texture id, and bindUniforms binds it
 * on unit 2. Vertex positions come from FrameStore eye-contact points; texture coordinates and
 * indices are fixed.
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

public final class EyeContactFilter extends BaseFilter {
    public final float[] landmarks = new float[22];
    /**
     * -1 means no contact texture, and bindUniforms then binds nothing beyond the base uniforms.
     */
    public int textureId = -1;

    public EyeContactFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPUEyeContactFilter"));
        // 88 bytes hold exactly the 22 floats of the landmarks array.
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(88));
        this.textureBuffer = GlUtil.createFloatBuffer(ShaderConstants.EYE_CONTACT_TEX_COORDS);
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.EYE_CONTACT_INDICES);
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void bindUniforms() {
        super.bindUniforms();
        int i = this.textureId;
        if (i != -1) {
            GlUtil.bindTexture(this.layerTextureLocation, i, 2);
        }
    }

    @Override // app.beauty.gpu.BaseFilter
    public final int getFilterType() {
        return 9;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final String getResourcePath() {
        return "/contact";
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void applyParams(LayerParams layerParams) {
        this.textureId = layerParams.contactTextureId;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void setIntensity(float f) {
        // Doubles the requested value, so 0.5 gives an intensity of 1.0.
        this.intensity = f * 2.0f;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void prepare(LayerParams layerParams) {
        super.prepare(layerParams);
        // Without a bitmap no reload is queued, and contactTextureId keeps its current value.
        if (layerParams.contactBitmap != null) {
            runOnDraw(new PendingUpdate(layerParams, 0));
        }
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void updateBuffers(int i, boolean mirrored) {
        ((Buffer) this.vertexBuffer).clear();
        FrameStore frameStore = FrameStore.LandmarkProcessorHolder.instance;
        float[] points = this.landmarks;
        // The return is unused, so the vertices come only from what getEyeContactPoints writes
        // into the array.
        frameStore.getEyeContactPoints(points, i);
        this.vertexBuffer.put(points);
        ((Buffer) this.vertexBuffer).position(0);
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
