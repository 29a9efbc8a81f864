/*
 * Groups the per-session render state. The constructor creates a fresh layer set with eleven
 * layers, an edit effect and layer params, and the state table starts empty.
 */
package app.beauty.render;

import android.util.SparseArray;

import app.sydeza.EditEffect;
import app.filter.model.LayerParams;

public final class RenderSession {
    public LayerParams transformState;
    public final MakeupLayerSet layerSet;
    public final EditEffect pipelineCache;
    public final SparseArray<LayerState> pipelines = new SparseArray<>();

    public RenderSession() {
        this.pipelineCache = new EditEffect();
        this.layerSet = new MakeupLayerSet();
        this.transformState = new LayerParams();
    }
}
