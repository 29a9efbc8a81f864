/*
 * Builds one EyeLashFilter up front and serves it as the pipeline's filter. Layers and the
 * transform matrix are written onto it.
 */
package app.beauty.render;

import android.content.Context;

import java.nio.ByteBuffer;

import app.app.util.BufferUtil;
import app.gl.GlUtil;
import app.shader.ShaderConstants;
import makeup.gpu.BaseGlFilter;
import makeup.gpu.EyeLashFilter;

public final class ToneCurvePipeline extends BasePipeline {
    public final EyeLashFilter processor;

    public ToneCurvePipeline(Context context) {
        super(context);
        EyeLashFilter p = new EyeLashFilter();
        // The 1096-byte buffers with LARGE_MESH match the non-shape branch of DualModePipeline and
        // the lips filter in LandmarkPipeline.
        p.vertexBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(1096));
        p.textureBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(1096));
        p.meshBuffer = GlUtil.createBuffer(ShaderConstants.LARGE_MESH);
        this.processor = p;
    }

    @Override
    public final BaseGlFilter getProcessor() {
        return processor;
    }

    @Override
    public final void setTransformMatrix(float[] m) {
        // Stored by reference, not copied.
        getProcessor().identityMatrix = m;
    }
}
