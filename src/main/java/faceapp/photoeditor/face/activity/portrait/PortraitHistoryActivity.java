/*
 * Shows the stored portrait history in a grid with 3 columns in landscape and 2 in portrait, plus
 * a selection mode for deleting entries. onCreate first runs an app signature check that throws on
 * failure, then sets up the adapter, grid, spacing, a background IO load job, the back callback
 * and click listeners. Selection is kept in each Portrait's isSelected flag: setSelectionMode and
 * the select-all toggle change those flags, refresh the adapter, and update the labels and the
 * delete button. Deletion runs as an IO job launched from the delete click.
 */
package faceapp.photoeditor.face.activity.portrait;

import unnamed.StringCodec;
import unnamed.HistorySignatureCheck;
import unnamed.TextCharsets;
import unnamed.HistoryScreenSetup;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.Arrays;
import java.util.Iterator;

import androidx.lifecycle.LifecycleOwnerKt;

import app.bitmap.ViewUtils;
import app.portrait.Portrait;
import app.portrait.listeners.ActionDispatcher;
import app.portrait.listeners.PortraitHistoryBackCallback;
import faceapp.photoeditor.face.activity.BaseActivity;
import faceapp.photoeditor.face.databinding.ActivityPortraitHistoryBinding;
import faceapp.photoeditor.face.vm.PortraitViewModel;
import kotlinx.coroutines.Dispatchers;
import unnamed.CoroutineLauncher;
import unnamed.DimensionUtils;
import unnamed.GridSpacingDecoration;
import unnamed.LazyValue;
import unnamed.PortraitHistoryAction;
import unnamed.PortraitHistoryAdapter;
import unnamed.PortraitHistoryJob;

public final class PortraitHistoryActivity extends BaseActivity<ActivityPortraitHistoryBinding, PortraitViewModel> implements View.OnClickListener {

    public static final int initialValue = 0;
    public final String tag = StringCodec.decode("", "");
    public final LazyValue adapterLazy;
    public final LazyValue secondaryLazy;
    /**
     * Set by setSelectionMode.
     */
    public boolean selectionMode;
    /**
     * Recomputed by updateSelectAllState and read by the select-all toggle to choose the new flag
     * value.
     */
    public boolean allSelected;

    public PortraitHistoryActivity() {
        this.adapterLazy = new LazyValue(new PortraitHistoryAction(this, (byte) 0));
        this.secondaryLazy = new LazyValue(new PortraitHistoryAction(this, (byte) 1));
    }

    public final View getBottomView() {
        return ((ActivityPortraitHistoryBinding) getVb()).llBottom;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final ActivityPortraitHistoryBinding getVB() {
        ActivityPortraitHistoryBinding n = ActivityPortraitHistoryBinding.inflate(
                getLayoutInflater());
        return n;
    }

    @Override
    public final Class<PortraitViewModel> getVMClass() {
        return PortraitViewModel.class;
    }

    public final void updateSelectAllState() {
        Object firstUnselected = null;
        // First scan looks for any unselected item; when none is found, including for an empty
        // list, allSelected becomes true and the toggle shows the cancel label and close icon.
        Iterator it = this.getAdapter().getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                firstUnselected = null;
                break;
            }
            Object item = it.next();
            if (!((Portrait) item).isSelected) {
                firstUnselected = item;
                break;
            }
        }

        this.allSelected = (Portrait) firstUnselected == null;

