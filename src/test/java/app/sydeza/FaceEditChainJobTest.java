/*
 * Checks, under Robolectric, that a list filter chain holding one edit effect lays out four passes
 * in a fixed order once it is initialised against an effect pipeline's context, and that pushing
 * the chain's edits into its grouped skin pass sets that pass's parameters.
 */
package app.sydeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gl2.EffectPipeline;
import gpu.filter.FilterGroup;
import gpu.filter.PassThroughFilter;
import gpu.filter.ScreenOutputFilter;

/** The face-size tool's chain builds its passes and the face edits set the skin pass's parameters. */
@RunWith(RobolectricTestRunner.class)
public class FaceEditChainJobTest {
    @Test
    public void chainBuildsItsPassesWithTheToolsEdits() {
        EditEffect edit = new EditEffect();
        edit.intensity = 0.5f;
        edit.scaleX = 0.3f;
        ListFilterChain chain = new ListFilterChain(false);
        chain.filters = Collections.singletonList(edit);
        EffectPipeline pipeline = new EffectPipeline(chain, RuntimeEnvironment.getApplication());
        // The chain is initialised with the pipeline's context, so the pipeline has to be built
        // first, around this same chain.
        chain.init(pipeline.context);

        assertTrue(chain.getFilter(0) instanceof PassThroughFilter);
        assertTrue(chain.getFilter(2) instanceof FaceMeshFilter);
        assertTrue(chain.getFilter(3) instanceof ScreenOutputFilter);
        // Index 1 is cast to FilterGroup, so if the pass order changed this line would throw
        // ClassCastException before any parameter is checked.
        FilterGroup skin = (FilterGroup) chain.getFilter(1);
        skin.setLandmarks(chain.filters);
        // scaleX reaches the dual pass unchanged at 0.3, while the texel pass is expected to hold
        // 0.4 from an edit intensity of 0.5, so that value is mapped, not copied.
        assertEquals(0.3f, skin.dualFilter.scaleX, 1e-6f);
        assertEquals(0.4f, skin.texelFilter.intensity, 1e-6f);
    }
}
