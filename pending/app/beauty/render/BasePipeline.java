/*
 * Abstract base for render pipelines that each wrap one GPU filter. Subclasses supply that filter
 * and take the transform matrix, and layer lists are written onto the filter.
 */
package app.beauty.render;

import android.content.Context;

import java.util.List;

import makeup.gpu.BaseGlFilter;

public abstract class BasePipeline {
    public final Context context;

    public BasePipeline(Context context) {
        this.context = context;
    }

    public abstract BaseGlFilter getProcessor();

    public void setLayers(List<MakeupLayerSet> layerSets) {
        getProcessor().layers = layerSets;
    }

    public abstract void setTransformMatrix(float[] matrix);
}
