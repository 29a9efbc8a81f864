package faceapp.photoeditor.face.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.photoproc.editview.MirrorView;

import unnamed.AccessChecker;
import unnamed.ActionCallback;
import unnamed.ActivityAction;
import unnamed.ActivityBinding;
import unnamed.ActivityCallback;
import unnamed.AnalyticsHelper;
import unnamed.AppState;
import unnamed.BackPressHandler;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ClickSource;
import unnamed.CollageViewModel;
import unnamed.CoroutineContextElement;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopeFactory;
import unnamed.CrashReporter;
import unnamed.DimensionUtils;
import unnamed.DispatcherHolder;
import unnamed.Dispatchers;
import unnamed.ErrorUtils;
import unnamed.FragmentCallback;
import unnamed.ImageBitmaps;
import unnamed.ImageSource;
import unnamed.IoScheduler;
import unnamed.ItemAdapter;
import unnamed.ItemClickHandler;
import unnamed.LazyValue;
import unnamed.LifecycleScope;
import unnamed.ModalFragment;
import unnamed.NavBar;
import unnamed.NavBarStyle;
import unnamed.Navigator;
import unnamed.NoOpCallback;
import unnamed.PrefsHelper;
import unnamed.ProChangeAction;
import unnamed.PropertyKeys;
import unnamed.ResultAdapter;
import unnamed.ResultCoroutine;
import unnamed.ResultItem;
import unnamed.SaveImageTask;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import unnamed.VoidCallback;

public final class ImageCollageActivity extends BaseActivity implements View.OnClickListener, ItemClickHandler {
    public static final int INITIAL_STATE;
    public boolean applyClicked;
    public boolean returnPending;
    public final Object lock = new Object();
    public final LazyValue proState;
    public final String tag;
    public final ImageBitmaps bitmaps;
    public String resultPath;
    public final LazyValue filterAdapterState;
    public final ActivityAction activityAction;

    static {
        INITIAL_STATE = 0;
    }

    public ImageCollageActivity() {
        ActionCallback proCallback = new ActionCallback(this, (byte) 0);
        proState = new LazyValue(proCallback);
        this.tag = PropertyKeys.resolve("", "");
        ImageBitmaps.Companion.getClass();
        bitmaps = ImageSource.of(this);
        resultPath = "";
        ActionCallback adapterCallback = new ActionCallback(this, (byte) 1);
        filterAdapterState = new LazyValue(adapterCallback);
        activityAction = new ActivityAction(this, (byte) 13);
    }

    // Bit 1 of the mask clear means save only; bit 2 set replaces the callback with a no-op.
    public static void saveImage(ImageCollageActivity activity, VoidCallback callback, int mask) {
        boolean saveOnly = (mask & 1) == 0;
        VoidCallback onSaved = (mask & 2) != 0 ? new NoOpCallback((byte) 11) : callback;
        LifecycleScope scope = StringUtils.lifecycleScope(activity);
        CoroutineContextElement dispatcher = DispatcherHolder.INSTANCE;
        CoroutineLauncher.launch(scope, Dispatchers.IO, new SaveImageTask(activity, onSaved, saveOnly, null), 2);
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        return new NavBarStyle(getColor(R.color.bg_main), false);
    }

