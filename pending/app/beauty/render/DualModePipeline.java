/*
 * Picks one of two processors from a fixed mode given at construction and stores it in a single
 * field of the shared base type. Every later call reads the same mode to decide which concrete
 * type to cast that field to. Because mode is final and the constructor uses the same test, the
 * casts in getProcessor and setTransformMatrix always match the object actually built.
 */
package app.beauty.render;

import android.content.Context;

import java.nio.ByteBuffer;

import app.app.util.BufferUtil;
import app.gl.GlUtil;
import app.shader.ShaderConstants;
import makeup.gpu.BaseGlFilter;
import makeup.gpu.DualModeProcessor;
import makeup.gpu.ShapeProcessor;

public final class DualModePipeline extends BasePipeline {
    public final BaseGlFilter processor;
    /**
     * Fixed for the pipeline's lifetime; it must never disagree with the processor built below, or
     * the casts would throw ClassCastException.
     */
    public final int mode;

    public DualModePipeline(Context context, int mode) {
        super(context);
        this.mode = mode;
        // Mode 1 uses the shape processor, every other mode the dual-mode processor
        if (mode != 1) {
            DualModeProcessor p = new DualModeProcessor();
            // This branch uses the larger 1096-byte buffers with LARGE_MESH, while the shape
            // branch uses 424 bytes with MEDIUM_MESH.
            p.vertexBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(1096));
            p.textureBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(1096));
            p.meshBuffer = GlUtil.createBuffer(ShaderConstants.LARGE_MESH);
            processor = p;
        } else {
            ShapeProcessor p = new ShapeProcessor();
            p.vertexBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(424));
            p.textureBuffer = BufferUtil.wrap(ByteBuffer.allocateDirect(424));
            p.meshBuffer = GlUtil.createBuffer(ShaderConstants.MEDIUM_MESH);
            processor = p;
        }
    }

    @Override
    public final BaseGlFilter getProcessor() {
        // Mode 1 is read as the shape processor and any other mode as the dual-mode processor.
        switch (mode) {
            case 1:
                return (ShapeProcessor) processor;
            default:
                return (DualModeProcessor) processor;
        }
    }

    @Override
    public final void setTransformMatrix(float[] m) {
        // Both branches store the same reference; the cast is needed only because identityMatrix
        // is reached through the concrete type here.
        switch (mode) {
            case 1:
                ((ShapeProcessor) processor).identityMatrix = m;
                break;
            default:
                ((DualModeProcessor) processor).identityMatrix = m;
                break;
        }
    }
}
