/*
 * Builds one ToneCurveProcessor up front and serves it as the pipeline's filter. Layers and the
 * transform matrix are written onto it.
 */
package app.beauty.render;

import android.content.Context;

import java.nio.ByteBuffer;

import app.app.util.BufferUtil;
import app.gl.GlUtil;
import app.shader.ShaderConstants;
import makeup.gpu.BaseGlFilter;
import makeup.gpu.ToneCurveProcessor;

public final class ShapePipeline extends BasePipeline {
    public final ToneCurveProcessor processor;

    public ShapePipeline(Context context) {
        super(context);
        ToneCurveProcessor p = new ToneCurveProcessor();
        // The 424-byte direct buffers with MEDIUM_MESH are the same setup ContourPipeline uses.
        p.vertexBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(424));
        p.textureBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(424));
        p.meshBuffer = GlUtil.createBuffer(ShaderConstants.MEDIUM_MESH);
        this.processor = p;
    }

    @Override
    public final BaseGlFilter getProcessor() {
        return processor;
    }

    @Override
    public final void setTransformMatrix(float[] m) {
        // The array is kept by reference, so later changes the caller makes to it reach the
        // processor.
        getProcessor().identityMatrix = m;
    }
}