    @Override
    public final void onItemClick(ItemAdapter adapter, View view, int position) {
        ResultItem resultItem = (ResultItem) ((ResultAdapter) filterAdapterState.getValue()).getItem(position);
        if (resultItem != null) {
            byte type = resultItem.type;
            ClickSource clickSource = ClickSource.CLICK_RESULT;
            if (type != 0) {
                if (type == 2) {
                    AnalyticsHelper.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                    saveImage(this, new ActionCallback(this, (byte) 3), 1);
                    return;
                }
                if (type == 3) {
                    AnalyticsHelper.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                    saveImage(this, new ActionCallback(this, (byte) 4), 1);
                    return;
                }
                if (type == 4) {
                    AnalyticsHelper.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                    saveImage(this, new ActionCallback(this, (byte) 5), 1);
                    return;
                }
            } else {
                AnalyticsHelper.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                saveImage(this, new ActionCallback(this, (byte) 2), 1);
            }
        }
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    public final void handleSaveResult(int code, String savedPath) {
        this.resultPath = "";
        if (code != 0) {
            if (code == 256 || code == 257) {
                ToastUtils.showToast(2131886950);
                return;
            } else if (code == 261) {
                ToastUtils.showToast(2131886950);
                CrashReporter.report(new IllegalStateException(PropertyKeys.resolve("", "")));
                return;
            } else {
                ToastUtils.showToast(2131886950);
                CrashReporter.report(new IllegalStateException(new StringBuilder(PropertyKeys.resolve("",
                        "")).append(code).toString()));
                return;
            }
        }
        this.resultPath = savedPath;
        ToastUtils.showToast(2131887133);
    }

    @Override
    public void onClick(View v) {
        if (AccessChecker.allow(PropertyKeys.resolve("", ""))) {
            int id = v.getId();
            int saveId = ((ActivityBinding) getVb()).btnSave.getId();
            ClickSource clickSource = ClickSource.CLICK_RESULT;
            if (id == saveId) {
                if (!this.applyClicked) {
                    this.applyClicked = true;
                    AnalyticsHelper.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                    saveImage(this, null, 2);
                    return;
                }
            } else if (id == ((ActivityBinding) getVb()).btnBack.getId()) {
                onBackPressed();
            } else if (id == ((ActivityBinding) getVb()).btnHome.getId()) {
                AnalyticsHelper.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                LifecycleScope scope = StringUtils.lifecycleScope(this);
                IoScheduler job = PrefsHelper.supervisorJob();
                CoroutineContextElement dispatcher = DispatcherHolder.INSTANCE;
                CoroutineLauncher.launch(scope, CoroutineScopeFactory.combine(job, Dispatchers.IO), new ResultCoroutine(2, null, (byte) 25), 2);
                AppState.INSTANCE.getClass();
                AppState.backFromResult = true;
                return2MainActivity();
            } else if (id == ((ActivityBinding) getVb()).btnPro.getId()) {
                this.returnPending = true;
                Bundle bundle = new Bundle();
                bundle.putString(PropertyKeys.resolve("", ""), PropertyKeys.resolve("", ""));
                bundle.putBoolean(PropertyKeys.resolve("", ""), true);
                ToastUtils.fadeOut(((ActivityBinding) getVb()).hintView, 0L, 14);
                NavBar navBar = getNavBar();
                NavBarStyle navBarStyle = NavBarStyle.withColor(getNavBar().style, getColor(R.color.color_2d2d2d));
                navBar.pushStyle(this.lock, navBarStyle);
                BaseFragment fragment = Navigator.open(Navigator.INSTANCE, this, bundle);
                if (fragment != null) {
                    ModalFragment modalFragment = fragment instanceof ModalFragment ? (ModalFragment) fragment : null;
                    if (modalFragment != null) {
                        modalFragment.onResultListener = new ActivityCallback(this, (byte) 26);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        GradientDrawable gradientDrawable;
        super.onCreate(savedInstanceState);
        ViewUtils.setVisible(((ActivityBinding) getVb()).loadingView, false);
        getSupportFragmentManager().Q(new FragmentCallback(this, (byte) 1));
        int intExtra = getIntent().getIntExtra(PropertyKeys.resolve("", ""), 0);
        int intExtra2 = getIntent().getIntExtra(PropertyKeys.resolve("", ""), 0);
        if (intExtra == 0 || intExtra2 == 0) {
            ((CollageViewModel) getVm()).bgColor = getColor(R.color.bg_main);
            gradientDrawable = new GradientDrawable();
            Integer num = ((CollageViewModel) getVm()).bgColor;
            gradientDrawable.setColor(num.intValue());
        } else {
            ((CollageViewModel) getVm()).bgColor = intExtra;
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{intExtra2, intExtra, intExtra});
        }
        Number number = ((CollageViewModel) getVm()).bgColor;
        if (number != null) {
            int intValue = number.intValue();
            getNavBar().applyStyle(NavBarStyle.withColor(getNavBar().style, intValue));
        }
        ((CollageViewModel) getVm()).bgDrawable = gradientDrawable;
        ((ActivityBinding) getVb()).ivBackground.setBackground(gradientDrawable);
        ((ActivityBinding) getVb()).ivBackground.setImageDrawable(null);
        ImageBitmaps imageBitmaps = this.bitmaps;
        Bitmap orgBitmap = imageBitmaps.getOrgBitmap();
        Bitmap resultBitmap = imageBitmaps.getBitmap();
        MirrorView mirrorView = ((ActivityBinding) getVb()).mirrorView;
        DimensionUtils.INSTANCE.getClass();
        mirrorView.setLineWidth(DimensionUtils.dpToPx(this, 2.0f));
        ((ActivityBinding) getVb()).mirrorView.setOrgBitmap(orgBitmap);
        ((ActivityBinding) getVb()).mirrorView.setBitmap(resultBitmap);
        AppCompatImageView appCompatImageView = ((ActivityBinding) getVb()).btnPro;
        boolean showPro;
        if (!SettingsStore.INSTANCE.isPro() && !(Boolean) this.proState.getValue()) {
            AppState.INSTANCE.getClass();
            showPro = !AppState.proEntryHidden;
        } else {
            showPro = false;
        }
        ViewUtils.setVisible(appCompatImageView, showPro);
        updateViewWidths();
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        View[] views = {((ActivityBinding) getVb()).btnSave, ((ActivityBinding) getVb()).btnBack,
                ((ActivityBinding) getVb()).btnHome, ((ActivityBinding) getVb()).btnPro};
        viewUtils.getClass();
        ViewUtils.setClickListeners(this, views);
        LazyValue adapterState = this.filterAdapterState;
        ((ResultAdapter) adapterState.getValue()).listener = this;
        ((ActivityBinding) getVb()).rvShare.setLayoutManager(new LinearLayoutManager(0, false));
        ((ActivityBinding) getVb()).rvShare.setAdapter((ResultAdapter) adapterState.getValue());
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, (byte) 15));
    }

    @Override
    public final void onProObserve(Boolean pro) {
        if (StringUtils.areEqual(pro, Boolean.TRUE)) {
            ViewUtils.setVisible(((ActivityBinding) getVb()).btnPro, false);
            if (pro && SettingsStore.INSTANCE.isPro() && this.returnPending) {
                this.returnPending = false;
                LifecycleScope scope = StringUtils.lifecycleScope(this);
                CoroutineContextElement dispatcher = DispatcherHolder.INSTANCE;
                CoroutineLauncher.launch(scope, Dispatchers.IO, new ProChangeAction(this, null, (byte) 12), 2);
            }
        }
    }

    @Override
    public final void onWindowSizeChanged(Configuration newConfig) {
        super.onWindowSizeChanged(newConfig);
        updateViewWidths();
        DimensionUtils.INSTANCE.getClass();
        int margin = (int) DimensionUtils.dpToPx(this, 21.0f);
        int itemWidth = (getResources().getDisplayMetrics().widthPixels - (margin * 2)) / 4;
        ResultAdapter filterAdapter = (ResultAdapter) this.filterAdapterState.getValue();
        if (itemWidth <= 0) {
            filterAdapter.getClass();
            return;
        }
        if (filterAdapter.itemWidth == itemWidth) {
            return;
        }
        filterAdapter.itemWidth = itemWidth;
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.getItemCount());
    }

    // Tablets use a fixed 260dp width for the save area, other devices width 0.
    public final void updateViewWidths() {
        DimensionUtils.INSTANCE.getClass();
        int width;
        if (DimensionUtils.isTablet(this)) {
            width = (int) DimensionUtils.dpToPx(this, 260.0F);
        } else {
            width = 0;
        }
        View saveBackground = ((ActivityBinding) getVb()).saveBackground;
        ViewGroup.LayoutParams layoutParams = saveBackground.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            saveBackground.setLayoutParams(layoutParams);
            View btnSave = ((ActivityBinding) getVb()).btnSave;
            ViewGroup.LayoutParams saveParams = btnSave.getLayoutParams();
            if (saveParams != null) {
                saveParams.width = width;
                btnSave.setLayoutParams(saveParams);
                return;
            }
            ErrorUtils.throwNullCast(PropertyKeys.resolve("",
                    ""));
            return;
        }
        ErrorUtils.throwNullCast(PropertyKeys.resolve("",
                ""));
    }
}
