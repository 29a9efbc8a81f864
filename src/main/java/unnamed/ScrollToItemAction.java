/*
 * Scrolls a RecyclerView to centre the item at one adapter position across its width, then posts
 * follow-up work for that position; run casts the view, so the list must be a RecyclerView.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Moves a tool list so that one item stands in its middle, then redraws the item. */
public final class ScrollToItemAction implements Runnable {
    private final View list;
    private final BaseItemAdapter<?, ?> adapter;
    private final int position;

    public ScrollToItemAction(View list, BaseItemAdapter<?, ?> adapter, int position, byte kind) {
        this.list = list;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView recyclerView = (RecyclerView) list;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            View item = layoutManager.findViewByPosition(position);
            // The offset is (list width − item width) / 2, clamped at 0: 1080 and 200 give 440; an
            // item not laid out counts as width 0, giving 540.
            int itemWidth = item != null ? item.getWidth() : 0;
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, Math.max(0, (recyclerView.getWidth() - itemWidth) / 2));
        } else {
            recyclerView.scrollToPosition(position);
        }
        recyclerView.post(new AdapterPostAction(adapter, position, (byte) 4));
    }
}
