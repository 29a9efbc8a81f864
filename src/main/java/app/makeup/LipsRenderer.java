package app.makeup;

import java.util.List;

import app.beauty.gpu.LayerRenderer;
import app.filter.model.LayerParams;
import app.sydeza.EditEffect;

/** The makeup renderer of a whole look: its layers with the look's face edits and adjust settings. */
public final class LipsRenderer extends LayerRenderer {
    public List<? extends EditEffect> shapes;
    public LayerParams params;

    public LipsRenderer(boolean offscreen) {
        super(offscreen);
    }
}
