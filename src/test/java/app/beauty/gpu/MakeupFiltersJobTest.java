/*
 * Drives LayerRenderer directly: it is initialised with a context, given one MakeupLayerSet per
 * face, then asked to apply one layer type of one face. Results are read from two of its maps:
 * filtersByType holds the filter objects, and applied holds the layer params that were used, under
 * keys that combine face and type.
 */
package app.beauty.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.beauty.render.LayerParams;
import app.beauty.render.MakeupLayerSet;
import beauty.BeautyParams;

/** The makeup tool's renderer builds its filters and hands each the layer the tool set. */
@RunWith(RobolectricTestRunner.class)
public class MakeupFiltersJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lipsLayerOfTheToolReachesTheLipstickFilter() {
        LayerRenderer renderer = new LayerRenderer(true);
        renderer.init(context);
        MakeupLayerSet face = new MakeupLayerSet();
        // Index 1 of the layer table is the lips layer, the same type number later passed to
        // applyLayer and used to look up LipStickFilter.
        LayerParams lips = face.layerTable.get(1);
        lips.opacity = 80;
        lips.progress = 100;
        lips.color = 0xFFC02040;
        lips.beautyParams = new BeautyParams();
        lips.beautyParams.strength = 50;
        renderer.setLayers(Collections.singletonList(face));

        // The first argument is the layer type and the second the face index; face 0 with type 1
        // is stored under key 0 * 16 + 1 = 1.
        renderer.applyLayer(1, 0);

        LipStickFilter filter = (LipStickFilter) renderer.filtersByType.get(1);
        assertEquals(0.4f, filter.intensity, 1e-6f);
        // Colour channels are normalised to 0..1, so the red byte 0xC0 (192) becomes 192 / 255 ≈
        // 0.753.
        assertEquals(0xC0 / 255f, filter.lipstickColor[0], 1e-6f);
        assertEquals(lips, renderer.applied.get(1));
    }

    @Test
    public void aFaceWithoutLayersIsLeftAlone() {
        LayerRenderer renderer = new LayerRenderer(true);
        renderer.init(context);
        renderer.setLayers(Collections.singletonList(new MakeupLayerSet()));
        renderer.applyLayer(1, 3);
        // Nothing may be recorded under the key for face 3, type 1, that is 3 * 16 + 1 = 49.
        assertNull(renderer.applied.get(3 * 16 + 1));
    }
}
