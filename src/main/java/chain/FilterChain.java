package chain;

import java.util.List;

import app.gl2.BaseFilter;
import face.OverlayImage;

/**
 * A chain of filters in fixed slots, built by initFilters when the renderer's surface is created;
 * draw() runs the slots in turn. effectsDisabled shows the picture without the optional slots.
 */
public abstract class FilterChain extends BaseFilter {
    public boolean effectsDisabled;

    public abstract void initFilters();

    @Override
    public final void onInit() {
        initFilters();
    }

    @SuppressWarnings("unchecked")
    public final void setFilter(int slot, gpu.filter.BaseFilter filter) {
        List<Object> list = filters;
        while (list.size() <= slot) {
            list.add(null);
        }
        list.set(slot, filter);
    }

    public final void resetFilters() {
        releaseFilters();
    }

    public void setOverlay(OverlayImage overlay) {
    }
}
