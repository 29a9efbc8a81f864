/*
 * Base for the makeup part panels: a horizontal thumbnail row whose items come from the subclass's
 * getMakeUpData and whose taps are reported with the subclass's getViewPosition. initView builds
 * the row once, guarded by initialized, and callers reach it through prepare or onMaskReady. A tap
 * records selectedItem and selectedPosition, then applySelection moves the highlight and hands the
 * choice to itemClickListener, which must be an ActionDispatcher. Reset, restore and
 * setSelectedPosition change the highlight without reporting anything.
 */
package faceapp.photoeditor.face.makeup.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.AppUtils;
import app.media.ItemClickHelper;
import app.makeup.MakeupPresetData;
import app.portrait.listeners.ActionDispatcher;
import app.settings.ui.SpacingItemDecoration;
import app.store.neural.LottieDownloadManager;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.filter.widget.MakeUpGLSurfaceView;
import makeup.adapter.MakeupThumbAdapter;

import java.util.List;

public abstract class MakeUpView extends FrameLayout {
    /**
     * Default 70; setProgressOpacity also copies it into the selected item's progress.
     */
    public int progressOpacity = 70;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MakeUpClickListener itemClickListener;
    public int selectedPosition = 0;
    public boolean initialized = false;
    public boolean dataLoaded = false;
    public MakeupThumbAdapter adapter;
    public Bitmap originalBitmap; // preview bitmap for thumbnails


    /**
     * A tap on the already highlighted row is not reported again.
     */
    public final ItemClickHelper.OnItemClickListener itemSelectListener = position -> {
        if (position == -1) return;
        if (adapter.selectedIndex == position) return;
        selectedItem = adapter.getItem(position);
        selectedPosition = position;
        applySelection();
    };
    public MakeupPresetData selectedItem;
    /**
     * Set from outside; restoreSelection copies it into selectedPosition and the highlight.
     */
    public int restorePosition;

    public MakeUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MakeUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
    }

    /**
     * Re-reports the current selection as well as redrawing, through applySelection.
     */
    public void refresh() {
        if (adapter != null) {
            applySelection();
            adapter.notifyDataSetChanged();
        }
    }

    public abstract int getSelectedPosition();

    /**
     * Returns the adapter's highlight, 0 before initView; subclasses' getSelectedPosition returns
     * their own stored index instead.
     */
    public int getSelectPosition() {
        if (adapter == null) {
            return 0;
        }
        return adapter.selectedIndex;
    }

    public void setTexture(MakeUpGLSurfaceView texture) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void restoreSelection() {
        if (adapter != null) {
            selectedPosition = restorePosition;
            adapter.selectedIndex = selectedPosition;
            adapter.notifyDataSetChanged();
        }
    }

    public void initView() {
        if (initialized) return;
        initialized = true;
        LottieDownloadManager.ResourceStore.getInstance().setEnabled(false);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_makeup_view, this, true);
        recyclerView = findViewById(R.id.rv_blush);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        getViewPosition();
        adapter = new MakeupThumbAdapter(getContext());

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacingItemDecoration((int) AppUtils.instance.dpToPx(getContext(), 20), (int) AppUtils.instance.dpToPx(getContext(), 20), AppUtils.instance.isRtl(getContext())));

        recyclerView.setAdapter(adapter);

        ItemClickHelper.attachTo(recyclerView).listener = itemSelectListener;

        // originalBitmap is read only here, so setOrgBitmap must come before initView to reach the
        // thumbnails.
        adapter.placeholderBitmap = originalBitmap;
        adapter.submitList(getMakeUpData());
    }

    public final void applySelection() {
        adapter.selectedIndex = selectedPosition;
        adapter.notifyDataSetChanged();
        if (itemClickListener != null && selectedItem != null) {
            // itemType 0 is sent as the boolean flag, e.g. a preset with itemType 0 goes out with
            // true; no call is made until a tap has set selectedItem.
            boolean isTemplate = selectedItem.itemType == 0;
            ((ActionDispatcher) itemClickListener).applyMakeupSelection(selectedItem, null, isTemplate, selectedPosition, getViewPosition());
        }
    }

    public abstract List<MakeupPresetData> getMakeUpData();

    public void setMakeUpItemClickListener(MakeUpClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Highlights row 0 without reporting it; selectedItem keeps the earlier choice.
     */
    public void resetSelection() {
        if (adapter != null) {
            selectedPosition = 0;
            adapter.selectedIndex = 0;
            adapter.notifyDataSetChanged();
        }
    }

    public abstract int getViewPosition();

    /**
     * Moves selectedPosition and the highlight only; selectedItem stays, so a later refresh
     * reports the old item with the new position.
     */
    public void setSelectedPosition(int selectPosition) {
        if (adapter != null) {
            selectedPosition = selectPosition;
            adapter.selectedIndex = selectedPosition;
            adapter.notifyDataSetChanged();
        }
    }

    public int getProgressOpacity() {
        return progressOpacity;
    }

    /**
     * Writes the opacity into the item at getSelectedPosition, if the list exists and that item is
     * not null.
     */
    public void setProgressOpacity(int progressOpacity) {
        this.progressOpacity = progressOpacity;
        if (adapter != null) {
            MakeupPresetData item = adapter.getItem(getSelectedPosition());
            if (item != null) {
                item.progress = this.progressOpacity;
            }
        }
    }

    /**
     * Bitmap handed to the thumbnail adapter in initView().
     */
    public void setOrgBitmap(Bitmap bitmap) {
        this.originalBitmap = bitmap;
    }

    /** The part's item is applied to the face (a whole look clears the other parts). */
    public boolean isActive;

    /** Builds the list when the part's tab is first shown. */
    public void prepare() {
        initView();
    }

    /** Lists the part's items again (their locks and downloads may have changed). */
    public void loadData() {
        if (adapter != null) {
            adapter.submitList(getMakeUpData());
        }
    }

    /** Back to no item of the part (the page's reset). */
    public void reset() {
        resetSelection();
        isActive = false;
    }

    /** The face masks are made: the items can be shown on the face. */
    public void onMaskReady() {
        // On the first call the list is submitted twice, by initView and then loadData; later
        // calls only resubmit it.
        initView();
        loadData();
    }

    /**
     * No methods of its own; applySelection casts the listener to ActionDispatcher to report
     * choices.
     */
    public interface MakeUpClickListener {}
}
