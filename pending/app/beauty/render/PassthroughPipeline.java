/*
 * Wraps a PassthroughProcessor as the pipeline's filter. Unlike the other pipelines here, it gets
 * no vertex, texture or mesh buffers at construction.
 */
package app.beauty.render;

import android.content.Context;

import makeup.gpu.BaseGlFilter;
import makeup.gpu.PassthroughProcessor;

public final class PassthroughPipeline extends BasePipeline {
    public final PassthroughProcessor processor;

    public PassthroughPipeline(Context context) {
        super(context);
        this.processor = new PassthroughProcessor();
    }

    @Override
    public final BaseGlFilter getProcessor() {
        return processor;
    }

    @Override
    public final void setTransformMatrix(float[] m) {
        // The matrix reference is stored as given.
        getProcessor().identityMatrix = m;
    }
}
