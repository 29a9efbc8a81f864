package app.beauty.gpu;

import android.opengl.GLES20;
import android.util.SparseArray;

import java.nio.FloatBuffer;
import java.util.List;

import app.beauty.render.LayerParams;
import app.beauty.render.MakeupLayerSet;
import gl.GlUtil;

/**
 * The makeup tool's renderer: the picture with each face's makeup layers blended over it. Each
 * category of a face's layer set (MakeupLayerSet key) has its filter (getFilterType); applyLayer
 * hands a face's layer of one category to that filter, and draw() draws every applied layer of
 * every face. Eye categories (brows, lashes, liner, shadow, iris) are drawn once per eye.
 */
public class LayerRenderer extends app.gl2.BaseFilter {
    public final boolean offscreen;
    public List<MakeupLayerSet> layers;
    public final SparseArray<BaseFilter> filtersByType = new SparseArray<>();
    /** Key face * 16 + category: the layers handed to their filter. */
    public final SparseArray<LayerParams> applied = new SparseArray<>();
    private gpu.filter.BaseFilter screenPass;
    private int[] framebuffer;
    private int[] framebufferTexture;

    public LayerRenderer(boolean offscreen) {
        this.offscreen = offscreen;
    }

    @Override
    public void onInit() {
        BaseFilter[] all = {new LipStickFilter(context), new BlushFilter(context), new ContourFilter(context),
                new EyeBrowsFilter(context), new EyeLashFilter(context), new EyeLinerFilter(context),
                new EyeShadowFilter(context), new EyeContactFilter(context), new LipsMaterialFilter(context)};
        for (BaseFilter filter : all) {
            filtersByType.put(filter.getFilterType(), filter);
        }
    }

    public void setLayers(List<MakeupLayerSet> layers) {
        this.layers = layers;
    }

    public List<MakeupLayerSet> getGroups() {
        return layers;
    }

    public void setGroups(List<MakeupLayerSet> groups) {
        this.layers = groups;
    }

    /** Hands the face's layer of the category to its filter, to be drawn from the next frame on. */
    public void applyLayer(int category, int faceIndex) {
        BaseFilter filter = filtersByType.get(category);
        if (filter == null || layers == null || faceIndex < 0 || faceIndex >= layers.size()) {
            return;
        }
        LayerParams layer = layers.get(faceIndex).layerTable.get(category);
        filter.prepare(layer);
        filter.applyParams(layer);
        applied.put(faceIndex * 16 + category, layer);
    }

    public void updatePart(int category, int faceIndex) {
        applyLayer(category, faceIndex);
    }

    private static boolean perEye(int category) {
        return category >= 4 && category <= 9;
    }

    @Override
    public void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        if (screenPass == null) {
            screenPass = new gpu.filter.BaseFilter(context);
        }
        gpu.filter.BaseFilter pass = screenPass;
        pass.onInputSizeChanged(frameWidth, frameHeight);
        pass.onOutputSizeChanged(viewWidth, viewHeight);
        if (framebuffer == null) {
            framebuffer = new int[1];
            framebufferTexture = new int[1];
            GlUtil.createFramebuffers(frameWidth, frameHeight, framebuffer, framebufferTexture);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        pass.init();
        GLES20.glUseProgram(pass.program);
        pass.drawWithTexture(textureId, this.vertexBuffer, this.texCoordBuffer);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        for (int i = 0; i < applied.size(); i++) {
            int face = applied.keyAt(i) / 16, category = applied.keyAt(i) % 16;
            BaseFilter filter = filtersByType.get(category);
            if (perEye(category)) {
                filter.drawLayer(face * 2, false, textureId);
                filter.drawLayer(face * 2 + 1, true, textureId);
            } else {
                filter.drawLayer(face, false, textureId);
            }
        }
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        pass.renderToScreen(framebufferTexture[0], vertexBuffer, texCoordBuffer);
    }
}
