/*
 * Lips panel: a row of category tabs above a row of lips items, built by its own initView rather
 * than MakeUpView's. Tapping an item stores it in selectedIndex and reports it through
 * applyMakeupSelection as a LipsItemData with a null preset; tapping a tab scrolls the items to
 * that category. A scroll listener keeps the highlighted tab matching the items in view, and
 * scrollSuppressed lets one programmatic jump pass unheeded.
 */
package faceapp.photoeditor.face.makeup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.AppUtils;
import app.media.ItemClickHelper;
import app.makeup.MakeupPresetData;
import app.portrait.listeners.ActionDispatcher;
import app.settings.ui.SpacingItemDecoration;
import app.store.neural.LottieDownloadManager;
import app.tabs.LipsItemData;
import app.tabs.TabInfo;
import faceapp.photoeditor.face.R;
import makeup.adapter.FontListAdapter;
import makeup.adapter.MakeupLipsAdapter;

import java.util.ArrayList;
import java.util.List;

public class LipsView extends MakeUpView {
    public MakeupLipsAdapter itemAdapter;
    public FontListAdapter categoryAdapter;
    public LinearLayoutManager detailLayoutManager;
    /**
     * Lips opacity, kept apart from the inherited progressOpacity; getProgressOpacity and
     * setProgressOpacity use only this one.
     */
    public int progressOpacity2 = 70;
    public boolean scrollSuppressed;
    public int pendingPosition;

    public int selectedIndex = 0;

    public static final int defaultValue = 0;