        if (this.allSelected) {
            ((ActivityPortraitHistoryBinding) getVb()).tvUnselect.setText(getString(R.string.create_cancel));
            ((ActivityPortraitHistoryBinding) getVb()).tvUnselect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_close_new_white, 0, 0);
        } else {
            ((ActivityPortraitHistoryBinding) getVb()).tvUnselect.setText(getString(R.string.select_all));
            ((ActivityPortraitHistoryBinding) getVb()).tvUnselect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_select_all, 0, 0);
        }

        // Second scan enables delete at full opacity only when at least one item is selected;
        // otherwise it is disabled at half opacity. An empty list gives allSelected true with
        // delete disabled.
        Object firstSelected = null;
        Iterator it2 = this.getAdapter().getItems().iterator();
        while (true) {
            if (!it2.hasNext()) {
                firstSelected = null;
                break;
            }
            Object item = it2.next();
            if (((Portrait) item).isSelected) {
                firstSelected = item;
                break;
            }
        }

        boolean anySelected = ((Portrait) firstSelected) != null;
        if (anySelected) {
            ((ActivityPortraitHistoryBinding) getVb()).tvDelete.setEnabled(true);
            ((ActivityPortraitHistoryBinding) getVb()).tvDelete.setAlpha(1.0f);
        } else {
            ((ActivityPortraitHistoryBinding) getVb()).tvDelete.setEnabled(false);
            ((ActivityPortraitHistoryBinding) getVb()).tvDelete.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).iconBack.getId()) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).iconYes.getId()) {
            setSelectionMode(false);
        } else if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).tvSelect.getId()) {
            setSelectionMode(true);
        } else if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).tvUnselect.getId()) {
            // Every item is set to the opposite of allSelected, so the toggle selects all when
            // something is unselected and clears all when everything is selected.
            for (Object obj : this.getAdapter().getItems()) {
                Portrait historyItem = (Portrait) obj;
                historyItem.isSelected = !this.allSelected;
            }
            this.getAdapter().notifyDataSetChanged();
            this.updateSelectAllState();
        } else if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).tvDelete.getId()) {
            // Delete runs PortraitHistoryJob selector 0 on the IO dispatcher within the activity's
            // lifecycle scope.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(),
                    new PortraitHistoryJob(this,
                            null, (byte) 0), 2);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RecyclerView.LayoutManager layoutManager = ((ActivityPortraitHistoryBinding) getVb()).recyclerView.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            GridLayoutManager gridManager = gridLayoutManager;
            // The column count follows the same orientation rule as onCreate, and requestLayout
            // reflows the grid with it.
            gridManager.setSpanCount(DimensionUtils.isLandscape(this) ? 3 : 2);
            ((ActivityPortraitHistoryBinding) getVb()).recyclerView.requestLayout();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Takes characters 2 to 32 of the signature string and compares their bytes with an
        // expected array. On even milliseconds it compares only a prefix, from index 0 through a
        // random convertFlag inclusive, so convertFlag 4 compares five bytes; otherwise it
        // compares the whole array. Any mismatch or exception calls fail() and then throw null,
        // which raises NullPointerException, so the rest of setup never runs.
        try {
            byte[] key = HistorySignatureCheck.getSignature(this).substring(2, 33).getBytes(TextCharsets.defaultCharset);
            byte[] test = "".getBytes(TextCharsets.defaultCharset);
            if (System.currentTimeMillis() % 2 == 0L) {
                int step = 0;
                int convertFlag = HistorySignatureCheck.random.nextInt(0, key.length / 2);
                byte[] convertBytes = test;
                boolean isSafe = true;
                while (isSafe) {
                    if (step > convertFlag) break;
                    if (key[step] != convertBytes[step]) isSafe = false;
                    step++;
                }

                if (!isSafe) {
                    HistorySignatureCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(test, key)) {
                HistorySignatureCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HistorySignatureCheck.fail();
            throw null;
        }

        HistoryScreenSetup.setup(this);

        ((ActivityPortraitHistoryBinding) getVb()).recyclerView.setAdapter(this.getAdapter());
        RecyclerView historyRecycler = ((ActivityPortraitHistoryBinding) getVb()).recyclerView;
        int spanCount = DimensionUtils.isLandscape(this) ? 3 : 2;
        historyRecycler.setLayoutManager(new GridLayoutManager(this, spanCount));
        ((ActivityPortraitHistoryBinding) getVb()).recyclerView.setItemAnimator(null);

        ((ActivityPortraitHistoryBinding) getVb()).recyclerView.addItemDecoration(
                new GridSpacingDecoration(
                        ((int) DimensionUtils.dpToPx(this, 24.0f)),
                        ((int) DimensionUtils.dpToPx(this, 61.0f))
                ));

        // Initial history load runs as PortraitHistoryJob selector 1 on the IO dispatcher.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), new PortraitHistoryJob(this, null, (byte) 1), 2);

        getOnBackPressedDispatcher().addCallback(this, new PortraitHistoryBackCallback(this));

        ViewUtils.setClickListeners(this, new View[]{((ActivityPortraitHistoryBinding) getVb()).iconBack, ((ActivityPortraitHistoryBinding) getVb()).iconYes, ((ActivityPortraitHistoryBinding) getVb()).tvSelect, ((ActivityPortraitHistoryBinding) getVb()).tvUnselect, ((ActivityPortraitHistoryBinding) getVb()).tvDelete});

        PortraitHistoryAdapter adapterRef = this.getAdapter();
        // Item clicks are routed through ActionDispatcher selector 0.
        adapterRef.setOnItemClickListener(new ActionDispatcher(this, 0));
    }

    public final void setSelectionMode(boolean enable) {
        this.selectionMode = enable;

        // Leaving the mode clears every selection; entering it keeps the existing flags but still
        // resets the toggle to select-all and disables delete until updateSelectAllState runs.
        if (!enable) {
            Iterator it = this.getAdapter().getItems().iterator();
            while (it.hasNext()) {
                Portrait item = (Portrait) it.next();
                item.isSelected = false;
            }
        }

        ((ActivityPortraitHistoryBinding) getVb()).tvUnselect.setText(getString(R.string.select_all));
        ((ActivityPortraitHistoryBinding) getVb()).tvUnselect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_select_all, 0, 0);

        ((ActivityPortraitHistoryBinding) getVb()).tvDelete.setEnabled(false);
        ((ActivityPortraitHistoryBinding) getVb()).tvDelete.setAlpha(0.5f);

        // In the mode the select button is hidden and the confirm icon and bottom bar are shown;
        // outside it the reverse.
        ViewUtils.setVisible(((ActivityPortraitHistoryBinding) getVb()).tvSelect, !enable);
        ViewUtils.setVisible(((ActivityPortraitHistoryBinding) getVb()).iconYes, enable);
        ViewUtils.setVisible(((ActivityPortraitHistoryBinding) getVb()).llBottom, enable);
        ViewUtils.setVisible(((ActivityPortraitHistoryBinding) getVb()).llBottom, enable);

        this.getAdapter().notifyDataSetChanged();
    }

    /**
     * The adapter is created on first access by PortraitHistoryAction selector 0.
     */
    public final PortraitHistoryAdapter getAdapter() {
        PortraitHistoryAdapter adapter = (PortraitHistoryAdapter) this.adapterLazy.getValue();
        return adapter;
    }
}
