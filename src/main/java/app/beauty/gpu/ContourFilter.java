/*
 * Draws the contour layer from face landmarks with five extra textures beyond the base input.
 * applyParams copies the five texture ids from LayerParams, and onInit looks up the matching
 * sampler uniforms. bindUniforms binds each present texture to units 7 through 11, and release
 * deletes them. prepare queues a task holding the params and then resolves the layer color, while
 * updateBuffers reloads vertex positions from FrameStore for the given index.
 */
package app.beauty.gpu;

import assets.AssetReader;
import buffer.BufferUtil;
import gl.GlUtil;
import landmark.FrameStore;
import app.beauty.render.LayerParams;
import shader.ShaderConstants;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.task2.DeferredRunnable;

public final class ContourFilter extends BaseFilter {
    public static final int defaultIndex = 0;
    /**
     * Texture ids copied from LayerParams by applyParams; an id of -1 is skipped by bindUniforms.
     */
    public int texture8Id;
    public int texture9Id;
    public int texture10Id;
    public int texture11Id;
    public int texture12Id;
    /**
     * Uniform locations for inputTexture8 to inputTexture12, set only when onInit finds the base
     * program initialized; otherwise they stay 0.
     */
    public int texture8Location;
    public int texture9Location;
    public int texture10Location;
    public int texture11Location;
    public int texture12Location;
    public final float[] landmarks = new float[274];

    public ContourFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPUContourFilter"));
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(this.vertexCoordCount * 4));
        ((Buffer) this.vertexBuffer).position(0);
        this.textureBuffer = GlUtil.createFloatBuffer(ShaderConstants.FACE_TEX_COORDS);
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.FACE_INDICES);
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void release() {
        // The base class is released first, then each of the five ids is passed to
        // GlUtil.deleteTexture.
        super.release();
        GlUtil.deleteTexture(this.texture8Id);
        GlUtil.deleteTexture(this.texture9Id);
        GlUtil.deleteTexture(this.texture10Id);
        GlUtil.deleteTexture(this.texture11Id);
        GlUtil.deleteTexture(this.texture12Id);
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void onInit() {
        super.onInit();
        if (this.initialized) {
            this.texture8Location = GLES20.glGetUniformLocation(this.programId, "inputTexture8");
            this.texture9Location = GLES20.glGetUniformLocation(this.programId, "inputTexture9");
            this.texture10Location = GLES20.glGetUniformLocation(this.programId, "inputTexture10");
            this.texture11Location = GLES20.glGetUniformLocation(this.programId, "inputTexture11");
            this.texture12Location = GLES20.glGetUniformLocation(this.programId, "inputTexture12");
        }
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void bindUniforms() {
        super.bindUniforms();
        // Nothing extra is bound while the base input texture id is 0.
        if (this.inputTextureId != 0) {
            int id8 = this.texture8Id;
            if (id8 != -1) {
                // The unit is one below the uniform's number: inputTexture8 gets unit 7, and so on
                // up to inputTexture12 on unit 11.
                GlUtil.bindTexture(this.texture8Location, id8, 7);
            }
            int id9 = this.texture9Id;
            if (id9 != -1) {
                GlUtil.bindTexture(this.texture9Location, id9, 8);
            }
            int id10 = this.texture10Id;
            if (id10 != -1) {
                GlUtil.bindTexture(this.texture10Location, id10, 9);
            }
            int id11 = this.texture11Id;
            if (id11 != -1) {
                GlUtil.bindTexture(this.texture11Location, id11, 10);
            }
            int id12 = this.texture12Id;
            if (id12 != -1) {
                GlUtil.bindTexture(this.texture12Location, id12, 11);
            }
        }
    }

    @Override // app.beauty.gpu.BaseFilter
    public final int getFilterType() {
        return 3;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final String getResourcePath() {
        return "/contour";
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void applyParams(LayerParams layerParams) {
        // The names shift by seven: contourTexture1 feeds inputTexture8, so contourTexture3 ends
        // up on inputTexture10 and unit 9.
        this.texture8Id = layerParams.contourTexture1;
        this.texture9Id = layerParams.contourTexture2;
        this.texture10Id = layerParams.contourTexture3;
        this.texture11Id = layerParams.contourTexture4;
        this.texture12Id = layerParams.contourTexture5;
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void prepare(LayerParams layerParams) {
        super.prepare(layerParams);
        // The queued DeferredRunnable holds this same LayerParams object, so the color assignment
        // below is visible to it if it runs afterwards.
        runOnDraw(new DeferredRunnable(19, this, layerParams));
        // A non-zero value from the beauty params replaces the layer's color
        if (layerParams.beautyParams != null) {
            int contourColor = layerParams.beautyParams.contourColor;
            if (contourColor == 0) {
                contourColor = layerParams.color;
            }
            layerParams.color = contourColor;
        }
    }

    @Override // app.beauty.gpu.BaseFilter
    public final void updateBuffers(int index, boolean mirrored) {
        ((Buffer) this.vertexBuffer).clear();
        // getFacePoints may return null; the buffer is then left cleared with its old data at
        // position 0.
        float[] points = FrameStore.LandmarkProcessorHolder.instance.getFacePoints(this.landmarks, index);
        if (points != null) {
            this.vertexBuffer.put(points);
            ((Buffer) this.vertexBuffer).position(0);
        }
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
