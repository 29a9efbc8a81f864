/*
 * Lips makeup panel with two horizontal lists: a main tab filled from lipsTabItems and a sub tab
 * of lip items, kept in step so that selecting an item highlights its group. initView builds both
 * lists once and fills them from the shared makeup data. onSelectionChanged maps the selected
 * item's groupType onto the main tab, and applyThemeColor tints both adapters. Its view position
 * is 1 among the makeup panels.
 */
package faceapp.photoeditor.face.photoproc.makeup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SubTabListener;
import unnamed.MakeUpBaseView;
import unnamed.MakeUpDataProvider;
import unnamed.MakeUpDataSource;
import unnamed.MakeUpItem;
import unnamed.ClickListener;
import unnamed.DimensionUtils;
import unnamed.ListenerHolder;
import unnamed.MainTabAdapter;
import unnamed.SpacingDecoration;
import unnamed.ScrollListenerImpl;
import unnamed.SelectableAdapter;

public class LipsView extends MakeUpBaseView {
    public MainTabAdapter mainTabAdapter;
    /**
     * Both listeners are created with the view and are final, so initView always attaches these
     * same instances.
     */
    public final ClickListener mainTabListener = new ClickListener(this, (byte) 5);
    public final SubTabListener subTabListener = new SubTabListener(this, (byte) 2);
    public boolean loaded;
    public int position;
    public static final int defaultIndex = 0;

    public LipsView(Context context) {
        this(context, null);
    }

    public LipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView() {
        // Repeat calls return here; without the guard the layout would be inflated and attached a
        // second time.
        if (initialized) {
            return;
        }
        initialized = true;

        LayoutInflater.from(getContext()).inflate(R.layout.view_change_lips, this, true);
        RecyclerView mainTab = findViewById(R.id.lips_main_tab);
        mainTabAdapter = new MainTabAdapter(getContext());
        mainTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mainTab.setAdapter(mainTabAdapter);
        ListenerHolder.of(mainTab).listener = mainTabListener;

        // Sets the inherited itemListView, itemAdapter and layoutManager directly instead of
        // calling super.initView().
        itemListView = findViewById(R.id.lips_sub_tab);
        //设置数据和适配器
        itemAdapter = new SelectableAdapter(getContext(), (byte) 1);
        itemAdapter.itemStyle = itemStyle;
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        itemListView.setLayoutManager(layoutManager);
        // Adds 20 dp of spacing on each side, converted to pixels, and passes the decoration
        // whether the layout is right-to-left.
        itemListView.addItemDecoration(new SpacingDecoration((int) DimensionUtils.dpToPx(getContext(), 20.0f),
                (int) DimensionUtils.dpToPx(getContext(), 20.0f), DimensionUtils.isRtl(getContext())));
        itemListView.setAdapter(itemAdapter);
        //Item点击事件回调
        ListenerHolder.of(itemListView).listener = subTabListener;
        //添加滚动监听
        itemListView.addOnScrollListener(new ScrollListenerImpl(this, (byte) 4));

        MakeUpDataSource dataSourceData = MakeUpDataProvider.getData();
        //// 设置主Tab数据,
        ArrayList mTabItem = dataSourceData.lipsTabItems;
        mainTabAdapter.items = mTabItem;
        mainTabAdapter.notifyDataSetChanged();
        //设置数据
        List<MakeUpItem> target = getMakeUpData();
        itemAdapter.setItems(target);
        // Runs last so that the theme color reaches both adapters after they exist and hold data.
        applyThemeColor();
    }

    @Override
    public final void onSelectionChanged() {
        super.onSelectionChanged();
        // For example, if the selected item has groupType 2, main tab group 2 is selected; when
        // getItem returns null, controlType stays -1 and the main tab keeps its group.
        int controlPosition = this.selectedPosition;
        if (itemAdapter != null && mainTabAdapter != null) {
            MakeUpItem curItem = (MakeUpItem) itemAdapter.getItem(controlPosition);
            int controlType = curItem != null ? curItem.groupType : -1;
            if (controlType != -1) {
                mainTabAdapter.selectGroup(controlType);
            }
        }
    }


    @Override
    public List<MakeUpItem> getMakeUpData() {
        return MakeUpDataProvider.getData().lipsItems;
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getViewPosition() {
        return 1;
    }

    @Override
    public final void applyThemeColor() {
        super.applyThemeColor();
        Integer c = themeColor;
        // A null themeColor means no color has been set, and mainTabAdapter is null until
        // initView; in either case the main tab is left unchanged.
        if (c != null) {
            if (mainTabAdapter != null) {
                mainTabAdapter.themeColor = c;
                mainTabAdapter.notifyDataSetChanged();
            }
        }
    }
}
