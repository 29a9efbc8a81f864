/*
 * Makeup-sets panel built on MakeUpView's item row, adding a row of category tabs. The sets are
 * not loaded from the download manager's item lists: setData stores them and submits them to the
 * adapter. Tabs and items are linked by value, a tab's patternType matching an item's belongType:
 * tapping a tab scrolls to the first matching set, and scrolling the row highlights the tab of the
 * set in view.
 */
package faceapp.photoeditor.face.makeup.view;

import faceapp.photoeditor.face.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ItemClickHelper;
import app.makeup.MakeupPresetData;
import app.store.neural.LottieDownloadManager;
import app.tabs.TabInfo;
import makeup.adapter.FontListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MakeUpSetsView extends MakeUpView {
    public FontListAdapter categoryAdapter;
    public static final int defaultValue = 0;

    /**
     * True only when a tab tap will really move the row, so the scroll it causes is skipped once;
     * if the target is already first visible, no scroll is expected and it stays false.
     */
    public boolean skipNextScroll;
    public int pendingPosition;
    private List<MakeupPresetData> sets;

    public MakeUpSetsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void initView() {
        // Runs first because it creates recyclerView, layoutManager and adapter, which the code
        // below uses.
        super.initView();
        RecyclerView categoryRecyclerView = findViewById(R.id.rv_category);
        categoryRecyclerView.setVisibility(VISIBLE);
        categoryAdapter = new FontListAdapter(getContext());
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(categoryAdapter);

        ArrayList<TabInfo> entities = LottieDownloadManager.setsCategories;
        categoryAdapter.fonts = entities;
        categoryAdapter.notifyDataSetChanged();
        ItemClickHelper.attachTo(categoryRecyclerView).listener = categoryPosition -> {
            if (categoryPosition < 0) return;
            pendingPosition = categoryPosition;
            categoryAdapter.setSelectedIndex(categoryPosition);
            // E.g. a tab with patternType 5 scrolls to the first set whose belongType is 5; with
            // none, nothing scrolls.
            int type = categoryAdapter.fonts.get(categoryPosition).patternType;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                MakeupPresetData item = adapter.getItem(i);
                if (item != null && item.belongType == type) {
                    skipNextScroll = layoutManager.findFirstVisibleItemPosition() != i;
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        };

        // keeps the category tab in sync with the first visible set
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                super.onScrolled(v, dx, dy);
                if (skipNextScroll) {
                    skipNextScroll = false;
                    return;
                }
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Reads the set one past the first visible one and highlights the first tab whose
                // patternType equals its belongType.
                MakeupPresetData item = adapter.getItem(firstVisibleItemPosition + 1);
                int position = item != null ? item.belongType : -1;
                if (position != -1&&categoryAdapter!=null) {
                    for (int i = 0; i < categoryAdapter.fonts.size(); i++) {
                        TabInfo tabInfo = categoryAdapter.fonts.get(i);
                        if (tabInfo.patternType==position){
                            categoryAdapter.setSelectedIndex(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public List<MakeupPresetData> getMakeUpData() {
        // The base initView submits an empty list, and the real sets arrive later through
        // setData; once supplied, those sets are returned.
        return sets != null ? new ArrayList<>(sets) : new ArrayList<>();
    }

    @Override
    public int getViewPosition() {
        return 0;
    }

    /**
     * Position stored on the selected preset, or 0 when nothing has been selected.
     */
    public int getSavePosition() {
        if (selectedItem == null) return 0;
        return selectedItem.position;
    }

    /**
     * Keeps the list for getMakeUpData and shows it; must follow initView, since adapter is null
     * before.
     */
    public void setData(List<MakeupPresetData> data) {
        sets = data;
        adapter.submitList(data);
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
