package app.zoom;

import android.content.Context;
import android.util.AttributeSet;

import app.sydeza.EditEffect;
import app.sydeza.ListFilterChain;
import app.gl2.BaseFilter;
import app.gl2.EffectPipeline;

import java.util.List;

/**
 * Specialized GL host subclass that updates face warp parameters
 * within the rendering pipeline.
 */
public class FaceParamsListener extends EditSurfaceHost {

    public FaceParamsListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list itself is assigned to the chain, not copied, and only when the chain is a
     * ListFilterChain. A redraw is requested either way once a renderer exists.
     */
    public void setFaceParamsChange(List<EditEffect> effects) {
        EffectPipeline renderer = this.renderer;
        if (renderer != null) {
            BaseFilter chain = renderer.chain;
            if (chain instanceof ListFilterChain) {
                ((ListFilterChain) chain).filters = effects;
            }
            requestRender();
        }
    }
}
