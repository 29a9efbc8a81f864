/*
 * Draws the lipstick layer. onInit looks up the color and pattern uniforms and resets intensity
 * and pattern type. applyParams derives color, mean color, pattern type, intensity and an optional
 * pattern texture from LayerParams, and bindUniforms uploads them. prepare only queues a
 * PendingUpdate of type 1 when a pattern bitmap exists, and updateBuffers refreshes vertex
 * positions from FrameStore.
 */
package app.beauty.gpu;

import assets.AssetReader;
import beauty.BeautyParams;
import buffer.BufferUtil;
import app.beauty.color.AppUtils;
import gl.GlUtil;
import landmark.FrameStore;
import app.beauty.render.LayerParams;
import shader.ShaderConstants;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class LipStickFilter extends BaseFilter {
    public static final int defaultIndex = 0;
    public int patternType;
    public int lipstickColorLocation;
    public int meanColorLocation;
    public int patternTypeLocation;
    public final float[] landmarks = new float[274];
    /**
     * -1 means no pattern texture; bindUniforms then skips binding unit 1.
     */
    public int textureId = -1;
    public float[] lipstickColor = new float[4];
    public float[] meanColor = new float[4];

    public LipStickFilter(Context context) {
        super(context, AssetReader.readAsset(context.getAssets(), "res/shader/GPULipStickFilter"));
        this.vertexBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(this.vertexCoordCount * 4));
        // Uses the buffer object GlUtil exposes rather than a new one, so rewinding it in
        // updateBuffers moves its position for every other holder of that object.
        this.textureBuffer = GlUtil.defaultTextureBuffer;
        this.indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.FACE_INDICES);
    }

    @Override
    public final void onInit() {
        super.onInit();
        if (this.initialized) {
            this.lipstickColorLocation = GLES20.glGetUniformLocation(this.programId, "lipstickColor");
            this.meanColorLocation = GLES20.glGetUniformLocation(this.programId, "meanColor");
            this.patternTypeLocation = GLES20.glGetUniformLocation(this.programId, "patternType");
        }
        // Runs whether or not the uniform lookup happened, so every onInit resets intensity to 0.7
        // and pattern type to 0 until applyParams sets them.
        this.intensity = 0.7f;
        this.patternType = 0;
    }

    @Override
    public final void bindUniforms() {
        super.bindUniforms();
        if (this.textureId != -1) {
            GlUtil.bindTexture(this.layerTextureLocation, this.textureId, 1);
        }
        GLES20.glUniform1i(this.patternTypeLocation, this.patternType);
        // Each upload sends one vec4, so meanColor and lipstickColor need at least four floats.
        GLES20.glUniform4fv(this.meanColorLocation, 1, this.meanColor, 0);
        GLES20.glUniform4fv(this.lipstickColorLocation, 1, this.lipstickColor, 0);
    }

    @Override
    public final int getFilterType() {
        return 1;
    }

    @Override
    public final String getResourcePath() {
        return "/lips";
    }

    @Override
    public final void applyParams(LayerParams layerParams) {
        this.lipstickColor = AppUtils.toRgbaArray(layerParams.color);
        // Keeps the params' array itself, not a copy, so later changes to it reach the uniform.
        this.meanColor = layerParams.meanColor;
        this.patternType = layerParams.patternType;
        // Opacity and progress are percentages: opacity 80 and progress 50 give 0.4. A strength of
        // 50 without fullStrength then halves that to 0.2.
        float f = layerParams.opacity / 100.0f * layerParams.progress / 100.0f;
        BeautyParams beautyParams = layerParams.beautyParams;
        // Scaled by the beauty params' strength unless they ask for full strength
        if (beautyParams != null && !beautyParams.fullStrength) {
            f *= beautyParams.strength / 100.0f;
        }
        this.intensity = f;
        if (layerParams.patternBitmap != null) {
            int i = layerParams.patternTextureId;
            // A texture is loaded once and its id cached back into the params, so later calls
            // reuse it.
            if (i == -1) {
                i = GlUtil.loadTexture(layerParams.patternBitmap);
                layerParams.patternTextureId = i;
            }
            this.textureId = i;
        }
    }

    @Override
    public final void prepare(LayerParams layerParams) {
        // Does not call super.prepare, unlike the other filters here.
        if (layerParams.patternBitmap != null) {
            runOnDraw(new PendingUpdate(layerParams, 1));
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
        ((Buffer) this.textureBuffer).position(0);
        ((Buffer) this.indexBuffer).position(0);
    }
}
