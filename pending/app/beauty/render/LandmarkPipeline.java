/*
 * Runs two processors back to back on one texture: a ContourShapeProcessor, then a LipsFilter.
 * Only the contour processor is exposed through getProcessor, so setLayers and setTransformMatrix
 * are overridden to push the same layer list and matrix array onto both. process feeds the contour
 * output into the lips filter and returns the final texture id.
 */
package app.beauty.render;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.List;

import app.app.util.BufferUtil;
import app.bitmap.FileShareUtils;
import app.gl.GlUtil;
import app.shader.ShaderConstants;
import makeup.gpu.BaseGlFilter;
import makeup.gpu.ContourShapeProcessor;
import makeup.gpu.LipsFilter;

public final class LandmarkPipeline extends BasePipeline {
    public final ContourShapeProcessor contourProcessor;
    public final LipsFilter shapeProcessor;

    public LandmarkPipeline(Context context) {
        super(context);
        ContourShapeProcessor cp = new ContourShapeProcessor();
        // The contour processor gets two four-element value arrays and fresh id arrays, and no
        // vertex buffers or mesh.
        cp.primaryValues = new float[4];
        cp.secondaryValues = new float[4];
        cp.textureIds = GlUtil.newIdArray();
        cp.frameBufferIds = GlUtil.newIdArray();
        this.contourProcessor = cp;

        LipsFilter ls = new LipsFilter();
        ls.points = new float[274];
        ls.vertexBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(1096));
        // Rewinding to position 0 makes GL reads start at the first byte whatever position the
        // wrapped buffer came back with.
        ls.vertexBuffer.position(0);
        ls.textureBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(1096));
        ls.textureBuffer.position(0);
        ls.meshBuffer = GlUtil.createBuffer(ShaderConstants.LARGE_MESH);
        this.shapeProcessor = ls;
    }

    @Override
    public final BaseGlFilter getProcessor() {
        return contourProcessor;
    }

    @Override
    public final void setLayers(List<MakeupLayerSet> layers) {
        // The base call only reaches the contour processor returned by getProcessor, so the lips
        // filter needs its own assignment.
        super.setLayers(layers);
        shapeProcessor.layers = layers;
    }

    @Override
    public final void setTransformMatrix(float[] m) {
        contourProcessor.identityMatrix = m;
        // Both processors share the one array, so a change to it affects both passes.
        shapeProcessor.identityMatrix = m;
    }

    /**
     * Runs the texture through both processors in turn; on error the last result is returned.
     */
    public final int process(int textureId) {
        // Example: with input 5, if the contour pass returns 7 and the lips pass throws, 7 is
        // returned; if the contour pass throws, 5 comes back unchanged.
        try {
            if (contourProcessor != null) {
                textureId = contourProcessor.render(textureId);
            }
            if (shapeProcessor != null) {
                textureId = shapeProcessor.render(textureId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileShareUtils.recordError(e);
        }
        return textureId;
    }
}
