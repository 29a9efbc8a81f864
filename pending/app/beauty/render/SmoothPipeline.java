/*
 * Builds one SmoothProcessor up front and serves it as the pipeline's filter. Layers and the
 * transform matrix are written onto it.
 */
package app.beauty.render;

import android.content.Context;

import java.nio.ByteBuffer;

import app.app.util.BufferUtil;
import app.gl.GlUtil;
import app.shader.ShaderConstants;
import makeup.gpu.BaseGlFilter;
import makeup.gpu.SmoothProcessor;

public final class SmoothPipeline extends BasePipeline {
    public final SmoothProcessor processor;

    public SmoothPipeline(Context context) {
        super(context);
        SmoothProcessor p = new SmoothProcessor();
        // This pipeline has the smallest buffers here, 88 bytes, paired with SMALL_MESH.
        p.vertexBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(88));
        p.textureBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(88));
        p.meshBuffer = GlUtil.createBuffer(ShaderConstants.SMALL_MESH);
        // It is also the only pipeline here that presets vertex and texture coordinate arrays,
        // taken from GlUtil's shared constants.
        p.vertexCoords = GlUtil.VERTEX_COORDS;
        p.textureCoords = GlUtil.TEXTURE_COORDS;
        this.processor = p;
    }

    @Override
    public final BaseGlFilter getProcessor() {
        return processor;
    }

    @Override
    public final void setTransformMatrix(float[] m) {
        getProcessor().identityMatrix = m;
    }
}