    public LipsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Re-selects selectedIndex, which also reports it again through applyMakeupSelection and
     * re-syncs the tab.
     */
    @Override
    public void refresh() {
        if (itemAdapter != null) {
            selectItem(selectedIndex);
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces MakeUpView.initView without calling it, so the inherited adapter stays null and
     * loadData does nothing here.
     */
    @Override
    public void initView() {
        if (initialized) return;
        initialized = true;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_lips_view, this, true);
        RecyclerView headRecycleView = findViewById(R.id.rv_category);
        RecyclerView detailRecycleView = findViewById(R.id.rv_detail);

        categoryAdapter = new FontListAdapter(getContext());
        headRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headRecycleView.setAdapter(categoryAdapter);
        ItemClickHelper.attachTo(headRecycleView).listener = itemSelectListener2;

        itemAdapter = new MakeupLipsAdapter(getContext());
        // originalBitmap must be set through setOrgBitmap before this runs; a later call does not
        // reach the adapter.
        itemAdapter.placeholderBitmap = originalBitmap;

        detailLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        detailRecycleView.setLayoutManager(detailLayoutManager);
        detailRecycleView.addItemDecoration(new SpacingItemDecoration(
                (int) AppUtils.instance.dpToPx(getContext(), 20),
                (int) AppUtils.instance.dpToPx(getContext(), 20),
                AppUtils.instance.isRtl(getContext())));
        detailRecycleView.setAdapter(itemAdapter);
        ItemClickHelper.attachTo(detailRecycleView).listener = itemClickListener2;

        // keeps the category tab in sync with the first visible lips item
        detailRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips exactly one callback after a tab tap so the jump it caused cannot move the
                // highlight away from the tapped tab.
                if (scrollSuppressed) {
                    scrollSuppressed = false;
                    return;
                }
                boolean isRtl = AppUtils.instance.isRtl(getContext());
                // In right-to-left layouts the row's end lies in the negative direction, so -1 is
                // checked instead of 1.
                boolean canScrollHorizontally = recyclerView.canScrollHorizontally(isRtl ? -1 : 1);
                if (!canScrollHorizontally) {
                    // Once the row cannot scroll further toward its end, the last tab is
                    // highlighted.
                    categoryAdapter.setSelectedIndex(categoryAdapter.getItemCount() - 1);
                    return;
                }
                int firstVisibleItemPosition = detailLayoutManager.findFirstVisibleItemPosition();
                // Reads the item one past the first visible one, e.g. first visible 4 reads item
                // 5, and uses its categoryIndex.
                LipsItemData item = (LipsItemData) itemAdapter.getItem(firstVisibleItemPosition + 1);
                int position = -1;
                if (item != null) {
                    position = item.categoryIndex;
                }
                if (position != -1) {
                    categoryAdapter.setSelectedIndex(position);
                }
            }
        });

        ArrayList<TabInfo> tabs = LottieDownloadManager.lipsCategories;
        categoryAdapter.fonts = tabs;
        categoryAdapter.notifyDataSetChanged();

        itemAdapter.submitList(LottieDownloadManager.lipsList);
    }

    /**
     * Highlights item 0 only; selectedIndex and the applied lips stay as they were and no listener
     * is told.
     */
    @Override
    public void resetSelection() {
        if (itemAdapter != null) {
            itemAdapter.selectedIndex = 0;
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns to restorePosition, set from outside, updating selectedIndex and the highlight
     * without notifying the listener.
     */
    @Override
    public void restoreSelection() {
        if (itemAdapter != null) {
            selectedIndex = restorePosition;
            itemAdapter.selectedIndex = selectedIndex;
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<MakeupPresetData> getMakeUpData() {
        return null;
    }

    @Override
    public int getViewPosition() {
        return 1;
    }

    /**
     * A tap on an item with categoryIndex -1 changes nothing; any other tap selects and reports
     * that item.
     */
    public final ItemClickHelper.OnItemClickListener itemClickListener2 = position -> {
        if (position == -1) return;
        LipsItemData item = (LipsItemData) itemAdapter.getItem(position);
        if (item.categoryIndex==-1) return;
        selectedIndex = position;
        selectItem(selectedIndex);
    };
    /**
     * Highlights the tapped tab and scrolls the first item of that category to the row's start,
     * e.g. tab 2 to the first item with categoryIndex 2.
     */
    public final ItemClickHelper.OnItemClickListener itemSelectListener2 = categoryPosition -> {
        if (categoryPosition < 0) return;
        scrollSuppressed = true;
        pendingPosition = categoryPosition;
        categoryAdapter.setSelectedIndex(categoryPosition);
        for (int i = 0; i < itemAdapter.getItemCount(); i++) {
            LipsItemData item = (LipsItemData) itemAdapter.getItem(i);
            if (item != null && item.categoryIndex == categoryPosition) {
                detailLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    };

    /**
     * Reports isClear true only for position 0, then highlights the item's tab when position lies
     * inside items and its categoryIndex is not -1.
     */
    public final void selectItem(int position) {
        itemAdapter.selectedIndex = position;
        itemAdapter.notifyDataSetChanged();
        LipsItemData item = (LipsItemData) itemAdapter.getItem(position);
        if (itemClickListener != null) {
            boolean isClear = position == 0;
            ((ActionDispatcher) itemClickListener).applyMakeupSelection(null, item, isClear, position, getViewPosition());
        }
        int index = -1;
        if (!itemAdapter.items.isEmpty()) {
            if (itemAdapter.items.size() > position) {
                LipsItemData item1 = (LipsItemData) itemAdapter.items.get(position);
                index = item1.categoryIndex;
            }
        }
        if (index != -1) {
            categoryAdapter.setSelectedIndex(index);
        }
    }

    /**
     * Item at selectedIndex, or null before initView.
     */
    public LipsItemData getItemData() {
        if (itemAdapter == null) return null;
        return (LipsItemData) itemAdapter.getItem(getSelectedPosition());
    }

    public String getLipsStyleName() {
        return null;
    }

    @Override
    public int getProgressOpacity() {
        return progressOpacity2;
    }

    /**
     * The adapter's highlight, which can differ from selectedIndex after setSelectedPosition or
     * resetSelection; 0 before initView.
     */
    @Override
    public int getSelectPosition() {
        if (itemAdapter == null) {
            return 0;
        }
        return itemAdapter.selectedIndex;
    }

    @Override
    public int getSelectedPosition() {
        return selectedIndex;
    }

    /**
     * Stores the opacity and, once the list exists, writes it into the progress of the item at
     * selectedIndex.
     */
    @Override
    public void setProgressOpacity(int opacity) {
        this.progressOpacity2 = opacity;
        if (itemAdapter != null) {
            ((LipsItemData) itemAdapter.getItem(getSelectedPosition())).progress = this.progressOpacity2;
        }
    }

    /**
     * Moves only the highlight; selectedIndex and the listener are not touched.
     */
    @Override
    public void setSelectedPosition(int selectPosition) {
        if (itemAdapter != null) {
            itemAdapter.selectedIndex = selectPosition;
            itemAdapter.notifyDataSetChanged();
        }
    }
}
