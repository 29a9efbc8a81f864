/*
 * Makeup sets panel that keeps the base view's item list and adds a horizontal main tab filled
 * from setsTabItems. initView runs the base setup first, then builds the tab and tints it. It then
 * links scrolling of the item list to tab selection through MainTabSelectListener. getMakeUpData
 * gives an empty list and the view position is 0.
 */
package faceapp.photoeditor.face.photoproc.makeup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MakeUpDataSource;
import unnamed.ListenerHolder;
import unnamed.ClickListener;
import unnamed.MakeUpDataProvider;
import unnamed.MainTabAdapter;
import unnamed.MakeUpBaseView;
import unnamed.MakeUpItem;
import unnamed.MainTabSelectListener;

public class MakeUpSetsView extends MakeUpBaseView {
    public MainTabAdapter mainTabAdapter;
    public boolean loaded;
    public int position;
    public static final int defaultIndex = 0;


    public MakeUpSetsView(Context context) {
        this(context, null);
    }

    public MakeUpSetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<MakeUpItem> getMakeUpData() {
        // Returns a new empty list on each call, so this panel supplies no items through
        // getMakeUpData.
        return new ArrayList<>();
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSavePosition() {
        // Gives the saved item's savePosition, or 0 when no item has been saved.
        MakeUpItem savedItem = this.savedItem;
        if (null != savedItem) {
            return savedItem.savePosition;
        }
        return 0;
    }

    @Override
    public int getViewPosition() {
        return 0;
    }

    @Override
    public final void initView() {
        // This method never assigns itemListView, so it must already be set when super.initView()
        // returns; the scroll listener at the end depends on it.
        super.initView();

        RecyclerView mainTab = findViewById(R.id.main_tab);
        mainTabAdapter = new MainTabAdapter(getContext());
        mainTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mainTab.setAdapter(mainTabAdapter);

        MakeUpDataSource dataSourceData = MakeUpDataProvider.getData();
        //设置主Tab数据
        ArrayList mTabItem = dataSourceData.setsTabItems;
        mainTabAdapter.items = mTabItem;
        mainTabAdapter.notifyDataSetChanged();

        // Called after mainTabAdapter exists, so the tab picks up any theme color that is already
        // set.
        applyThemeColor();

        ListenerHolder.of(mainTab).listener = new ClickListener(this, (byte) 7);

        itemListView.addOnScrollListener(new MainTabSelectListener(this, mainTab));

    }

    @Override
    public final void applyThemeColor() {
        super.applyThemeColor();
        Integer c = themeColor;
        if (c != null) {
            if (mainTabAdapter != null) {
                mainTabAdapter.themeColor = c;
                mainTabAdapter.notifyDataSetChanged();
            }
        }
    }

}
