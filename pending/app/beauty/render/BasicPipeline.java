/*
 * Builds one BasicProcessor in the constructor and serves it as the pipeline's only filter. Layer
 * lists and the transform matrix are written straight onto that processor.
 */
package app.beauty.render;

import android.content.Context;

import java.nio.ByteBuffer;

import app.app.util.BufferUtil;
import app.gl.GlUtil;
import app.shader.ShaderConstants;
import makeup.gpu.BaseGlFilter;
import makeup.gpu.BasicProcessor;

public final class BasicPipeline extends BasePipeline {
    public final BasicProcessor processor;

    public BasicPipeline(Context context) {
        super(context);
        BasicProcessor p = new BasicProcessor();
        // Vertex and texture data get direct buffers of the same size, paired with a mesh built
        // from BASIC_MESH.
        p.vertexBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(232));
        p.textureBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(232));
        p.meshBuffer = GlUtil.createBuffer(ShaderConstants.BASIC_MESH);
        this.processor = p;
    }

    @Override
    public final BaseGlFilter getProcessor() {
        return processor;
    }

    @Override
    public final void setTransformMatrix(float[] m) {
        // The array is stored by reference, so later writes into it by the caller reach the
        // processor too.
        getProcessor().identityMatrix = m;
    }
}
