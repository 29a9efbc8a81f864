package faceapp.photoeditor.face.activity.portrait;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.Arrays;
import java.util.Iterator;

import unnamed.ActivityBackCallback;
import unnamed.ActivityItemCallback;
import unnamed.ActivityPortraitHistoryBinding;
import unnamed.AppDispatchers;
import unnamed.BaseActivity;
import unnamed.Binding;
import unnamed.CommonUtils;
import unnamed.CoroutineLauncher;
import unnamed.GridSpacingDecoration;
import unnamed.HistoryScreenSetup;
import unnamed.HistorySignatureCheck;
import unnamed.LazyValue;
import unnamed.PortraitHistoryAction;
import unnamed.PortraitHistoryAdapter;
import unnamed.PortraitHistoryItem;
import unnamed.PortraitHistoryJob;
import unnamed.PortraitViewModel;
import unnamed.ScreenUtils;
import unnamed.StringCodec;
import unnamed.TextCharsets;
import unnamed.ViewUtils;

public final class PortraitHistoryActivity extends BaseActivity implements View.OnClickListener {

    public static final int initialValue = 0;
    public final String tag = StringCodec.decode("", "");
    public final LazyValue adapterLazy;
    public final LazyValue secondaryLazy;
    public boolean selectionMode;
    public boolean allSelected;

    public PortraitHistoryActivity() {
        this.adapterLazy = new LazyValue(new PortraitHistoryAction(this, (byte) 0));
        this.secondaryLazy = new LazyValue(new PortraitHistoryAction(this, (byte) 1));
    }

    @Override
    public final View getBottomView() {
        return ((ActivityPortraitHistoryBinding) getVb()).bottomBar;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final Binding getVB() {
        ActivityPortraitHistoryBinding n = ActivityPortraitHistoryBinding.inflate(
                getLayoutInflater());
        return n;
    }

    @Override
    public final Class getVMClass() {
        return PortraitViewModel.class;
    }

    public final void updateSelectAllState() {
        Object firstUnselected = null;
        Iterator it = this.getAdapter().items.iterator();
        while (true) {
            if (!it.hasNext()) {
                firstUnselected = null;
                break;
            }
            Object item = it.next();
            if (!((PortraitHistoryItem) item).selected) {
                firstUnselected = item;
                break;
            }
        }

        this.allSelected = (PortraitHistoryItem) firstUnselected == null;

        if (this.allSelected) {
            ((ActivityPortraitHistoryBinding) getVb()).selectAllButton.setText(getString(R.string.create_cancel));
            ((ActivityPortraitHistoryBinding) getVb()).selectAllButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_close_new_white, 0, 0);
        } else {
            ((ActivityPortraitHistoryBinding) getVb()).selectAllButton.setText(getString(R.string.select_all));
            ((ActivityPortraitHistoryBinding) getVb()).selectAllButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_select_all, 0, 0);
        }

        Object firstSelected = null;
        Iterator it2 = this.getAdapter().items.iterator();
        while (true) {
            if (!it2.hasNext()) {
                firstSelected = null;
                break;
            }
            Object item = it2.next();
            if (((PortraitHistoryItem) item).selected) {
                firstSelected = item;
                break;
            }
        }

        boolean anySelected = ((PortraitHistoryItem) firstSelected) != null;
        if (anySelected) {
            ViewUtils.setViewEnabled(((ActivityPortraitHistoryBinding) getVb()).deleteButton, true);
            ((ActivityPortraitHistoryBinding) getVb()).deleteButton.setAlpha(1.0f);
        } else {
            ViewUtils.setViewEnabled(((ActivityPortraitHistoryBinding) getVb()).deleteButton, false);
            ((ActivityPortraitHistoryBinding) getVb()).deleteButton.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).backButton.getId()) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).cancelButton.getId()) {
            setSelectionMode(false);
        } else if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).selectButton.getId()) {
            setSelectionMode(true);
        } else if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).selectAllButton.getId()) {
            for (Object obj : this.getAdapter().items) {
                PortraitHistoryItem historyItem = (PortraitHistoryItem) obj;
                historyItem.selected = !this.allSelected;
            }
            this.getAdapter().notifyDataSetChanged();
            this.updateSelectAllState();
        } else if (view.getId() == ((ActivityPortraitHistoryBinding) getVb()).deleteButton.getId()) {
            CoroutineLauncher.launch(CommonUtils.lifecycleScope(this), AppDispatchers.io,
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
            gridManager.setSpanCount(ScreenUtils.isWideScreen(this) ? 3 : 2);
            ((ActivityPortraitHistoryBinding) getVb()).recyclerView.requestLayout();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        int spanCount = ScreenUtils.isWideScreen(this) ? 3 : 2;
        historyRecycler.setLayoutManager(new GridLayoutManager(spanCount));
        ((ActivityPortraitHistoryBinding) getVb()).recyclerView.setItemAnimator(null);

        ((ActivityPortraitHistoryBinding) getVb()).recyclerView.h(
                new GridSpacingDecoration(
                        ((int) ScreenUtils.dpToPx(this, 24.0f)),
                        ((int) ScreenUtils.dpToPx(this, 61.0f))
                ));

        CoroutineLauncher.launch(CommonUtils.lifecycleScope(this), AppDispatchers.io, new PortraitHistoryJob(this, null, (byte) 1), 2);

        getOnBackPressedDispatcher().addCallback(this, new ActivityBackCallback(this, (byte) 22));

        ViewUtils.setOnClickListeners(this, new View[]{((ActivityPortraitHistoryBinding) getVb()).backButton, ((ActivityPortraitHistoryBinding) getVb()).cancelButton, ((ActivityPortraitHistoryBinding) getVb()).selectButton, ((ActivityPortraitHistoryBinding) getVb()).selectAllButton, ((ActivityPortraitHistoryBinding) getVb()).deleteButton});

        PortraitHistoryAdapter adapterRef = this.getAdapter();
        adapterRef.itemCallback = new ActivityItemCallback(this, (byte) 12);
    }

    public final void setSelectionMode(boolean enable) {
        this.selectionMode = enable;

        if (!enable) {
            Iterator it = this.getAdapter().items.iterator();
            while (it.hasNext()) {
                PortraitHistoryItem item = (PortraitHistoryItem) it.next();
                item.selected = false;
            }
        }

        ((ActivityPortraitHistoryBinding) getVb()).selectAllButton.setText(getString(R.string.select_all));
        ((ActivityPortraitHistoryBinding) getVb()).selectAllButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_select_all, 0, 0);

        ViewUtils.setViewEnabled(((ActivityPortraitHistoryBinding) getVb()).deleteButton, false);
        ((ActivityPortraitHistoryBinding) getVb()).deleteButton.setAlpha(0.5f);

        ViewUtils.setVisible(((ActivityPortraitHistoryBinding) getVb()).selectButton, !enable);
        ViewUtils.setVisible(((ActivityPortraitHistoryBinding) getVb()).cancelButton, enable);
        ViewUtils.setVisible(((ActivityPortraitHistoryBinding) getVb()).selectionBar, enable);
        ViewUtils.setVisible(((ActivityPortraitHistoryBinding) getVb()).selectionBar, enable);

        this.getAdapter().notifyDataSetChanged();
    }

    public final PortraitHistoryAdapter getAdapter() {
        PortraitHistoryAdapter adapter = (PortraitHistoryAdapter) this.adapterLazy.getValue();
        return adapter;
    }
}
