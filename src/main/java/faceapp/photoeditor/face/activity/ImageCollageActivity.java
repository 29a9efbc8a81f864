/*
 * Shows the finished edit as a before/after MirrorView and lets the user save it, share it through
 * a horizontal list of targets, go back, return to the main screen, or open a pro upgrade screen
 * from the watermark. onCreate builds the background from two intent colors, fills the thumbnail,
 * wires the click listeners and attaches the share adapter. The save button and each share item go
 * through saveImage, which launches a SaveImageTask on the IO dispatcher in the activity's
 * lifecycle scope. handleSaveResult turns a result code into a toast and keeps the saved path. Two
 * fields carry state between calls: applyClicked guards the save button, and returnPending links
 * the watermark click to onProObserve.
 */
package faceapp.photoeditor.face.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.Analytics;
import app.bitmap.FileShareUtils;
import app.component.DialogLauncher;
import app.lookup.SettingsStore;
import app.subscribe.SubscribeProFragment2;
import app.analytics.PageType;
import app.click.ClickUtils;
import app.settings.model.ShareItem;
import app.settings.ui.ShareAdapter;
import app.ui.BaseAdapter;
import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.photoproc.editview.MirrorView;

import unnamed.ActionCallback;
import faceapp.photoeditor.face.databinding.ActivityImageCollageBinding;
import unnamed.AppState;
import unnamed.BackPressHandler;
import unnamed.CollageViewModel;
import unnamed.CoroutineLauncher;
import unnamed.DimensionUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import unnamed.ErrorUtils;
import unnamed.FragmentCallback;
import unnamed.ImageBitmaps;
import unnamed.ImageSource;
import unnamed.LazyValue;
import kotlinx.coroutines.CoroutineScope;
import unnamed.NavBar;
import unnamed.NavBarStyle;
import unnamed.NoOpCallback;
import unnamed.ProChangeAction;
import unnamed.PropertyKeys;
import unnamed.ResultCoroutine;
import unnamed.SaveImageTask;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.UiUtils;
import unnamed.ViewUtils;
import unnamed.VoidCallback;

/**
 * Listens both to plain view clicks (save, back, home, watermark) and to item clicks from the
 * share list.
 */
public final class ImageCollageActivity extends BaseActivity implements View.OnClickListener, BaseAdapter.OnItemClickListener {
    public static final int INITIAL_STATE;
    /**
     * Set on the first tap of the save button so later taps are ignored; nothing in this class
     * resets it.
     */
    public boolean applyClicked;
    /**
     * Set when the watermark opens the pro screen; onProObserve clears it and starts a
     * ProChangeAction once the user turns pro.
     */
    public boolean returnPending;
    /**
     * Passed to NavBar.applyStyle as the owner of the darker pro-screen style, whereas onCreate
     * passes the activity itself as owner.
     */
    public final Object lock = new Object();
    /**
     * Read as a Boolean in onCreate; when true the watermark stays hidden even for users who are
     * not pro.
     */
    public final LazyValue proState;
    public final String tag;
    public final ImageBitmaps bitmaps;
    /**
     * Cleared at the start of every handleSaveResult and filled only on code 0, so it is empty
     * after any failed save.
     */
    public String imagePath;
    /**
     * Supplies the ShareAdapter through getValue for onCreate, onItemClick and
     * onConfigurationChanged.
     */
    public final LazyValue filterAdapterState;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Only builds fields here; the bitmaps come from ImageSource.of(this) and no view is touched
     * until onCreate.
     */
    public ImageCollageActivity() {
        ActionCallback proCallback = new ActionCallback(this, (byte) 0);
        proState = new LazyValue(proCallback);
        this.tag = PropertyKeys.resolve("", "");
        ImageBitmaps.Companion.getClass();
        bitmaps = ImageSource.of(this);
        imagePath = "";
        ActionCallback adapterCallback = new ActionCallback(this, (byte) 1);
        filterAdapterState = new LazyValue(adapterCallback);
    }

