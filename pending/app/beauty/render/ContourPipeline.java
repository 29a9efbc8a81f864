/*
 * Builds one ContourProcessor in the constructor and serves it as the pipeline's filter. Layer
 * lists and the transform matrix go directly onto it.
 */
package app.beauty.render;

import android.content.Context;

import java.nio.ByteBuffer;

import app.app.util.BufferUtil;
import app.gl.GlUtil;
import app.shader.ShaderConstants;
import makeup.gpu.BaseGlFilter;
import makeup.gpu.ContourProcessor;

public final class ContourPipeline extends BasePipeline {
    public final ContourProcessor processor;

    public ContourPipeline(Context context) {
        super(context);
        ContourProcessor p = new ContourProcessor();
        // Vertex and texture buffers share one direct size, the same 424 bytes that ShapePipeline
        // and the mode 1 branch of DualModePipeline pair with MEDIUM_MESH.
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
        // Only the array reference is kept, not a copy.
        getProcessor().identityMatrix = m;
    }
}