    // Bit 1 of the mask clear means save only; bit 2 set replaces the callback with a no-op.
    public static void saveImage(ImageCollageActivity activity, VoidCallback callback, int mask) {
        // Worked masks: mask 1 gives 1&1=1 so saveOnly is false, and 1&2=0 so the given callback
        // is kept; mask 2 gives 2&1=0 so saveOnly is true, and 2&2=2 so the no-op callback is
        // used, which is why the save button can pass null.
        boolean saveOnly = (mask & 1) == 0;
        VoidCallback onSaved = (mask & 2) != 0 ? new NoOpCallback((byte) 11) : callback;
        CoroutineScope scope = StringUtils.lifecycleScope(activity);
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), new SaveImageTask(activity, onSaved, saveOnly, null), 2);
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        return new NavBarStyle(getColor(R.color.bg_main), false);
    }

    @Override
    public final void onItemClick(BaseAdapter adapter, View view, int position) {
        // Maps the clicked position to its ShareItem; a null item makes the click do nothing.
        ShareItem resultItem = (ShareItem) ((ShareAdapter) filterAdapterState.getValue()).getItem(position);
        if (resultItem != null) {
            int type = resultItem.getType();
            PageType clickSource = PageType.ResultClick;
            // Types 0, 2, 3 and 4 each log the click and save with mask 1, so the task does more
            // than save and runs a distinct ActionCallback tagged 2 to 5; any other type, such as
            // 1, is ignored.
            if (type != 0) {
                if (type == 2) {
                    Analytics.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                    saveImage(this, new ActionCallback(this, (byte) 3), 1);
                    return;
                }
                if (type == 3) {
                    Analytics.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                    saveImage(this, new ActionCallback(this, (byte) 4), 1);
                    return;
                }
                if (type == 4) {
                    Analytics.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                    saveImage(this, new ActionCallback(this, (byte) 5), 1);
                    return;
                }
            } else {
                Analytics.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                saveImage(this, new ActionCallback(this, (byte) 2), 1);
            }
        }
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final ActivityImageCollageBinding getVB() {
        return ActivityImageCollageBinding.inflate(getLayoutInflater());
    }

    @Override
    public final Class getVMClass() {
        return CollageViewModel.class;
    }

    /**
     * Code 0 is success. 256 and 257 only show the failure toast, 261 also records an error, and
     * any other code records an error whose message ends with the code, e.g. 300 appends "300" to
     * the resolved prefix.
     */
    public final void handleSaveResult(int code, String savedPath) {
        this.imagePath = "";
        if (code != 0) {
            if (code == 256 || code == 257) {
                ToastHelper.showToast(getString(faceapp.photoeditor.face.R.string.review_msg_save_photo_failed));
                return;
            } else if (code == 261) {
                ToastHelper.showToast(getString(faceapp.photoeditor.face.R.string.review_msg_save_photo_failed));
                FileShareUtils.INSTANCE.recordError(new IllegalStateException(PropertyKeys.resolve("", "")));
                return;
            } else {
                ToastHelper.showToast(getString(faceapp.photoeditor.face.R.string.review_msg_save_photo_failed));
                FileShareUtils.INSTANCE.recordError(new IllegalStateException(new StringBuilder(PropertyKeys.resolve("",
                        "")).append(code).toString()));
                return;
            }
        }
        this.imagePath = savedPath;
        ToastHelper.showToast(getString(faceapp.photoeditor.face.R.string.saved));
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickUtils.isValidClick are dropped before any button is checked.
        if (ClickUtils.isValidClick(PropertyKeys.resolve("", ""))) {
            int id = v.getId();
            int saveId = ((ActivityImageCollageBinding) getVb()).tvSaveResult.getId();
            PageType clickSource = PageType.ResultClick;
            if (id == saveId) {
                // Because applyClicked stays true, the save button starts at most one save per
                // activity instance.
                if (!this.applyClicked) {
                    this.applyClicked = true;
                    Analytics.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                    saveImage(this, null, 2);
                    return;
                }
            } else if (id == ((ActivityImageCollageBinding) getVb()).iconBack.getId()) {
                // Goes through the back-press dispatcher, so the BackPressHandler registered in
                // onCreate handles it.
                onBackPressed();
            } else if (id == ((ActivityImageCollageBinding) getVb()).iconHome.getId()) {
                Analytics.logEvent(this, clickSource, PropertyKeys.resolve("", ""), true);
                CoroutineScope scope = StringUtils.lifecycleScope(this);
                // Launched with a fresh SupervisorJob combined with the IO dispatcher as its
                // context.
                CoroutineLauncher.launch(scope, SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()), new ResultCoroutine(2, null, (byte) 25), 2);
                AppState.INSTANCE.getClass();
                // The shared flag is set before return2MainActivity runs.
                AppState.backFromResult = true;
                return2MainActivity();
            } else if (id == ((ActivityImageCollageBinding) getVb()).resultWatermark.getId()) {
                // Marked before the pro screen opens so a later pro change in onProObserve can
                // start the follow-up action.
                this.returnPending = true;
                Bundle bundle = new Bundle();
                bundle.putString(PropertyKeys.resolve("", ""), PropertyKeys.resolve("", ""));
                bundle.putBoolean(PropertyKeys.resolve("", ""), true);
                // Hides the save-complete label and darkens the navigation bar to color_2d2d2d,
                // then adds SubscribeProFragment2 into full_screen_fragment_for_pro with an
                // animation.
                UiUtils.fadeOut(((ActivityImageCollageBinding) getVb()).tvSaveComplete, 0L, null, 14);
                NavBar navBar = getNavBar();
                NavBarStyle navBarStyle = NavBarStyle.withColor(getNavBar().style, getColor(R.color.color_2d2d2d));
                navBar.applyStyle(this.lock, navBarStyle);
                DialogLauncher.INSTANCE.addFragmentWithAnim(getSupportFragmentManager(), this, SubscribeProFragment2.class, bundle,
                        R.id.full_screen_fragment_for_pro, null, null, true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        GradientDrawable gradientDrawable;
        super.onCreate(savedInstanceState);
        ViewUtils.setVisible(((ActivityImageCollageBinding) getVb()).layoutSaved, false);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentCallback(this, (byte) 1));
        // Both colors must be non-zero for a gradient; if either is 0 the background is plain
        // bg_main. Example: extras A and B give a top-to-bottom gradient of B, A, A, so the lower
        // part stays A, and bgColor becomes A.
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
        // The chosen bgColor also tints the navigation bar, so the bar matches the background.
        Number number = ((CollageViewModel) getVm()).bgColor;
        if (number != null) {
            int intValue = number.intValue();
            getNavBar().applyStyle(this, NavBarStyle.withColor(getNavBar().style, intValue));
        }
        ((CollageViewModel) getVm()).bgDrawable = gradientDrawable;
        ((ActivityImageCollageBinding) getVb()).layoutViewContainer.setBackground(gradientDrawable);
        ImageBitmaps imageBitmaps = this.bitmaps;
        Bitmap orgBitmap = imageBitmaps.getOrgBitmap();
        Bitmap resultBitmap = imageBitmaps.getBitmap();
        MirrorView mirrorView = ((ActivityImageCollageBinding) getVb()).ivThumbnailResult;
        DimensionUtils.INSTANCE.getClass();
        // The 2dp line width is set before the original and result bitmaps are handed to the view.
        mirrorView.setLineWidth(DimensionUtils.dpToPx(this, 2.0f));
        ((ActivityImageCollageBinding) getVb()).ivThumbnailResult.setOrgBitmap(orgBitmap);
        ((ActivityImageCollageBinding) getVb()).ivThumbnailResult.setBitmap(resultBitmap);
        AppCompatImageView appCompatImageView = ((ActivityImageCollageBinding) getVb()).resultWatermark;
        boolean showPro;
        // The watermark shows only when the user is not pro, proState is false and
        // AppState.proEntryHidden is false.
        if (!SettingsStore.INSTANCE.isPro() && !(Boolean) this.proState.getValue()) {
            AppState.INSTANCE.getClass();
            showPro = !AppState.proEntryHidden;
        } else {
            showPro = false;
        }
        ViewUtils.setVisible(appCompatImageView, showPro);
        // Runs the tablet width check once at creation; onConfigurationChanged repeats it.
        updateViewWidths();
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        View[] views = {((ActivityImageCollageBinding) getVb()).tvSaveResult, ((ActivityImageCollageBinding) getVb()).iconBack,
                ((ActivityImageCollageBinding) getVb()).iconHome, ((ActivityImageCollageBinding) getVb()).resultWatermark};
        viewUtils.getClass();
        ViewUtils.setClickListeners(this, views);
        LazyValue adapterState = this.filterAdapterState;
        ((ShareAdapter) adapterState.getValue()).setOnItemClickListener(this);
        ((ActivityImageCollageBinding) getVb()).rvShare.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((ActivityImageCollageBinding) getVb()).rvShare.setAdapter((ShareAdapter) adapterState.getValue());
        // Registered with the activity as lifecycle owner, so the handler is tied to this
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, (byte) 15));
    }

    @Override
    public final void onProObserve(Boolean pro) {
        // areEqual accepts a null value, so the unboxing of pro below only happens when it is
        // TRUE.
        if (StringUtils.areEqual(pro, Boolean.TRUE)) {
            ViewUtils.setVisible(((ActivityImageCollageBinding) getVb()).resultWatermark, false);
            // The follow-up needs the observed value, SettingsStore.isPro and a pending watermark
            // click all at once.
            if (pro && SettingsStore.INSTANCE.isPro() && this.returnPending) {
                this.returnPending = false;
                CoroutineScope scope = StringUtils.lifecycleScope(this);
                CoroutineLauncher.launch(scope, Dispatchers.getIO(), new ProChangeAction(this, null, (byte) 12), 2);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateViewWidths();
        DimensionUtils.INSTANCE.getClass();
        int margin = (int) DimensionUtils.dpToPx(this, 21.0f);
        // Fits four share items across the screen after two 21dp side margins. Example: 1080px
        // wide at 3x density gives a 63px margin, so (1080 - 126) / 4 = 238px per item.
        int itemWidth = (getResources().getDisplayMetrics().widthPixels - (margin * 2)) / 4;
        ShareAdapter filterAdapter = (ShareAdapter) this.filterAdapterState.getValue();
        // A width of 0 or less, or one equal to the current width, leaves the adapter untouched
        // and avoids rebinding every item.
        if (itemWidth <= 0) {
            filterAdapter.getClass();
            return;
        }
        if (filterAdapter.getItemWidth() == itemWidth) {
            return;
        }
        filterAdapter.setItemWidth(itemWidth);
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
        View saveBackground = ((ActivityImageCollageBinding) getVb()).layoutSaved;
        ViewGroup.LayoutParams layoutParams = saveBackground.getLayoutParams();
        // The same width goes to both the saved-layout container and the save button; a missing
        // LayoutParams on either view ends in ErrorUtils.throwNullCast.
        if (layoutParams != null) {
            layoutParams.width = width;
            saveBackground.setLayoutParams(layoutParams);
            View btnSave = ((ActivityImageCollageBinding) getVb()).tvSaveResult;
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
