/*
 * Hosts the face photo editor. It loads the chosen picture into the view model and the editor
 * view, hangs a tool bar under the photo, and opens each tool page as a fragment in a fixed
 * container. Back presses and clicks go to whichever page or sheet is on top. Loading, restoring
 * and exit work run as suspend state machines that switch between the IO and main dispatchers, and
 * a loading-effect fragment plus a progress animator show how far they have got. Saving first asks
 * the open tool page whether it is busy or marked, may wait on an interstitial, then records
 * history and starts the result screen. Pro state decides which upgrade buttons, ad containers and
 * watermark timers are shown, and the Job fields are cancelled in onDestroy.
 */
package faceapp.photoeditor.face.activity.edit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.telvivo.gakit.GAEffectSliderConfig;

import faceapp.photoeditor.face.activity.ImageEditResultActivity;
import faceapp.photoeditor.face.activity.MainActivityNew;
import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.activity.OnBackPressedDispatcher;
import app.click.ClickUtils;
import app.editor.gesture.CompareTouchListener;
import app.bitmap.BitmapUtils;
import app.dialog2.LoadingDialog;
import app.dialog2.TypeDialog;
import app.imageedit.ImageFaceSelectFragment;
import app.media.MediaInfo;
import unnamed.FlowUtils;
import app.media.MemoryUtils;
import app.media.RandomUtils;
import app.security.SignatureVerifier;
import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import app.analytics.Analytics;
import app.analytics.PageType;
import app.bitmap.StoragePermissionHelper;
import app.component.DialogLauncher;
import app.component.FragmentNavigator;
import app.lookup.SettingsStore;
import app.media.Logger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.ActivityAction;
import unnamed.ActivityCallback;
import unnamed.ActivityClickListener;
import faceapp.photoeditor.face.databinding.EditLayoutViewNewBinding;
import unnamed.ActivityInitBlock;
import unnamed.ActivityRunnable;
import unnamed.ActivityUtils;
import unnamed.AdCache;
import unnamed.AdGate;
import unnamed.AdTimeoutBlock;
import unnamed.AdjustFragment;
import unnamed.AdsInitializer;
import unnamed.AdsManager;
import unnamed.AnimationEndListener;
import unnamed.AppState;
import unnamed.ApplyEffectAction;
import unnamed.ApplyPointsBlock;
import unnamed.AutoSaveBlock;
import unnamed.BackPressHandler;
import unnamed.BackgroundExecutor;
import unnamed.BackgroundTask;
import unnamed.BannerSize;
import unnamed.BannerStage;
import faceapp.photoeditor.face.activity.BaseActivity;
import unnamed.BaseEditFragment;
import unnamed.BaseToolFragment;
import unnamed.BeautyFragment;
import unnamed.BitmapHolder;
import unnamed.BitmapLoadBlock;
import unnamed.BitmapResultHandler;
import unnamed.BrushFragment;
import unnamed.CallbackWrapper;
import unnamed.CameraFragment;
import unnamed.CategoryFragment;
import unnamed.CategoryItem;
import unnamed.ClearSessionBlock;
import unnamed.CloseSheetBlock;
import unnamed.ColorFragment;
import unnamed.ComparePanelFragment;
import unnamed.ConfirmSheetFragment;
import unnamed.CoroutineLauncher;
import unnamed.CountdownBlock;
import unnamed.CropStateHandler;
import unnamed.CustomToolFragment;
import unnamed.DecorFragment;
import unnamed.DetailEditFragment;
import unnamed.DetailToolFragment;
import unnamed.DimensionUtils;
import unnamed.DiscardDialogFragment;
import unnamed.DownloadFragment;
import unnamed.EditConfig;
import faceapp.photoeditor.face.databinding.ActivityImageEditNewBinding;
import unnamed.EditSessionData;
import faceapp.photoeditor.face.vm.ImageEditViewModel;
import unnamed.EditorFlags;
import unnamed.EditorSupport;
import unnamed.EffectConfig;
import unnamed.EffectPlayer;
import unnamed.ErrorUtils;
import unnamed.ExitConfirmHandler;
import unnamed.ExitContinuation;
import unnamed.ExpandFragment;
import unnamed.ExportSheetFragment;
import unnamed.ExportSheetViewModel;
import unnamed.FaceEngine;
import unnamed.FaceModelHolder;
import unnamed.FeedbackFragment;
import app.imageedit.FilterFragment;
import unnamed.FlowStage;
import unnamed.FragmentObserver;
import unnamed.FuncNames;
import unnamed.GalleryPickFragment;
import unnamed.GuideFragment;
import unnamed.GuidePopup;
import unnamed.HistoryFragment;
import unnamed.ImageCache;
import unnamed.ImageMatcher;
import unnamed.ImageSize;
import unnamed.LabelToolFragment;
import unnamed.LayerFragment;
import unnamed.LayoutChangeHandler;
import unnamed.LayoutReadyAction;
import unnamed.LazyValue;
import unnamed.ListItem;
import app.imageedit.LoadingEffectFragment;
import unnamed.MaskFragment;
import unnamed.ModelItem;
import unnamed.ModelListFragment;
import unnamed.MultiTabFragment;
import unnamed.NavBar;
import unnamed.NavBarStyle;
import unnamed.OverlayEditFragment;
import unnamed.PagerState;
import unnamed.PanelFragment;
import unnamed.PathUtils;
import unnamed.PendingAdAction;
import unnamed.PendingTask;
import unnamed.PermissionSheetFragment;
import unnamed.PortraitFragment;
import unnamed.PrefKeys;
import unnamed.PrepareBlock;
import unnamed.PresetFragment;
import unnamed.PriceInfo;
import unnamed.ProState;
import unnamed.ProStateCompanion;
import unnamed.ProcessBitmapBlock;
import unnamed.ProgressUpdateListener;
import unnamed.PropertyKeys;
import unnamed.RateFragment;
import unnamed.RefreshBlock;
import app.imageedit.ReportIssueFragment;
import unnamed.ReshapeFragment;
import unnamed.RestoreContinuation;
import unnamed.ResultSaver;
import unnamed.SaveHistoryBlock;
import unnamed.SaveOptionsFragment;
import unnamed.SaverBase;
import unnamed.ScreenState;
import unnamed.ShareSheetFragment;
import unnamed.ShareSheetViewModel;
import unnamed.ShowBitmapBlock;
import unnamed.SmoothFragment;
import unnamed.SourceLoadContinuation;
import unnamed.SourceLoader;
import unnamed.StateSaveBlock;
import unnamed.StickerFragment;
import unnamed.StringUtils;
import unnamed.StyleListFragment;
import unnamed.SwitchSheetFragment;
import unnamed.TabState;
import unnamed.TemplateFragment;
import unnamed.TextConcat;
import unnamed.TextToolFragment;
import unnamed.TextUtil;
import unnamed.TimeoutFlag;
import unnamed.ToggleSheetFragment;
import unnamed.TouchHandler;
import unnamed.TutorialFragment;
import unnamed.UiUtils;
import unnamed.UserFlowStage;
import unnamed.ViewTreeUtils;
import unnamed.ViewUtils;
import unnamed.VoidCallback;
import unnamed.InterstitialController;

public final class ImageEditNewActivity extends BaseActivity<ActivityImageEditNewBinding, ImageEditViewModel>
        implements View.OnClickListener, unnamed.BaseVmActivity, unnamed.BaseFragmentActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Set by showNotReadyToast while the activity is paused; onResume clears it and calls
     * showNotReadyToast again, so the message appears once the screen is back.
     */
    public boolean pendingSave;
    /**
     * Set when the save button is tapped and cleared in onResume; while it is true
     * onSaveInstanceState does not launch its state-save block.
     */
    public boolean busy;
    /**
     * The single loading-effect page on screen. showLoadingEffect opens a new one only while this
     * is null, and releaseEditor and finishEdit clear it after removing the fragment.
     */
    public LoadingEffectFragment loadingFragment;
    /**
     * Dismissed and cleared in onPause, together with dialog below, so no popup outlives the
     * visible screen.
     */
    public GuidePopup popupWindow;
    public PopupWindow dialog;
    /**
     * While true, updateUnlockButton keeps the go-pro button hidden; restoreFragment and
     * hideEffectViews set it back to false.
     */
    public boolean loading;
    /**
     * Stored by resizeForNavBar and invoked by updateEditorSize once the new editor height has
     * been applied to the layout.
     */
    public VoidCallback layoutCallback;
    /**
     * Progress animator owned by animateProgressTo; it is cancelled and its listeners dropped
     * before a new one is made, in resetProgressAnimation, resetSaveOverlay and onDestroy.
     */
    public ValueAnimator animator;
    /**
     * Start value for the next animateProgressTo call; resetProgressAnimation and resetSaveOverlay
     * put it back to 0.
     */
    public int progress;
    /**
     * False when onCreate takes the plain loading-bar branch, true again after resetSaveOverlay.
     */
    public boolean progressEnabled;
    /**
     * Holds the countdown job launched in onCreate; resetSaveOverlay and onDestroy cancel it.
     */
    public Job watermarkJob;
    /**
     * Set when a pro button opens the subscription page; while set, startAutoSaveTimer returns at
     * once.
     */
    public boolean navigatingAway;
    public boolean restoredState;
    /**
     * The callback given to showTitleAndSave, kept only while the title bar is shown and cleared
     * when it is hidden.
     */
    public VoidCallback pendingCallback;
    public View overlayView;
    /**
     * Cancelled and cleared by dismissOverlay and cancelled again in onDestroy.
     */
    public Job pendingJob;
    /**
     * Job of the state save started on the second editor open; cancelSaveJob cancels it before the
     * face-select exit dialog and in onDestroy.
     */
    public Job saveStateJob;
    /**
     * Created in onCreate; the save click asks it for storage permission when the check fails and
     * retries through an activity action.
     */
    public StoragePermissionHelper permissionRequester;
    /**
     * Timer started in onCreate for non-pro users without an active trial; onProObserve cancels it
     * once the user turns pro.
     */
    public Job timerJob;
    /**
     * True between onPause and onResume; showNotReadyToast defers itself while it is set.
     */
    public boolean paused;
    /**
     * Picture description read from the intent in onCreate; when it is null the editor shows a
     * load-failed toast and exits.
     */
    public MediaInfo imageParams;
    public boolean started;
    /**
     * Chooses between the bottom pro bar (llBottomPro) and the go-pro button in updateToolbarState
     * and updateBottomBar.
     */
    public boolean flipperVisible;
    /**
     * autoSaveEnabled and autoSaveDone gate shouldAutoSave: it works only when enabled, and
     * autoSaveDone set after a success stops it running twice.
     */
    public boolean autoSaveEnabled;
    public boolean autoSaveDone;
    /**
     * Each lazy value wraps an ActivityAction told apart only by its byte code; the value is
     * computed on first getValue and reused after that.
     */
    public final LazyValue demoLazy;
    public final LazyValue bindingLazy;
    public final LazyValue cacheLazy;
    public final LazyValue pageLazy;
    public final LazyValue editIdLazy;
    public final LazyValue sourceLazy;
    public final LazyValue paramLazy;
    public final LazyValue modeLazy;
    public final LazyValue nameLazy;
    /**
     * Derived in onCreate from the picture path and handed to the view model with setStyleName.
     */
    public String styleName;
    /**
     * savedIndex and savedAction start from the edit id and source values, go to
     * getSuperTools().locateFunction once, then reset to -1 and ""; a restored instance resets
     * them before that call.
     */
    public int savedIndex;
    public String savedAction;
    /**
     * True when the countdown preference is on and the editor is not in demo mode; onCreate runs
     * the countdown only when this is false, in demo mode or for pro users.
     */
    public boolean showBanner;
    public String savedTitle;
    /**
     * Tool page classes in search order. findEditFragment and the busy scan in handleSave walk
     * this array from the start, so an earlier class wins when several pages are added at once.
     */
    public final Class[] pageClasses;
    /**
     * Root layout listener; resizeForNavBar removes it before adding it, so repeated calls never
     * register it twice.
     */
    public final LayoutChangeHandler layoutListener;
    public final boolean hideNavBar;
    /**
     * Owner token for nav bar styles: the style applied with it in onCreate is removed with the
     * same token in showNotReadyToast.
     */
    public final Object lock;
    /**
     * Whether the bottom divider is shown; a restored instance forces it back to true.
     */
    public boolean indicatorVisible;

    static {
        // Only assignment of DEFAULT_VALUE in the code shown.
        DEFAULT_VALUE = 0;
    }

    /**
     * Builds the lazy providers without evaluating them, so nothing that reads the intent or
     * binding runs until a getter is first called after onCreate starts.
     */
    public ImageEditNewActivity() {
        ActivityAction demoProvider = new ActivityAction(this, (byte) 12);
        demoLazy = new LazyValue(demoProvider);
        ActivityAction bindingProvider = new ActivityAction(this, (byte) 13);
        bindingLazy = new LazyValue(bindingProvider);
        ActivityAction cacheProvider = new ActivityAction(this, (byte) 14);
        cacheLazy = new LazyValue(cacheProvider);
        ActivityAction pageProvider = new ActivityAction(this, (byte) 15);
        pageLazy = new LazyValue(pageProvider);
        ActivityAction editIdProvider = new ActivityAction(this, (byte) 1);
        editIdLazy = new LazyValue(editIdProvider);
        ActivityAction sourceProvider = new ActivityAction(this, (byte) 2);
        sourceLazy = new LazyValue(sourceProvider);
        ActivityAction paramProvider = new ActivityAction(this, (byte) 3);
        paramLazy = new LazyValue(paramProvider);
        ActivityAction modeProvider = new ActivityAction(this, (byte) 4);
        modeLazy = new LazyValue(modeProvider);
        ActivityAction nameProvider = new ActivityAction(this, (byte) 5);
        nameLazy = new LazyValue(nameProvider);
        styleName = "";
        this.savedIndex = -1;
        savedAction = "";
        showBanner = true;
        savedTitle = "";
        // Same classes, order included, that findEditFragment and handleSave search.
        pageClasses = new Class[]{StyleListFragment.class, PresetFragment.class, LabelToolFragment.class,
                AdjustFragment.class, ReshapeFragment.class, ColorFragment.class, BrushFragment.class,
                TemplateFragment.class, ExpandFragment.class, ComparePanelFragment.class, GuideFragment.class,
                FilterFragment.class, CategoryFragment.class, LayerFragment.class, BeautyFragment.class,
                StickerFragment.class, TextToolFragment.class, CustomToolFragment.class, SmoothFragment.class,
                MaskFragment.class, DetailToolFragment.class, PortraitFragment.class, DecorFragment.class,
                ModelListFragment.class, PanelFragment.class};
        // The handler gets this activity so its layout callbacks can reach the editor.
        layoutListener = new LayoutChangeHandler(this, (byte) 1);
        hideNavBar = true;
        lock = new Object();
        indicatorVisible = true;
    }

    /**
     * Only BaseEditFragment and OverlayEditFragment pages count; restoreFragment uses this test to
     * decide whether removing a page should also end the loading state.
     */
    public static boolean isEditorFragment(Fragment fragment) {
        return fragment instanceof BaseEditFragment || fragment instanceof OverlayEditFragment;
    }

    /**
     * Mask bits follow a default-argument pattern: bit 4 hides the save label, bit 8 drops the
     * callback. Example: mask 12 shows the saving title with no save label and no callback, while
     * mask 0 shows both the label and the callback.
     */
    public static void showSavingMessage(ImageEditNewActivity activity, boolean show, VoidCallback callback, int mask) {
        String string = activity.getString(faceapp.photoeditor.face.R.string.saving);
        string.getClass();
        // The title string always comes from the saving resource; only visibility of the save
        // label and the callback depend on mask.
        activity.showTitleAndSave(show, string, (mask & 4) == 0, (mask & 8) != 0 ? null : callback);
    }

    /**
     * Mask bit 1 sets showDefault to 0, bit 2 forces fromTemplate false and bit 4 reads
     * compareVisible from the full mask view. Example: restoreFragment passes mask 3 with the view
     * model's fromTemplate as compareVisible, so showDefault is 0, fromTemplate is false and
     * compareVisible is that flag.
     */
    public static void updateToolbarState(ImageEditNewActivity activity, boolean fromTemplate, boolean compareVisible,
            int mask) {
        int showDefault;
        if ((mask & 1) != 0) {
            showDefault = 0;
        } else {
            showDefault = 1;
        }
        if ((mask & 2) != 0) {
            fromTemplate = false;
        }
        if ((mask & 4) != 0) {
            compareVisible = ViewUtils.isVisible(activity.getEditorBinding().fullMask);
        }
        activity.getClass();
        ProStateCompanion companion = ProState.Companion;
        companion.getClass();
        // During an active trial for a non-pro user only the editor's pro badge stays visible, and
        // a callback is registered to be told of later pro changes.
        if (ProState.trialActive && !SettingsStore.INSTANCE.isPro()) {
            ViewUtils.setVisible(activity.getEditorBinding().editPro, true);
            ViewUtils.setVisible(activity.getVb().tvProTitle, false);
            ViewUtils.setVisible(activity.getVb().tvGoPro, false);
            ViewUtils.setVisible(activity.getVb().llBottomPro, false);
            ActivityCallback callback = new ActivityCallback(activity, (byte) 1);
            companion.getClass();
            ProStateCompanion.observe(callback);
            return;
        }
        // Non-pro, not from a template: free-trial users without the flipper bar see either the
        // trial title or the unlock button, depending on compare and showDefault.
        if (!SettingsStore.INSTANCE.isPro() && !fromTemplate) {
            PrefKeys.INSTANCE.getClass();
            if (SettingsStore.INSTANCE.getBoolean(PrefKeys.freeTrialKey(), false) && !activity.flipperVisible) {
                // Compare hidden and showDefault 0 means the trial title hides and
                // updateUnlockButton decides the go-pro button; otherwise the trial title shows
                // instead of that button.
                if (!compareVisible && showDefault == 0) {
                    ViewUtils.setVisible(activity.getVb().tvProTitle, false);
                    activity.updateUnlockButton(true);
                    return;
                }
                ViewUtils.setVisible(activity.getVb().tvProTitle, true);
                ViewUtils.setVisible(activity.getVb().tvGoPro, false);
                return;
            }
            // showDefault 1 hides both the title and the go-pro button; the fall-through below
            // shows the flipper bar when flipperVisible, else the unlock button.
            if (showDefault != 0) {
                ViewUtils.setVisible(activity.getVb().tvProTitle, false);
                ViewUtils.setVisible(activity.getVb().tvGoPro, false);
                return;
            }
            ViewUtils.setVisible(activity.getVb().tvProTitle, false);
            if (activity.flipperVisible) {
                ViewUtils.setVisible(activity.getVb().llBottomPro, true);
                ViewUtils.setVisible(activity.getVb().tvGoPro, false);
                return;
            }
            activity.updateUnlockButton(true);
            ViewUtils.setVisible(activity.getVb().llBottomPro, false);
            return;
        }
        // Pro users and template edits reach here and have every upgrade view hidden.
        ViewUtils.setVisible(activity.getVb().tvProTitle, false);
        ViewUtils.setVisible(activity.getVb().tvGoPro, false);
        ViewUtils.setVisible(activity.getVb().llBottomPro, false);
        ViewUtils.setVisible(activity.getEditorBinding().editPro, false);
    }

    /**
     * Mask bit 1 forces keepResult to false and bit 2 becomes the action's third argument. When
     * the intent carried a mode (not -1), the mode is stored and the action runs at once;
     * firstModeSelected ends up true only for mode 0, as firstMode stays false.
     */
    public static void applyPendingEffect(ImageEditNewActivity activity, boolean keepResult, int mask) {
        LazyValue modeLazy = activity.modeLazy;
        boolean firstMode = false;
        boolean resultFlag = (mask & 1) != 0 ? false : keepResult;
        ApplyEffectAction action = new ApplyEffectAction(activity, resultFlag, (mask & 2) != 0);
        if (((Number) modeLazy.getValue()).intValue() != -1) {
            activity.getVm().selectedMode = ((Number) modeLazy.getValue()).intValue();
            activity.getVm().firstModeSelected = ((Number) modeLazy.getValue()).intValue() == 0
                    ? true : firstMode;
            action.invoke();
            return;
        }
        // With a valid bitmap, the current face's landmarks go through ApplyPointsBlock on IO
        // first and the action runs through the callback wrapper; without one, the action runs
        // directly.
        if (BitmapUtils.isBitmapValid(activity.getVm().getCurrentBitmap())) {
            ImageEditViewModel vm = activity.getVm();
            CallbackWrapper callback = new CallbackWrapper(action, (byte) 4);
            vm.getClass();
            // Landmarks are stored as 274 floats per face, so the current face's slice starts at
            // index times 274. Example: face index 2 copies elements 548 up to 822, exclusive.
            float[] landmarks = java.util.Arrays.copyOfRange(vm.getFaceData().getLandmarks(), vm.getFaceIndex() * 274,
                    (vm.getFaceIndex() + 1) * 274);
            landmarks.getClass();
            CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
            CoroutineLauncher.launch(scope, Dispatchers.getIO(),
                    new ApplyPointsBlock(vm, landmarks, callback, null, (byte) 14), 2);
            return;
        }
        action.invoke();
    }

    /**
     * Mask bit 2 turns forceShow off and bit 4 drops containerId. Example: value 40 and mask 0
     * with no page yet opens the loading page at a start from randomInRange(5, 9), not at 40; with
     * mask 2 and value 40 it updates an existing page or, if none is added, opens one at 40.
     */
    public static void showProgressAt(ImageEditNewActivity activity, int value, Integer containerId, int mask) {
        int forceShow = (mask & 2) != 0 ? 0 : 1;
        if ((mask & 4) != 0) {
            containerId = null;
        }
        // A page is opened fresh only when none is held and the value is still low (under 10) or
        // forceShow is on.
        if (activity.loadingFragment == null && (value < 10 || forceShow != 0)) {
            activity.showLoadingEffect(RandomUtils.randomInRange(5, 9), containerId);
            return;
        }
        if (FragmentNavigator.INSTANCE.isFragmentAdded(activity, LoadingEffectFragment.class)) {
            LoadingEffectFragment fragment = activity.loadingFragment;
            if (fragment != null) {
                fragment.setProgress(value);
                return;
            }
        } else if (value < 100) {
            activity.showLoadingEffect(value, null);
        }
    }

    /**
     * Animates only forward from progress to target over 100 ms, replacing any running animator.
     * Example: progress 30 and target 60 animates 30 to 60; target 20 does nothing, so the bar
     * never runs backwards here.
     */
    public static void animateProgressTo(int target, ImageEditNewActivity activity) {
        if (activity.progress <= target) {
            ValueAnimator valueAnimator = activity.animator;
            if (valueAnimator != null) {
                // The old animator is cancelled and stripped of listeners before a new one is
                // made, so two animators never update progress at once.
                valueAnimator.cancel();
            }
            ValueAnimator valueAnimator1 = activity.animator;
            if (valueAnimator1 != null) {
                valueAnimator1.removeAllUpdateListeners();
            }
            activity.animator = null;
            ValueAnimator valueAnimator2 = ValueAnimator.ofInt(activity.progress, target);
            activity.animator = valueAnimator2;
            if (valueAnimator2 != null) {
                valueAnimator2.addUpdateListener(new ProgressUpdateListener(activity, (byte) 13));
            }
            ValueAnimator valueAnimator3 = activity.animator;
            if (valueAnimator3 != null) {
                valueAnimator3.setDuration(100L);
            }
            ValueAnimator valueAnimator4 = activity.animator;
            if (valueAnimator4 != null) {
                valueAnimator4.start();
            }
        }
    }

    /**
     * Marks the view model released so later showLoadingEffect calls refuse to open a page, then
     * removes any loading page and forgets it.
     */
    public static void releaseEditor(ImageEditNewActivity activity) {
        activity.getVm().released = true;
        LoadingEffectFragment fragment = activity.loadingFragment;
        if (fragment != null) {
            DialogLauncher.INSTANCE.removeFragment(activity, LoadingEffectFragment.class);
        }
        activity.loadingFragment = null;
    }

    /**
     * Initializes the ads layer if needed, then loads in the background only when no ads SDK
     * object exists yet. Any throwable is logged and swallowed so ad setup cannot break the
     * editor.
     */
    public final void loadInterstitial() {
        try {
            AdsInitializer initializer = AdsInitializer.INSTANCE;
            if (!AdsInitializer.initialized) {
                Logger.d(getTAG(),
                        PropertyKeys.decode("",
                        ""));
                AdsInitializer.init(this);
            }
            // An existing SDK object means loading already happened or is in progress, so nothing
            // more runs.
            if (AdsInitializer.sdk != null) {
                return;
            }
            BackgroundExecutor.POOL.execute(new BackgroundTask(this, (byte) 1));
            return;
        } catch (Throwable e) {
            Logger.error(getTAG(),
                    PropertyKeys.decode("", ""), e);
            e.printStackTrace();
            return;
        }
    }

    // The editor's own views (the photo, its tool bar, its top and bottom bars), inside the screen's layout.
    public final EditLayoutViewNewBinding getEditorBinding() {
        return (EditLayoutViewNewBinding) bindingLazy.getValue();
    }

    /**
     * Delegates to FragmentNavigator; cls must not be null.
     */
    public final Fragment findFragment(Class cls) {
        cls.getClass();
        return FragmentNavigator.INSTANCE.findFragment(this, cls);
    }

    public final String getSourceParam() {
        return (String) paramLazy.getValue();
    }

    public final int getEditId() {
        return ((Number) editIdLazy.getValue()).intValue();
    }

    /**
     * The remove-ad layout's height counts only while it is visible; updateEditorSize subtracts
     * this value from the editor's space.
     */
    public final int getBannerHeight() {
        if (ViewUtils.isVisible(getVb().bottomLayoutRemoveAd)) {
            return getVb().bottomLayoutRemoveAd.getLayoutParams().height;
        }
        return 0;
    }

    /**
     * Copies a valid preview bitmap into the view model's holder, then returns the shared saver.
     * The saver lives in a static field: the first call builds it with this holder and activity,
     * and later calls reuse it and only repoint editorView at the current editor view.
     */
    public final ResultSaver getBitmapLoader() {
        if (BitmapUtils.isBitmapValid(getVm().getPreviewBitmap())) {
            BitmapHolder holder = getVm().bitmapHolder;
            Bitmap bitmap = getVm().getPreviewBitmap();
            bitmap.getClass();
            BitmapHolder.setBitmap(holder, bitmap);
        }
        BitmapHolder holder = getVm().bitmapHolder;
        holder.getClass();
        ResultSaver saver = ResultSaver.instance;
        if (saver == null) {
            saver = new ResultSaver(holder, this);
            ResultSaver.instance = saver;
        }
        saver.editorView = getEditorBinding().editView;
        return saver;
    }

    /**
     * Walks pageClasses in order and returns the first added page that is a BaseEditFragment, or
     * null when none is; an added page of another type is skipped and the search goes on.
     */
    public final BaseEditFragment findEditFragment() {
        Class[] classes = pageClasses;
        int length = classes.length;
        int index = 0;
        BaseEditFragment editFragment;
        while (true) {
            editFragment = null;
            if (index >= length) {
                return editFragment;
            }
            Class cls = classes[index];
            if (FragmentNavigator.INSTANCE.isFragmentAdded(this, cls)) {
                Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, cls);
                if (fragment instanceof BaseEditFragment) {
                    editFragment = (BaseEditFragment) fragment;
                }
            }
            if (editFragment != null) {
                break;
            }
            index++;
        }
        return editFragment;
    }

    /**
     * Back is handled only when the click throttle allows it, no page is processing, and neither
     * the report-success label nor the save progress bar is on screen; a loading or type dialog
     * also swallows it.
     */
    public final void handleBackPress() {
        if (!!ClickUtils.isValidClick(getTAG()) && !hasBlockingFragment()
                && !getEditorBinding().tvReportIssueSuccess.isShown()
                && !getVb().progressbarSave.isShown()) {
            if (!FragmentNavigator.INSTANCE.isFragmentAdded(this, LoadingDialog.class)
                    && !FragmentNavigator.INSTANCE.isFragmentAdded(this, TypeDialog.class)) {
                // The checks below form a priority chain: the first sheet or page found gets the
                // back press and the method returns, so later sheets are untouched until earlier
                // ones close.
                boolean confirmAdded = FragmentNavigator.INSTANCE.isFragmentAdded(this, ConfirmSheetFragment.class);
                PermissionSheetFragment permissionSheet = null;
                HistoryFragment history = null;
                TutorialFragment tutorial = null;
                FeedbackFragment feedback = null;
                RateFragment rate = null;
                SaveOptionsFragment saveOptions = null;
                ToggleSheetFragment toggleSheet = null;
                SwitchSheetFragment switchSheet = null;
                GalleryPickFragment galleryPick = null;
                CameraFragment camera = null;
                DownloadFragment download = null;
                ReportIssueFragment report = null;
                OverlayEditFragment overlayEdit = null;
                DiscardDialogFragment discard = null;
                DetailEditFragment detailEdit = null;
                Fragment sheet = null;
                if (confirmAdded) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, ConfirmSheetFragment.class);
                    if (fragment instanceof ConfirmSheetFragment) {
                        sheet = (ConfirmSheetFragment) fragment;
                    }
                    if (sheet != null) {
                        // The confirm sheet is removed outright rather than asked to close itself.
                        DialogLauncher.INSTANCE.removeFragment(this, ConfirmSheetFragment.class);
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, PermissionSheetFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, PermissionSheetFragment.class);
                    if (fragment instanceof PermissionSheetFragment) {
                        permissionSheet = (PermissionSheetFragment) fragment;
                        sheet = permissionSheet;
                    }
                    if (sheet != null) {
                        permissionSheet.close();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, HistoryFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, HistoryFragment.class);
                    if (fragment instanceof HistoryFragment) {
                        history = (HistoryFragment) fragment;
                        sheet = history;
                    }
                    if (sheet != null) {
                        history.handleBack();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, TutorialFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, TutorialFragment.class);
                    if (fragment instanceof TutorialFragment) {
                        tutorial = (TutorialFragment) fragment;
                        sheet = tutorial;
                    }
                    if (sheet != null) {
                        tutorial.close();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, FeedbackFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, FeedbackFragment.class);
                    if (fragment instanceof FeedbackFragment) {
                        feedback = (FeedbackFragment) fragment;
                        sheet = feedback;
                    }
                    if (sheet != null) {
                        feedback.dismiss();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, RateFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, RateFragment.class);
                    if (fragment instanceof RateFragment) {
                        rate = (RateFragment) fragment;
                        sheet = rate;
                    }
                    if (sheet != null) {
                        rate.exit();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, SaveOptionsFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, SaveOptionsFragment.class);
                    if (fragment instanceof SaveOptionsFragment) {
                        saveOptions = (SaveOptionsFragment) fragment;
                        sheet = saveOptions;
                    }
                    if (sheet != null) {
                        saveOptions.handleBack();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, ToggleSheetFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, ToggleSheetFragment.class);
                    if (fragment instanceof ToggleSheetFragment) {
                        toggleSheet = (ToggleSheetFragment) fragment;
                        sheet = toggleSheet;
                    }
                    if (sheet != null) {
                        // Toggle and switch sheets close by setting their visible value to false,
                        // not by removing the fragment here.
                        toggleSheet.visible.setValue(Boolean.FALSE);
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, SwitchSheetFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, SwitchSheetFragment.class);
                    if (fragment instanceof SwitchSheetFragment) {
                        switchSheet = (SwitchSheetFragment) fragment;
                        sheet = switchSheet;
                    }
                    if (sheet != null) {
                        switchSheet.visible.setValue(Boolean.FALSE);
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, GalleryPickFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, GalleryPickFragment.class);
                    if (fragment instanceof GalleryPickFragment) {
                        galleryPick = (GalleryPickFragment) fragment;
                        sheet = galleryPick;
                    }
                    if (sheet != null) {
                        galleryPick.handleBack();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, CameraFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, CameraFragment.class);
                    if (fragment instanceof CameraFragment) {
                        camera = (CameraFragment) fragment;
                        sheet = camera;
                    }
                    if (sheet != null) {
                        camera.handleBack();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, DownloadFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, DownloadFragment.class);
                    if (fragment instanceof DownloadFragment) {
                        download = (DownloadFragment) fragment;
                        sheet = download;
                    }
                    if (sheet != null) {
                        download.handleBack();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, ReportIssueFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, ReportIssueFragment.class);
                    if (fragment instanceof ReportIssueFragment) {
                        report = (ReportIssueFragment) fragment;
                        sheet = report;
                    }
                    if (sheet != null) {
                        report.exit();
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, ShareSheetFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, ShareSheetFragment.class);
                    ShareSheetFragment shareSheet;
                    if (fragment instanceof ShareSheetFragment) {
                        shareSheet = (ShareSheetFragment) fragment;
                    } else {
                        shareSheet = null;
                    }
                    // A share or export sheet already closing ignores further back presses;
                    // otherwise its close runs as a block in the sheet's own view model.
                    if (shareSheet != null && !shareSheet.closing) {
                        ShareSheetViewModel viewModel = shareSheet.getViewModel();
                        viewModel.getClass();
                        EditorSupport.launchIn(viewModel, new CloseSheetBlock(viewModel, null, (byte) 18));
                        return;
                    }
                } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, ExportSheetFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, ExportSheetFragment.class);
                    ExportSheetFragment exportSheet;
                    if (fragment instanceof ExportSheetFragment) {
                        exportSheet = (ExportSheetFragment) fragment;
                    } else {
                        exportSheet = null;
                    }
                    if (exportSheet != null && !exportSheet.closing) {
                        ExportSheetViewModel viewModel = exportSheet.getViewModel();
                        viewModel.getClass();
                        EditorSupport.launchIn(viewModel, new CloseSheetBlock(viewModel, null, (byte) 17));
                        return;
                    }
                } else if (!FragmentNavigator.INSTANCE.isFragmentAdded(this, LoadingEffectFragment.class)) {
                    if (FragmentNavigator.INSTANCE.isFragmentAdded(this, OverlayEditFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, OverlayEditFragment.class);
                        if (fragment instanceof OverlayEditFragment) {
                            overlayEdit = (OverlayEditFragment) fragment;
                            sheet = overlayEdit;
                        }
                        if (sheet != null) {
                            overlayEdit.handleBack();
                            return;
                        }
                    } else {
                        boolean discardAdded = FragmentNavigator.INSTANCE.isFragmentAdded(this, DiscardDialogFragment.class);
                        int one = 1;
                        // With the discard dialog up, an async refresh is started first and then
                        // the dialog handles back.
                        if (discardAdded) {
                            runAsyncUpdate(false, true);
                            Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, DiscardDialogFragment.class);
                            if (fragment instanceof DiscardDialogFragment) {
                                discard = (DiscardDialogFragment) fragment;
                                sheet = discard;
                            }
                            if (sheet != null) {
                                discard.handleBack();
                                return;
                            }
                        } else {
                            // singleFunc is 1 for tool bar function type 1. Back goes to the
                            // normal path when the full mask is hidden and either this is not that
                            // type or the edit has no template source and no changes; otherwise
                            // the discard dialog opens. Example: type 1 with hasChanges true opens
                            // the dialog.
                            int singleFunc = getSuperTools().getMFuncType() != 1 ? 0 : one;
                            if (!ViewUtils.isVisible(getEditorBinding().fullMask) && (singleFunc == 0
                                    || !getVm().fromTemplate
                                    && !getVm().hasChanges)) {
                                if (FragmentNavigator.INSTANCE.isFragmentAdded(this, DetailEditFragment.class)) {
                                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, DetailEditFragment.class);
                                    DetailEditFragment detailFragment;
                                    if (fragment instanceof DetailEditFragment) {
                                        detailFragment = (DetailEditFragment) fragment;
                                    } else {
                                        detailFragment = null;
                                    }
                                    Fragment toolFragment = FragmentNavigator.INSTANCE.findFragment(this, DetailToolFragment.class);
                                    DetailToolFragment detailTool;
                                    if (toolFragment instanceof DetailToolFragment) {
                                        detailTool = (DetailToolFragment) toolFragment;
                                    } else {
                                        detailTool = null;
                                    }
                                    // Inside the detail page an open tool panel closes before the
                                    // page itself gets back.
                                    if (detailTool != null) {
                                        detailTool.closePanel();
                                        return;
                                    }
                                    Fragment editFragment = FragmentNavigator.INSTANCE.findFragment(this, DetailEditFragment.class);
                                    if (editFragment instanceof DetailEditFragment) {
                                        detailEdit = (DetailEditFragment) editFragment;
                                        sheet = detailEdit;
                                    }
                                    if (sheet != null) {
                                        detailEdit.handleBack();
                                        return;
                                    }
                                } else {
                                    BaseEditFragment editFragment = findEditFragment();
                                    // No tool page open: the pending-edit preference is cleared,
                                    // then the editor leaves either to the main screen, when that
                                    // flag is set, or by finishing with the slide animation.
                                    if (editFragment == null) {
                                        SettingsStore store = SettingsStore.INSTANCE;
                                        PrefKeys.INSTANCE.getClass();
                                        Preferences.Key pendingEdit = PrefKeys.pendingEditKey();
                                        SettingsStore.INSTANCE.put(pendingEdit, "");
                                        AppState.INSTANCE.getClass();
                                        if (AppState.returnToMain) {
                                            AppState.returnToMain = false;
                                            return2MainActivity();
                                            return;
                                        }
                                        finish();
                                        ActivityUtils.finishWithAnim(this,
                                                faceapp.photoeditor.face.faceedit.faceeditor.R.anim.left_to_right_in,
                                                faceapp.photoeditor.face.faceedit.faceeditor.R.anim.left_to_right_out,
                                                false);
                                        return;
                                    }
                                    // A page still processing keeps the back press without acting
                                    // on it.
                                    if (!editFragment.processing) {
                                        editFragment.handleBack();
                                        return;
                                    }
                                }
                            } else {
                                // Opens the discard dialog only if it is not already added, so
                                // repeated presses do not stack it.
                                if (!FragmentNavigator.INSTANCE.isFragmentAdded(this, DiscardDialogFragment.class)) {
                                    DialogLauncher.INSTANCE.addFragment(this, DiscardDialogFragment.class, null,
                                            faceapp.photoeditor.face.faceedit.faceeditor.R.id.full_discard, false,
                                            false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the pending job first so it cannot act after the overlay starts fading out.
     */
    public final void dismissOverlay() {
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = null;
        if (ViewUtils.isVisible(overlayView)) {
            UiUtils.fadeOut(overlayView, 0L, null, 62);
        }
    }

    public final boolean isDemoMode() {
        return (Boolean) demoLazy.getValue();
    }

    /**
     * The face compare button and face functions apply only to tool bar types 0 and 5 and only
     * while the view model has not disabled them.
     */
    public final boolean isFaceFuncEnabled() {
        return Arrays.asList(new Integer[]{0, 5}).contains(getSuperTools().getMFuncType())
                && !getVm().faceFuncDisabled;
    }

    /**
     * True when any added fragment is an edit page or overlay page with processing set; back and
     * clicks are ignored while this holds.
     */
    public final boolean hasBlockingFragment() {
        List list = getSupportFragmentManager().getFragments();
        list.getClass();
        if (!list.isEmpty()) {
            for (Fragment fragment : (List<Fragment>) list) {
                if (fragment.isAdded() && (fragment instanceof BaseEditFragment
                        ? ((BaseEditFragment) fragment).processing
                        : fragment instanceof OverlayEditFragment ? ((OverlayEditFragment) fragment).processing
                        : false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasFragment(Class cls) {
        return FragmentNavigator.INSTANCE.isFragmentAdded(this, cls);
    }

    // Suspend state machine: label 0 loads the source bitmap, label 1 resumes after the UI update.
    public final Object loadBitmapSuspend(Continuation continuation) {
        SourceLoadContinuation state;
        l1: {
            // A continuation passed back on resume carries the high bit in label; clearing it and
            // reusing that object continues the same run, while any other continuation gets a new
            // state object.
            if (continuation instanceof SourceLoadContinuation) {
                state = (SourceLoadContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break l1;
                }
            }
            state = new SourceLoadContinuation(this, continuation);
        }
        Object result = state.result;
        int label = state.label;
        l2: {
            l3: {
                OutOfMemoryError error;
                // Only labels 0 and 1 are valid; any other value throws.
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(PropertyKeys.decode("", ""));
                    }
                    try {
                        ResultKt.throwOnFailure(result);
                    } catch (OutOfMemoryError e) {
                        error = e;
                        break l3;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                    // The loaded source bitmap becomes the original; the current bitmap comes from
                    // it unless the source parameter matches the decoded value below.
                    Bitmap bitmap = ((SourceLoader) this.cacheLazy.getValue()).source.getBitmap();
                    Object outcome;
                    try {
                        getVm().setOriginalBitmap(bitmap);
                        MediaInfo params;
                        Bitmap sourceBitmap;
                        // For that source, the picture is decoded again from the uri in
                        // imageParams; if decoding gives no valid bitmap, copyBitmap of the loaded
                        // bitmap is used, and null stays null.
                        if (StringUtils.areEqual(getSourceParam(), PropertyKeys.decode("", ""))
                                && (params = this.imageParams) != null) {
                            Uri uri = params.getUri();
                            BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            bitmapUtils.getClass();
                            sourceBitmap = BitmapUtils.decodeUri(this, uri, options);
                            if (!BitmapUtils.isBitmapValid(sourceBitmap)) {
                                if (bitmap != null) {
                                    sourceBitmap = ActivityUtils.copyBitmap(bitmap);
                                } else {
                                    sourceBitmap = null;
                                }
                            }
                        } else if (bitmap != null) {
                            sourceBitmap = ActivityUtils.copyBitmap(bitmap);
                        } else {
                            sourceBitmap = null;
                        }
                        // Current and preview are set separately, the preview from copyBitmap of
                        // the current one, and the image size is measured only for a valid bitmap.
                        getVm().setCurrentBitmap(sourceBitmap);
                        getVm().setPreviewBitmap(sourceBitmap != null
                                ? ActivityUtils.copyBitmap(sourceBitmap) : null);
                        if (BitmapUtils.isBitmapValid(sourceBitmap)) {
                            getVm().imageSize = EditorSupport.measureImage(this, sourceBitmap);
                        }
                        CoroutineDispatcher uiDispatcher = Dispatchers.getMain();
                        BitmapLoadBlock block = new BitmapLoadBlock(this, null, (byte) 2);
                        // The label is set before switching to the main dispatcher, so a suspended
                        // resume enters the label 1 branch and goes on to applyBitmapEffect.
                        state.label = 1;
                        outcome = CoroutineLauncher.withContext(uiDispatcher, block, state);
                    } catch (OutOfMemoryError e) {
                        error = e;
                        break l3;
                    }
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    if (outcome == suspended) {
                        return suspended;
                    }
                }
                try {
                    // Reached both straight after a non-suspending UI step and after a resume; an
                    // OOM here also leads to recovery.
                    applyBitmapEffect();
                    break l2;
                } catch (OutOfMemoryError e) {
                    error = e;
                }
            }
            // After any out-of-memory failure the heap is collected, the event logged and the
            // editor closed.
            System.gc();
            Logger.d(getTAG(), PropertyKeys.decode("", ""));
            exitEditor();
        }
        return Unit.INSTANCE;
    }

    /**
     * Save runs through gates in order: the compare panel and the guide may take the tap, an
     * expanded page showing its hint to a non-pro user collapses, a busy or marked tool page stops
     * the save, and only then does the save progress show and the ad gate run.
     */
    public final void handleSave() {
        Fragment compareFragment = FragmentNavigator.INSTANCE.findFragment(this, ComparePanelFragment.class);
        boolean isCompare = compareFragment instanceof ComparePanelFragment;
        String featureLabel = null;
        ComparePanelFragment comparePanel;
        if (isCompare) {
            comparePanel = (ComparePanelFragment) compareFragment;
        } else {
            comparePanel = null;
        }
        if (comparePanel == null || !comparePanel.interceptSave()) {
            Fragment guideFragment = FragmentNavigator.INSTANCE.findFragment(this, GuideFragment.class);
            GuideFragment guide;
            if (guideFragment instanceof GuideFragment) {
                guide = (GuideFragment) guideFragment;
            } else {
                guide = null;
            }
            if (guide == null || !guide.interceptSave()) {
                // The expand page's hint counts only for non-pro users; collapsing it ends this
                // tap without saving.
                if (FragmentNavigator.INSTANCE.isFragmentAdded(this, ExpandFragment.class)) {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, ExpandFragment.class);
                    ExpandFragment expand;
                    if (fragment instanceof ExpandFragment) {
                        expand = (ExpandFragment) fragment;
                    } else {
                        expand = null;
                    }
                    if (expand != null && (Boolean) expand.hintVisible.getValue()
                            && !SettingsStore.INSTANCE.isPro()) {
                        expand.collapse();
                        return;
                    }
                }
                boolean portraitAdded = FragmentNavigator.INSTANCE.isFragmentAdded(this, PortraitFragment.class);
                String fallback = "";
                if (!portraitAdded) {
                    Class[] classes = pageClasses;
                    int length = classes.length;
                    int index = 0;
                    int busyFound;
                    // busyFound becomes 1 at the first page in pageClasses that reports isBusy;
                    // the open-page checks below still run, but a busy page wins over them.
                    while (true) {
                        if (index >= length) {
                            busyFound = 0;
                            break;
                        }
                        Fragment fragment = findFragment(classes[index]);
                        BaseEditFragment editFragment;
                        if (fragment instanceof BaseEditFragment) {
                            editFragment = (BaseEditFragment) fragment;
                        } else {
                            editFragment = null;
                        }
                        if (editFragment != null && editFragment.isBusy()) {
                            busyFound = 1;
                            break;
                        }
                        index++;
                    }
                    int applied;
                    String itemName;
                    // Exactly one branch below fills applied and itemName for the open page;
                    // applied is 1 when that page's actionView is visible, and a visible
                    // actionView sends the user to the pro page instead of saving.
                    if (FragmentNavigator.INSTANCE.isFragmentAdded(this, CategoryFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, CategoryFragment.class);
                        CategoryFragment category;
                        if (fragment instanceof CategoryFragment) {
                            category = (CategoryFragment) fragment;
                        } else {
                            category = null;
                        }
                        applied = category != null && ViewUtils.isVisible(category.actionView) ? 1 : 0;
                        if (category != null) {
                            String funcName = FuncNames.nameOf(category.getFuncType());
                            CategoryItem item = (CategoryItem) category.getCategoryAdapter()
                                    .getItem(category.getCategoryAdapter().selectedIndex);
                            // The label joins the selected item's name, which may be null, with
                            // the function name, which becomes "" through orEmpty when missing.
                            itemName = TextConcat.join("", "", item != null ? item.name : null,
                                    TextUtil.orEmpty(funcName));
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, BeautyFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, BeautyFragment.class);
                        BaseToolFragment tool;
                        if (fragment instanceof BeautyFragment) {
                            tool = (BeautyFragment) fragment;
                        } else {
                            tool = null;
                        }
                        applied = tool != null && ViewUtils.isVisible(tool.actionView) ? 1 : 0;
                        if (tool != null) {
                            itemName = FuncNames.nameOf(tool.getFuncType());
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, SmoothFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, SmoothFragment.class);
                        BaseToolFragment tool;
                        if (fragment instanceof SmoothFragment) {
                            tool = (SmoothFragment) fragment;
                        } else {
                            tool = null;
                        }
                        applied = tool != null && ViewUtils.isVisible(tool.actionView) ? 1 : 0;
                        if (tool != null) {
                            itemName = FuncNames.nameOf(tool.getFuncType());
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, FilterFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, FilterFragment.class);
                        FilterFragment tool;
                        if (fragment instanceof FilterFragment) {
                            tool = (FilterFragment) fragment;
                        } else {
                            tool = null;
                        }
                        applied = tool != null && ViewUtils.isVisible(tool.actionView) ? 1 : 0;
                        if (tool != null) {
                            itemName = FuncNames.nameOf(tool.getFuncType());
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, MaskFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, MaskFragment.class);
                        BaseToolFragment tool;
                        if (fragment instanceof MaskFragment) {
                            tool = (MaskFragment) fragment;
                        } else {
                            tool = null;
                        }
                        applied = tool != null && ViewUtils.isVisible(tool.actionView) ? 1 : 0;
                        if (tool != null) {
                            itemName = PropertyKeys.decode("", "");
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, LabelToolFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, LabelToolFragment.class);
                        LabelToolFragment labelTool;
                        if (fragment instanceof LabelToolFragment) {
                            labelTool = (LabelToolFragment) fragment;
                        } else {
                            labelTool = null;
                        }
                        applied = labelTool != null && ViewUtils.isVisible(labelTool.actionView) ? 1 : 0;
                        if (labelTool != null) {
                            itemName = labelTool.getLabel();
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, DecorFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, DecorFragment.class);
                        BaseToolFragment tool;
                        if (fragment instanceof DecorFragment) {
                            tool = (DecorFragment) fragment;
                        } else {
                            tool = null;
                        }
                        applied = tool != null && ViewUtils.isVisible(tool.actionView) ? 1 : 0;
                        if (tool != null) {
                            itemName = PropertyKeys.decode("", "");
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, ModelListFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, ModelListFragment.class);
                        ModelListFragment modelList;
                        if (fragment instanceof ModelListFragment) {
                            modelList = (ModelListFragment) fragment;
                        } else {
                            modelList = null;
                        }
                        applied = modelList != null && ViewUtils.isVisible(modelList.actionView) ? 1 : 0;
                        if (modelList != null) {
                            String funcName = FuncNames.nameOf(modelList.getFuncType());
                            ListItem item = (ModelItem) modelList.getModelAdapter()
                                    .getItem(modelList.getModelAdapter().selectedIndex);
                            itemName = TextConcat.join("", "", item != null ? item.name : null,
                                    TextUtil.orEmpty(funcName));
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, CustomToolFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, CustomToolFragment.class);
                        CustomToolFragment customTool;
                        if (fragment instanceof CustomToolFragment) {
                            customTool = (CustomToolFragment) fragment;
                        } else {
                            customTool = null;
                        }
                        applied = customTool != null && ViewUtils.isVisible(customTool.actionView) ? 1 : 0;
                        if (customTool != null) {
                            itemName = customTool.getItemName();
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, TemplateFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, TemplateFragment.class);
                        BaseToolFragment tool;
                        if (fragment instanceof TemplateFragment) {
                            tool = (TemplateFragment) fragment;
                        } else {
                            tool = null;
                        }
                        applied = tool != null && ViewUtils.isVisible(tool.actionView) ? 1 : 0;
                        if (tool != null) {
                            itemName = PropertyKeys.decode("", "");
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentNavigator.INSTANCE.isFragmentAdded(this, MultiTabFragment.class)) {
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, MultiTabFragment.class);
                        MultiTabFragment multiTab;
                        if (fragment instanceof MultiTabFragment) {
                            multiTab = (MultiTabFragment) fragment;
                        } else {
                            multiTab = null;
                        }
                        // Here applied comes from hasApplied rather than an actionView, and the
                        // name comes from the visible tab's current item.
                        applied = multiTab != null && multiTab.hasApplied() ? 1 : 0;
                        if (multiTab != null) {
                            TabState firstTab = multiTab.firstTab;
                            EffectConfig config;
                            if (multiTab.isSecondTab()) {
                                TabState secondTab = multiTab.secondTab;
                                config = secondTab.itemAt(((PagerState) secondTab.pager).currentIndex());
                            } else {
                                config = firstTab.itemAt(((PagerState) firstTab.pager).currentIndex());
                            }
                            // When the first tab sits at index 0 a fixed label is used; otherwise
                            // a missing config or config name gives "".
                            if (((PagerState) firstTab.pager).currentIndex() == 0) {
                                itemName = PropertyKeys.decode("", "");
                            } else if (config == null || (itemName = config.name) == null) {
                                itemName = "";
                            }
                        } else {
                            itemName = null;
                        }
                    } else {
                        // Fallback when no listed page is added: the style list page, which may
                        // itself be absent, giving applied 0 and a null name.
                        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, StyleListFragment.class);
                        StyleListFragment styleList;
                        if (fragment instanceof StyleListFragment) {
                            styleList = (StyleListFragment) fragment;
                        } else {
                            styleList = null;
                        }
                        applied = styleList != null && ViewUtils.isVisible(styleList.actionView) ? 1 : 0;
                        if (styleList != null) {
                            String funcName = FuncNames.nameOf(styleList.getFuncType());
                            ListItem item = (ModelItem) styleList.getStyleAdapter()
                                    .getItem(styleList.getStyleAdapter().selectedIndex);
                            itemName = TextConcat.join("", "", item != null ? item.name : null,
                                    TextUtil.orEmpty(funcName));
                        } else {
                            itemName = null;
                        }
                    }
                    // A busy page stops the save with a wait toast, even if a marked item was
                    // found.
                    if (busyFound != 0) {
                        String string = getString(faceapp.photoeditor.face.R.string.edit_processing_wait);
                        string.getClass();
                        UiUtils.toast(0, string);
                        return;
                    }
                    if (applied != 0) {
                        Bundle bundle = new Bundle();
                        // For the style or model list pages a feature label is added from the
                        // function type: 1 is Age, 3, 5 and 24 are Hair, 7 is Gender and 33 is
                        // Impression; any other type adds neither value to the bundle.
                        if (FragmentNavigator.INSTANCE.isFragmentAdded(this, StyleListFragment.class)
                                || FragmentNavigator.INSTANCE.isFragmentAdded(this, ModelListFragment.class)) {
                            int funcType = getVm().funcType;
                            if (funcType != 1) {
                                if (funcType != 3 && funcType != 5) {
                                    if (funcType == 7) {
                                        featureLabel = "Gender";
                                    } else if (funcType != 24) {
                                        if (funcType == 33) {
                                            featureLabel = "Impression";
                                        }
                                    } else {
                                        featureLabel = "Hair";
                                    }
                                } else {
                                    featureLabel = "Hair";
                                }
                            } else {
                                featureLabel = "Age";
                            }
                            if (featureLabel != null) {
                                bundle.putInt(PropertyKeys.decode("", ""), getVm().sourceType);
                                bundle.putString(PropertyKeys.decode("", ""), featureLabel);
                            }
                        }
                        String key = PropertyKeys.decode("", "");
                        ProState.Companion.getClass();
                        // During a trial a prefix goes in front of the item name; a null name
                        // falls back to "".
                        String prefix = ProState.trialActive ? PropertyKeys.decode("", "") : "";
                        String name = itemName != null ? itemName : fallback;
                        bundle.putString(key, "" + prefix + name);
                        openProPage(bundle);
                        return;
                    }
                } else {
                    Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, PortraitFragment.class);
                    PortraitFragment portrait;
                    if (fragment instanceof PortraitFragment) {
                        portrait = (PortraitFragment) fragment;
                    } else {
                        portrait = null;
                    }
                    EffectPlayer player;
                    int playerReady;
                    // For the portrait page both its player must report ready and its actionView
                    // must be visible before the pro page opens; the effect name then labels it.
                    if (portrait != null && (player = portrait.player) != null && player.state.isReady()) {
                        playerReady = 1;
                    } else {
                        playerReady = 0;
                    }
                    int applied = portrait != null && ViewUtils.isVisible(portrait.actionView) ? 1 : 0;
                    if (playerReady != 0 && applied != 0) {
                        Fragment current = FragmentNavigator.INSTANCE.findFragment(this, PortraitFragment.class);
                        PortraitFragment currentPortrait;
                        if (current instanceof PortraitFragment) {
                            currentPortrait = (PortraitFragment) current;
                        } else {
                            currentPortrait = null;
                        }
                        if (currentPortrait != null) {
                            featureLabel = currentPortrait.getEffectName();
                        }
                        Bundle bundle = new Bundle();
                        String key = PropertyKeys.decode("", "");
                        ProState.Companion.getClass();
                        String prefix = ProState.trialActive ? PropertyKeys.decode("", "") : "";
                        String name = featureLabel != null ? featureLabel : fallback;
                        bundle.putString(key, "" + prefix + name);
                        openProPage(bundle);
                        return;
                    }
                }
                // The save progress bar is shown and made clickable so taps do not reach the
                // editor while saving; handleBackPress also ignores back while it is shown.
                getVb().progressbarSave.setVisibility(View.VISIBLE);
                getVb().progressbarSave.setClickable(true);
                AdsManager adsManager = AdsManager.INSTANCE;
                ActivityAction action = new ActivityAction(this, (byte) 7);
                // The interstitial path needs a foreground activity, a non-pro user, no ad
                // restriction, and neither interstitial controller blocked; every other case runs
                // the save action at once.
                if (ScreenState.isForeground(this)) {
                    SettingsStore store = SettingsStore.INSTANCE;
                    if (!store.isPro()) {
                        AdGate gate = AdGate.INSTANCE;
                        Context context = faceapp.photoeditor.face.App.getAppContext();
                        gate.getClass();
                        if (!AdGate.isRestricted(context, true)) {
                            if (!InterstitialController.resultInstance.isBlocked()) {
                                InterstitialController controller = InterstitialController.saveInstance;
                                if (!controller.isBlocked()) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    TimeoutFlag timeoutFlag = new TimeoutFlag();
                                    // A timeout job is launched with the same flag and action, and
                                    // both are kept in the controller's pending action so the ad
                                    // result and the timeout share one action.
                                    Job job = CoroutineLauncher.launch(StringUtils.scopeOf(this), null,
                                            new AdTimeoutBlock(timeoutFlag, action, null, (byte) 2), 3);
                                    controller.pendingAction = new PendingAdAction(timeoutFlag, action, job,
                                            currentTimeMillis);
                                    // A user who became pro by now gets the pending ad action
                                    // cancelled and no ad.
                                    if (store.isPro()) {
                                        PendingTask pending = (PendingTask) controller.pendingAction;
                                        if (pending != null) {
                                            pending.cancel(PropertyKeys.decode("", ""));
                                        }
                                        return;
                                    }
                                    controller.show(this);
                                    return;
                                }
                            }
                            // A blocked controller skips the ad: the save runs directly and a
                            // load-time event is still logged.
                            action.invoke();
                            String eventValue = PropertyKeys.decode("", "");
                            Analytics.logEvent(context, PageType.Result_I_LoadTime, eventValue, true);
                            return;
                        }
                    }
                }
                action.invoke();
                return;
            }
        }
    }

    /**
     * Shows the Lottie view and plays it; the end listener added afterwards reacts when the
     * animation finishes.
     */
    public final void playLottie() {
        ViewUtils.setVisible(getVb().loading, true);
        getVb().loading.playAnimation();
        LottieAnimationView lottieView = getVb().loading;
        AnimationEndListener listener = new AnimationEndListener(this, (byte) 1);
        lottieView.addAnimatorListener(listener);
    }

    /**
     * Used while restoring state to drop tool pages. When a loading state is on and the page is an
     * edit or overlay page, loading ends and the tool bar refreshes before the page is removed.
     */
    public final void restoreFragment(Class cls) {
        if (loading) {
            Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, cls);
            if (fragment != null && isEditorFragment(fragment)) {
                loading = false;
                updateToolbarState(this, false, getVm().fromTemplate, 3);
            }
        }
        DialogLauncher.INSTANCE.removeFragment(this, cls);
    }

    /**
     * Listeners go before cancel so no last update lands after the reset; the bar restarts at 10,
     * not 0, while progress goes to 0.
     */
    public final void resetProgressAnimation() {
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator1 = animator;
        if (valueAnimator1 != null) {
            valueAnimator1.cancel();
        }
        progress = 0;
        getVb().progressbarLayout.pbLoadingEffect.setProgress(10);
    }

    /**
     * Shows the back icon, shows compare only for face functions, and refreshes the tool bar with
     * the given compare state.
     */
    public final void hideEffectViews(boolean compareVisible) {
        loading = false;
        ViewUtils.setVisible(getEditorBinding().iconBack, true);
        ViewUtils.setVisible(getEditorBinding().btnCompare, isFaceFuncEnabled());
        updateToolbarState(this, false, compareVisible, 3);
    }

    /**
     * Both flags go to RefreshBlock, which runs on the IO dispatcher in the activity's scope.
     */
    public final void runAsyncUpdate(boolean show, boolean animate) {
        CoroutineScope scope = StringUtils.scopeOf(this);
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), new RefreshBlock(this, show, animate, null), 2);
    }

    // Suspend state machine: label 1 resumes after the session payload step, label 2 after the result save.
    public final Object prepareExitTransition(boolean flag, Continuation frame) {
        ExitContinuation state;
        l1: {
            if (frame instanceof ExitContinuation) {
                state = (ExitContinuation) frame;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break l1;
                }
            }
            state = new ExitContinuation(this, frame);
        }
        Object result = state.result;
        int label = state.label;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        l2: {
            if (label != 0) {
                if (label != 1) {
                    if (label == 2) {
                        ResultKt.throwOnFailure(result);
                        break l2;
                    }
                    throw new IllegalStateException(PropertyKeys.decode("", ""));
                }
                flag = state.flag;
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                // The payload step runs only when the session payload is non-empty; otherwise
                // control goes straight to saving the result.
                if (getVm().sessionPayload.length() > 0) {
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    PrepareBlock block = new PrepareBlock(this, flag, null);
                    state.flag = flag;
                    state.label = 1;
                    if (CoroutineLauncher.withContext(ioDispatcher, block, state) == suspended) {
                        return suspended;
                    }
                }
            }
            // getBitmapLoader also copies the preview into the holder before the save starts.
            SaverBase saver = getBitmapLoader();
            state.flag = flag;
            state.label = 2;
            if (saver.save(false, state) == suspended) {
                return suspended;
            }
        }
        // After saving, the result is prepared from the preview, or from the current bitmap when
        // no preview exists, and stored in the holder only when valid.
        ImageEditViewModel vm = getVm();
        Bitmap bitmap = getVm().getPreviewBitmap();
        Bitmap resultBitmap = vm.prepareResult(bitmap == null ? getVm().getCurrentBitmap() : bitmap);
        if (BitmapUtils.isBitmapValid(resultBitmap)) {
            BitmapHolder.setBitmap(getVm().bitmapHolder, resultBitmap);
        }
        // saveEditResult(false) records applied effects only, unless a style or model list page is
        // open, then starts the result screen; the slide transition follows.
        saveEditResult(false);
        overridePendingTransition(faceapp.photoeditor.face.faceedit.faceeditor.R.anim.right_to_left_in,
                faceapp.photoeditor.face.faceedit.faceeditor.R.anim.right_to_left_out);
        return Unit.INSTANCE;
    }

    /**
     * The title text changes only when showing; the save label needs both show and showSave, and
     * the callback is dropped whenever the bar is hidden.
     */
    public final void showTitleAndSave(boolean show, String title, boolean showSave, VoidCallback callback) {
        if (show) {
            getEditorBinding().tvRemoveTipsText.setText(title);
        }
        ViewUtils.setVisible(getEditorBinding().llRemoveWrinkle, show);
        ViewUtils.setVisible(getEditorBinding().tvReportIssueSuccess, show && showSave);
        pendingCallback = !show ? null : callback;
    }

    public final void setStatusText(String text) {
        getVb().progressbarLayout.sharingProgressbarText.setText(text);
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        return new NavBarStyle(getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.bg_main), false);
    }

    /**
     * The face engine is reset before the holder's bitmap is processed on IO, so a new picture
     * does not reuse face data from a previous one; the result goes to the handler.
     */
    public final void applyBitmapEffect() {
        ImageEditViewModel vm = getVm();
        BitmapResultHandler handler = new BitmapResultHandler(this, (byte) 8);
        vm.getClass();
        Bitmap bitmap = vm.bitmapHolder.getBitmap();
        FaceModelHolder.Companion.getClass();
        FaceEngine.getInstance().reset();
        CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
        CoroutineLauncher.launch(scope, Dispatchers.getIO(),
                new ProcessBitmapBlock(bitmap, vm, handler, null, (byte) 2), 2);
    }

    /**
     * While paused the message is deferred through pendingSave; otherwise the dimmed nav bar style
     * is removed, loading is cancelled and the toast shows.
     */
    public final void showNotReadyToast() {
        if (paused) {
            pendingSave = true;
            return;
        }
        getNavBar().removeStyle(lock);
        getVm().cancelLoading();
        String string = getString(faceapp.photoeditor.face.R.string.edit_not_ready);
        string.getClass();
        UiUtils.toastShort(string);
    }

    /**
     * Posting on the compare button runs the action later on the UI thread, after the current
     * layout work.
     */
    public final void scheduleLayoutUpdate() {
        getEditorBinding().btnCompare.post(new ActivityRunnable(this, (byte) 0));
    }

    /**
     * Saves history on IO, logs analytics and flow events, and starts the result screen. With
     * withPending true the pending effects go to history, otherwise the applied ones.
     */
    public final void saveEditResult(boolean withPending) {
        int includePending = 0;
        runAsyncUpdate(true, false);
        if (withPending) {
            ImageEditViewModel vm = getVm();
            LinkedHashMap effects = vm.pendingEffects;
            CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
            CoroutineLauncher.launch(scope, Dispatchers.getIO(), new SaveHistoryBlock(vm, effects, null, (byte) 16),
                    2);
        } else {
            ImageEditViewModel vm = getVm();
            LinkedHashMap effects = vm.appliedEffects;
            CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
            CoroutineLauncher.launch(scope, Dispatchers.getIO(), new SaveHistoryBlock(vm, effects, null, (byte) 16),
                    2);
        }
        // A popup function type other than -1 is logged with its function name.
        if (getVm().popupFuncType != -1) {
            PageType event = PageType.EditPop;
            String funcName = FuncNames.nameOf(getVm().popupFuncType);
            Analytics.logEvent(this, event, new StringBuilder(PropertyKeys.decode("", "")).append((Object) funcName).toString(), true);
        }
        SettingsStore store = SettingsStore.INSTANCE;
        PrefKeys.INSTANCE.getClass();
        // Before the banner stage reaches DONE, a known banner id moves the stage to 2 and logs
        // the banner.
        if (SettingsStore.INSTANCE.getIntOf(PrefKeys.bannerStageKey()) < BannerStage.DONE.ordinal()) {
            AppState.INSTANCE.getClass();
            if (AppState.bannerId.length() > 0) {
                SettingsStore.INSTANCE.put(PrefKeys.bannerStageKey(), 2);
                PageType event = PageType.MainBanner;
                TextUtil.logBanner("", "", TextUtil.orEmpty(AppState.bannerId), event);
            }
        }
        Intent intent = new Intent(this, ImageEditResultActivity.class);
        intent.putExtra(PropertyKeys.decode("", ""), isDemoMode());
        intent.putExtra(PropertyKeys.decode("", ""), getVm().sourceType);
        // Pending effects count toward the feature list when withPending is true or a style or
        // model list page is open.
        if (!withPending) {
            if (FragmentNavigator.INSTANCE.isFragmentAdded(this, StyleListFragment.class)
                    || FragmentNavigator.INSTANCE.isFragmentAdded(this, ModelListFragment.class)) {
                includePending = 1;
            }
        } else {
            includePending = 1;
        }
        String featuresKey = PropertyKeys.decode("", "");
        ImageEditViewModel vm = getVm();
        vm.getClass();
        // Types are checked in this fixed order and the labels deduplicated keeping first order.
        // Example: applied effects for types 3 and 1 plus pending type 5 with includePending 1
        // give Hair, Hair, Age, reduced to Hair and Age.
        Iterable funcTypes = Arrays.asList(new Integer[]{33, 3, 24, 5, 1, 7});
        ArrayList list = new ArrayList<>();
        for (Number number : (Iterable<Number>) funcTypes) {
            int funcType = number.intValue();
            String funcName = FuncNames.nameOf(funcType);
            String label;
            if (ImageEditViewModel.containsEffect(funcName, vm.appliedEffects)
                    || includePending != 0 && ImageEditViewModel.containsEffect(funcName, vm.pendingEffects)) {
                if (funcType != 1) {
                    if (funcType != 3 && funcType != 5) {
                        if (funcType == 7) {
                            label = "Gender";
                        } else if (funcType != 24) {
                            if (funcType != 33) {
                                label = null;
                            } else {
                                label = "Impression";
                            }
                        } else {
                            label = "Hair";
                        }
                    } else {
                        label = "Hair";
                    }
                } else {
                    label = "Age";
                }
            } else {
                label = null;
            }
            if (label != null) {
                list.add(label);
            }
        }
        intent.putStringArrayListExtra(featuresKey, new ArrayList<>(new java.util.LinkedHashSet<>(list)));
        intent.putExtra(PropertyKeys.decode("", ""), getEditId());
        // The saved path and, when measured, the image width and height go to the result screen.
        intent.putExtra(ImageEditResultActivity.SAVED_PATH, getVm().bitmapHolder.path);
        ImageSize imageSize = getVm().imageSize;
        if (imageSize != null) {
            intent.putExtra(PropertyKeys.decode("", ""), imageSize.width);
            intent.putExtra(PropertyKeys.decode("", ""), imageSize.height);
        }
        // The name value is logged only when non-empty.
        if (((String) nameLazy.getValue()).length() > 0) {
            PageType event = PageType.New;
            String value = (String) nameLazy.getValue();
            Analytics.logEvent(this, event, new StringBuilder(PropertyKeys.decode("", "")).append((Object) value).toString(), true);
        }
        startActivity(intent);
        Logger.d("FbAnalyticsUtils", "CoreEvent/".concat("All_Save"));
        Analytics.logEvent(this, "All_Save", true);
        Analytics.logEnumEvent(this, PageType.All_New_Save);
        AppState.INSTANCE.getClass();
        int entryFunc = AppState.entryFunc;
        // Entry function to flow event: 1 Age, 3 HairStyle, 12 Makeup, 20 Wrinkle, 33 Impression,
        // 9 Beards, 10 Glasses, anything else the general edit flow.
        PageType flowEvent = entryFunc != 1
                ? entryFunc != 3
                ? entryFunc != 12
                ? entryFunc != 20
                ? entryFunc != 33 ? entryFunc != 9 ? entryFunc != 10 ? PageType.Edit_Flow : PageType.Glasses_Flow
                : PageType.Beards_Flow : PageType.Impression_Flow
                : PageType.Wrinkle_Flow : PageType.Makeup_Flow : PageType.HairStyle_Flow : PageType.Age_Flow;
        PrefKeys.INSTANCE.getClass();
        FlowUtils.logFlow(PrefKeys.editFlow(), flowEvent, FlowStage.SAVE.ordinal(),
                PropertyKeys.decode("", ""), null, 48);
        PageType userEvent;
        // User type 1 counts as a new user only when the version check also passes; every other
        // case logs as an old user.
        if (SettingsStore.INSTANCE.getIntOf(PrefKeys.userType()) == 1) {
                        if (app.bitmap.FileShareUtils.INSTANCE.checkVersionMatch()) {
                userEvent = PageType.NewUser_Flow;
            } else {
                userEvent = PageType.OldUser_Flow;
            }
        } else {
            userEvent = PageType.OldUser_Flow;
        }
        FlowUtils.logFlow(PrefKeys.userFlow(), userEvent, UserFlowStage.SAVE.ordinal(),
                PropertyKeys.decode("", ""), null, 48);
    }

    @Override
    public final boolean getHideNavigationBar() {
        return hideNavBar;
    }

    @Override
    public final String getTAG() {
        return PropertyKeys.decode("", "");
    }

    @Override
    public final ActivityImageEditNewBinding getVB() {
        // A fresh binding is inflated on each call.
        ActivityImageEditNewBinding binding = ActivityImageEditNewBinding.inflate(getLayoutInflater());
        binding.getClass();
        return binding;
    }

    @Override
    public final Class<ImageEditViewModel> getVMClass() {
        return ImageEditViewModel.class;
    }

    /**
     * Opens nothing after release or while a loading page is held. openFragment returns null when
     * the page is already added, so loadingFragment can stay null and only a new page gets the
     * progress value.
     */
    public final void showLoadingEffect(Integer value, Integer containerId) {
        if (!getVm().released && loadingFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(PropertyKeys.decode("", ""), value);
            // A null containerId falls back to the full-screen loading container.
            int container = containerId != null ? containerId.intValue()
                    : faceapp.photoeditor.face.faceedit.faceeditor.R.id.full_container_loading_effect;
            Fragment fragment = openFragment(LoadingEffectFragment.class, bundle, container, false, false);
            LoadingEffectFragment loadingEffect;
            if (fragment instanceof LoadingEffectFragment) {
                loadingEffect = (LoadingEffectFragment) fragment;
            } else {
                loadingEffect = null;
            }
            loadingFragment = loadingEffect;
            if (loadingEffect != null) {
                loadingEffect.setProgress(value);
            }
        }
    }

    /**
     * The go-pro button shows only when asked, for non-pro users, and while no loading state is
     * on.
     */
    public final void updateUnlockButton(boolean show) {
        ViewUtils.setVisible(getVb().tvGoPro, show && !SettingsStore.INSTANCE.isPro() && !loading);
    }

    /**
     * Save always shows; compare shows for face functions only while the compare view is hidden.
     * During a trial only the editor's pro badge is used, and a callback is registered for pro
     * changes.
     */
    public final void updateBottomBar(boolean compareVisible) {
        ViewUtils.setVisible(getEditorBinding().save, true);
        ViewUtils.setVisible(getEditorBinding().btnCompare, isFaceFuncEnabled() && !compareVisible);
        ProStateCompanion companion = ProState.Companion;
        companion.getClass();
        if (ProState.trialActive) {
            ViewUtils.setVisible(getVb().tvGoPro, false);
            ViewUtils.setVisible(getEditorBinding().editPro, !SettingsStore.INSTANCE.isPro());
            ActivityCallback callback = new ActivityCallback(this, (byte) 1);
            companion.getClass();
            ProStateCompanion.observe(callback);
            return;
        }
        // With the trial title hidden, the flipper bar and the go-pro button take turns on
        // flipperVisible.
        if (!ViewUtils.isVisible(getVb().tvProTitle)) {
            ViewUtils.setVisible(getVb().llBottomPro, flipperVisible);
            updateUnlockButton(!flipperVisible);
            ViewUtils.setVisible(getEditorBinding().editPro, false);
        }
    }

    /**
     * Auto-save runs only for a new edit (edit id -1) and not while going to the pro page; onPause
     * calls it.
     */
    public final void startAutoSaveTimer() {
        if (getEditId() != -1 || navigatingAway) {
            return;
        }
        CoroutineScope scope = StringUtils.scopeOf(this);
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), new AutoSaveBlock(this, null, (byte) 4), 2);
    }

    public final void resizeForNavBar(VoidCallback callback) {
        DimensionUtils.INSTANCE.getClass();
        // Small screens size the ad container to the banner height; missing layout params raise an
        // error and stop before the listener and visibility work below.
        if (!DimensionUtils.isLargeScreen(this)) {
            View adContainer = getVb().layoutAdContainer;
            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            if (layoutParams == null) {
                ErrorUtils.raise(PropertyKeys.decode("",
                        ""));
                return;
            }
            AdsManager adsManager = AdsManager.INSTANCE;
            HashMap entries = AdCache.entries;
            layoutParams.height = BannerSize.heightOf(this);
            adContainer.setLayoutParams(layoutParams);
        }
        layoutCallback = callback;
        View rootLayout = getVb().getRoot();
        LayoutChangeHandler listener = layoutListener;
        rootLayout.removeOnLayoutChangeListener(listener);
        getVb().getRoot().addOnLayoutChangeListener(listener);
        // The layout-ready action runs once the root has been laid out, while the change listener
        // keeps reacting to later layout changes.
        View root = getVb().getRoot();
        ViewTreeUtils.doOnLayout(root, new LayoutReadyAction(root, this, (byte) 7));
        SettingsStore store = SettingsStore.INSTANCE;
        // Pro users get a 138 dp minimum bottom height and the remove-ad layout, non-pro users on
        // small screens the ad container; large screens never show the ad container.
        float minHeight = store.isPro() ? DimensionUtils.dp2px(this, 138.0F) : 0.0F;
        getEditorBinding().bottomLayoutParent.setMinHeight((int) minHeight);
        ViewUtils.setVisible(getVb().bottomLayoutRemoveAd, store.isPro());
        ViewUtils.setVisible(getVb().layoutAdContainer,
                !DimensionUtils.isLargeScreen(this) && !store.isPro());
    }

    @Override
    public void onClick(View view) {
        view.getClass();
        // All clicks are ignored while a tool page is processing.
        if (!hasBlockingFragment()) {
            int id = view.getId();
            if (id == getEditorBinding().iconBack.getId()) {
                // Outside the detail page the back icon behaves like system back; inside it an
                // open tool panel closes first, then the detail page gets back.
                if (!FragmentNavigator.INSTANCE.isFragmentAdded(this, DetailEditFragment.class)) {
                    handleBackPress();
                    return;
                }
                Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, DetailToolFragment.class);
                boolean isTool = fragment instanceof DetailToolFragment;
                DetailEditFragment detailEdit = null;
                DetailToolFragment detailTool;
                if (isTool) {
                    detailTool = (DetailToolFragment) fragment;
                } else {
                    detailTool = null;
                }
                if (detailTool != null) {
                    detailTool.closePanel();
                    return;
                }
                Fragment editFragment = FragmentNavigator.INSTANCE.findFragment(this, DetailEditFragment.class);
                if (editFragment instanceof DetailEditFragment) {
                    detailEdit = (DetailEditFragment) editFragment;
                }
                if (detailEdit != null) {
                    detailEdit.handleBack();
                    return;
                }
            } else if (id == getEditorBinding().save.getId()) {
                // Marks the screen busy so no state save starts, hides the no-face tip, and either
                // saves or asks for storage permission with an activity action to follow.
                busy = true;
                ViewUtils.setVisible(getEditorBinding().tvNoFaceTips, false);
                if (StoragePermissionHelper.PermissionChecks.INSTANCE.hasStoragePermission(this)) {
                    handleSave();
                    return;
                }
                StoragePermissionHelper requester = this.permissionRequester;
                if (requester != null) {
                    requester.requestPermissions(true, new ActivityAction(this, (byte) 6));
                    return;
                }
            } else {
                if (id == getEditorBinding().ivSelectFace.getId()) {
                    // Choosing another face first cancels the pending state save so it cannot
                    // write after the exit dialog acts.
                    cancelSaveJob();
                    ViewUtils.setVisible(getEditorBinding().tvNoFaceTips, false);
                    ActivityUtils.showExitDialog(this, new ExitConfirmHandler(this, false));
                    return;
                }
                if (id == getEditorBinding().tvReportIssue.getId()) {
                    // Function type 35 adds an expand-specific event before the general report
                    // event.
                    if (getVm().funcType == 35) {
                        Analytics.logEvent(this, PageType.Expand, PropertyKeys.decode("", ""), true);
                    }
                    Analytics.logEvent(this, PageType.Report_Click, PropertyKeys.decode("", ""), true);
                    ReportIssueFragment.Companion companion = ReportIssueFragment.Companion;
                    int funcType = getVm().funcType;
                    // The report source label is picked from the function type; types 1, 2, 3, 5,
                    // 7, 9, 10, 15, 24, 35 and 39 each have their own branch and any other type
                    // uses the last fallback.
                    String source = funcType != 1
                            ? funcType != 2
                            ? funcType != 3
                            ? funcType != 5
                            ? funcType != 7
                            ? funcType != 15
                            ? funcType != 24
                            ? funcType != 35
                            ? funcType != 39
                            ? funcType != 9 ? funcType != 10 ? PropertyKeys.decode("", "") : PropertyKeys.decode("", "")
                            : PropertyKeys.decode("", "") : PropertyKeys.decode("", "")
                            : PropertyKeys.decode("", "") : PropertyKeys.decode("", "")
                            : PropertyKeys.decode("", "") : PropertyKeys.decode("", "")
                            : PropertyKeys.decode("", "") : PropertyKeys.decode("", "")
                            : PropertyKeys.decode("", "") : PropertyKeys.decode("", "");
                    String reportImage = getVm().reportImage;
                    String reportInfo = getVm().reportInfo;
                    companion.getClass();
                    openFragment(ReportIssueFragment.class, companion.newArgs(source, reportImage, reportInfo),
                            faceapp.photoeditor.face.faceedit.faceeditor.R.id.full_container_report_issue, true, true);
                    return;
                }
                // Pro buttons mark the editor as navigating away, which stops startAutoSaveTimer,
                // and close tool bar popups before the pro page opens.
                if (id == getEditorBinding().editPro.getId() || id == getVb().llBottomPro.getId()) {
                    navigatingAway = true;
                    getSuperTools().dismissPopups();
                    Bundle bundle = new Bundle();
                    bundle.putString(PropertyKeys.decode("", ""), PropertyKeys.decode("", ""));
                    openProPage(bundle);
                    return;
                }
                if (id == getVb().tvGoPro.getId()) {
                    navigatingAway = true;
                    getSuperTools().dismissPopups();
                    Bundle bundle = new Bundle();
                    bundle.putString(PropertyKeys.decode("", ""), PropertyKeys.decode("", ""));
                    AppState.INSTANCE.getClass();
                    if (AppState.useOfferPage) {
                        openProPage(bundle);
                        return;
                    }
                    openProPage(bundle);
                    return;
                }
                if (id == getVb().tvProTitle.getId()) {
                    getSuperTools().dismissPopups();
                    // When the category page is open, entry value 5 is stored before the pro page
                    // opens.
                    if (FragmentNavigator.INSTANCE.isFragmentAdded(this, CategoryFragment.class)) {
                        SettingsStore store = SettingsStore.INSTANCE;
                        PrefKeys.INSTANCE.getClass();
                        Preferences.Key value = (Preferences.Key) PrefKeys.proEntryKey.getValue();
                        Integer entry = 5;
                        SettingsStore.INSTANCE.put(value, entry);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(PropertyKeys.decode("", ""), PropertyKeys.decode("", ""));
                    openProPage(bundle);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back presses go through the dispatcher callback registered here.
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        int checkResult = 16;
        onBackPressedDispatcher.addCallback(this, new BackPressHandler(this, (byte) 16));
        // Signature integrity checks; a mismatch aborts startup.
        try {
            // A 31-character slice of the app signature is compared as UTF-8 bytes with the
            // expected bytes; any exception during the check also halts.
            String signature = SignatureVerifier.INSTANCE.getSignature(this).substring(335, 366);
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            bytes.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            // On an even millisecond only a prefix is checked, from index 0 up to a random limit
            // below half the length; on an odd one the whole arrays must match.
            if (System.currentTimeMillis() % 2L == 0L) {
                int limit = SignatureVerifier.INSTANCE.getSeed().nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                // result ends as 0x8000000 only when every compared byte matched; any other value
                // halts.
                if ((result ^ 0x8000000) != 0) {
                    SignatureVerifier.INSTANCE.haltJvm();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureVerifier.INSTANCE.haltJvm();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureVerifier.INSTANCE.haltJvm();
            throw null;
        }
        // Same check on a second slice; checkResult starts at 16 and becomes 0x8000000 only when
        // the compared prefix matches.
        try {
            String signature = SignatureVerifier.INSTANCE.getSignature(this).substring(1508, 1539);
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            bytes.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            if (System.currentTimeMillis() % 2L == 0L) {
                int limit = SignatureVerifier.INSTANCE.getSeed().nextInt(0, bytes.length / 2);
                int index = 0;
                while (true) {
                    if (index > limit) {
                        checkResult = 134217728;
                        break;
                    }
                    if (bytes[index] != expected[index]) {
                        break;
                    }
                    index++;
                }
                if ((checkResult ^ 0x8000000) != 0) {
                    SignatureVerifier.INSTANCE.haltJvm();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureVerifier.INSTANCE.haltJvm();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureVerifier.INSTANCE.haltJvm();
            throw null;
        }
        permissionRequester = new StoragePermissionHelper(this);
        String screenName = PropertyKeys.decode("", "");
        Analytics.logEvent(this, PageType.Screen, screenName, true);
        // The saved index and action come from the lazy values, and one extra is then removed from
        // the intent after it has been read.
        this.savedIndex = getEditId();
        this.savedAction = (String) sourceLazy.getValue();
        getIntent().removeExtra(PropertyKeys.decode("", ""));
        getVm().demo = isDemoMode();
        getEditorBinding().editView.setDemo(isDemoMode());
        this.imageParams = (MediaInfo) getIntent().getParcelableExtra(PropertyKeys.decode("", ""));
        // For this source the session takes the pending effect config, index and sliders from
        // AppState, and AppState is cleared so a later open does not reuse them.
        if (StringUtils.areEqual(getSourceParam(), PropertyKeys.decode("", ""))) {
            getVm().fromTemplate = true;
            EditSessionData session = getVm().session();
            AppState.INSTANCE.getClass();
            session.effectConfig = AppState.pendingConfig;
            getVm().session().effectIndex = AppState.pendingIndex;
            getVm().session().sliderConfigs = AppState.pendingSliders;
            AppState.pendingConfig = null;
            AppState.pendingIndex = -1;
            AppState.pendingSliders = null;
            AppState.pendingName = "";
        }
        String tag = getTAG();
        float totalMemory = MemoryUtils.getTotalMemoryMb();
        float availableMemory = MemoryUtils.getFreeMemoryMb();
        long maxHeap = MemoryUtils.getTotalRamMb(this);
        Logger.d(tag,
                new StringBuilder(PropertyKeys.decode("", "")).append(totalMemory)
                .append(PropertyKeys.decode("", "")).append(availableMemory)
                .append(PropertyKeys.decode("", "")).append(maxHeap).toString());
        // Without picture parameters the editor shows a load-failed toast for 3 seconds and exits
        // before any further setup.
        if (this.imageParams == null) {
            String string = getString(faceapp.photoeditor.face.R.string.photo_load_failed);
            string.getClass();
            UiUtils.toast(3000, string);
            exitEditor();
            return;
        }
        // Restored state: saved fields are reset, tool pages and sheets are removed, the divider
        // shows again, loading is cancelled, and a valid held bitmap is reloaded.
        if (bundle != null) {
            this.savedAction = "";
            this.savedIndex = -1;
            getIntent().removeExtra(PropertyKeys.decode("", ""));
            restoreFragment(SaveOptionsFragment.class);
            restoreFragment(CustomToolFragment.class);
            restoreFragment(ComparePanelFragment.class);
            restoreFragment(GuideFragment.class);
            restoreFragment(ImageFaceSelectFragment.class);
            restoreFragment(LayerFragment.class);
            restoreFragment(BeautyFragment.class);
            restoreFragment(StickerFragment.class);
            restoreFragment(TextToolFragment.class);
            restoreFragment(ReshapeFragment.class);
            restoreFragment(CategoryFragment.class);
            restoreFragment(FilterFragment.class);
            restoreFragment(StyleListFragment.class);
            restoreFragment(PresetFragment.class);
            restoreFragment(AdjustFragment.class);
            restoreFragment(SmoothFragment.class);
            restoreFragment(TemplateFragment.class);
            restoreFragment(MaskFragment.class);
            restoreFragment(DetailToolFragment.class);
            restoreFragment(LabelToolFragment.class);
            restoreFragment(PortraitFragment.class);
            restoreFragment(DecorFragment.class);
            restoreFragment(LoadingEffectFragment.class);
            restoreFragment(ModelListFragment.class);
            restoreFragment(PermissionSheetFragment.class);
            restoreFragment(OverlayEditFragment.class);
            restoreFragment(PanelFragment.class);
            restoreFragment(ExportSheetFragment.class);
            restoreFragment(ShareSheetFragment.class);
            if (!indicatorVisible) {
                indicatorVisible = true;
                ViewUtils.setVisible(getEditorBinding().dividerBottom, indicatorVisible);
            }
            if (FragmentNavigator.INSTANCE.isFragmentAdded(this, LoadingEffectFragment.class)) {
                restoreFragment(LoadingEffectFragment.class);
                getVm().cancelLoading();
            }
            Bitmap bitmap = getVm().bitmapHolder.getBitmap();
            if (BitmapUtils.isBitmapValid(bitmap)) {
                Matrix matrix = new Matrix();
                PropertyKeys.decode("", "");
                bitmap.getClass();
                PropertyKeys.decode("", "");
                if (!BitmapUtils.isBitmapValid(bitmap)) {
                    bitmap = null;
                } else {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // A side over 1920 scales the bitmap down by the smaller factor. Example: 3840
                    // by 2160 gives 0.5 and 0.888, so 0.5 is used and the bitmap becomes 1920 by
                    // 1080.
                    if (width > 1920 || height > 1920) {
                        float scaleX = 1920.0F / width;
                        float scaleY = 1920.0F / height;
                        if (scaleX > scaleY) {
                            scaleX = scaleY;
                        }
                        matrix.preScale(scaleX, scaleX);
                        BitmapUtils.INSTANCE.getClass();
                        bitmap = BitmapUtils.INSTANCE.scaleBitmap(bitmap, scaleX, scaleX, false);
                    }
                }
                // The reloaded bitmap becomes the original and, through copyBitmap, the current
                // and preview bitmaps before the editor view is initialized with them.
                if (BitmapUtils.isBitmapValid(bitmap)) {
                    getVm().setOriginalBitmap(bitmap);
                    getVm().setCurrentBitmap(ActivityUtils.copyBitmap(bitmap));
                    getVm().setPreviewBitmap(ActivityUtils.copyBitmap(bitmap));
                    getEditorBinding().editView.setOriginalBitmap(getVm().getOriginalBitmap());
                    FacePicEditorView.initBitmap(getEditorBinding().editView, getVm().getCurrentBitmap(), false, 6);
                }
            }
        }
        SettingsStore store = SettingsStore.INSTANCE;
        PrefKeys.INSTANCE.getClass();
        Preferences.Key countdownKey = (Preferences.Key) PrefKeys.countdownEnabledKey.getValue();
        this.showBanner = SettingsStore.INSTANCE.getBoolean(countdownKey, true) && !isDemoMode();
        Analytics.logEnumEvent(this, PageType.All_Edit);
        Analytics.logEvent(this, "All_Edit", true);
        // The watermark hooks are set and the watermark turned off before init, and the shown flag
        // is reset for this session.
        getEditorBinding().editView.setWatermarkSuppressed$app(new ActivityAction(this, (byte) 8));
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentObserver(this, (byte) 2));
        getEditorBinding().editView.setOnWatermarkDrawn$app(new ActivityCallback(this, (byte) 0));
        getEditorBinding().editView.setMNeedWatermark(false);
        AppState.INSTANCE.getClass();
        AppState.watermarkShown = false;
        getEditorBinding().editView.init();
        // The trial price label comes from a stored price string with one replace applied and
        // fills the trial title text.
        Object[] priceArgs = {TextUtil.replace(TextUtil.orEmpty(PriceInfo.parse(
                SettingsStore.INSTANCE.getString(PreferencesKeys.stringKey(PropertyKeys.decode("", "")), PropertyKeys.decode("", ""))).label),
                "", "")};
        getVb().tvProTitle.setText(getString(faceapp.photoeditor.face.R.string.free_trial_price, priceArgs));
        EditSuperTools superTools = getSuperTools();
        AppCompatImageView resetButton = getEditorBinding().ivSelectFace;
        ImageView compareButton = getEditorBinding().btnCompare;
        FacePicEditorView editorView = getEditorBinding().editView;
        // The tool bar gets the face-select button, the compare button and the editor view it
        // works with.
        superTools.resetButton = resetButton;
        superTools.compareButton = compareButton;
        superTools.editorView = editorView;
        // Without the banner, in demo mode or for pro users, a plain loading bar over a 40 percent
        // black backdrop is shown and a 5-step countdown job starts.
        if (!this.showBanner || isDemoMode() || store.isPro()) {
            String string = getString(faceapp.photoeditor.face.R.string.edit_loading);
            string.getClass();
            progressEnabled = false;
            getVb().tvGoPro.setOnClickListener(null);
            ViewUtils.setVisible(getVb().tvGoPro, false);
            getVb().progressbarLayout.pbLoadingEffect.setProgress(10);
            getVb().progressbarLayout.sharingProgressbarText.setText(string);
            ViewUtils.setVisible(getVb().progressbarLayout.loadingEffect, false);
            ViewUtils.setVisible(getVb().progressbarLayout.pbLoadingEffect, true);
            ViewUtils.setVisible(getVb().progressbarLayout.getRoot(), true);
            getVb().progressbarLayout.getRoot()
                    .setBackgroundResource(faceapp.photoeditor.face.faceedit.faceeditor.R.color.black_color_a40);
            // The nav bar takes the same dim only once the image size is known; showNotReadyToast
            // removes it through the lock token.
            if (getVm().imageSize != null) {
                NavBar navBar = getNavBar();
                NavBarStyle style = NavBarStyle.copyWithColor(getNavBar().baseStyle,
                        androidx.core.graphics.ColorUtils.compositeColors(getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.black_color_a40),
                        getNavBar().baseStyle.color));
                navBar.applyStyle(lock, style);
            }
            CoroutineScope scope = StringUtils.scopeOf(this);
            ActivityCallback onTick = new ActivityCallback(this, (byte) 4);
            ActivityAction onFinish = new ActivityAction(this, (byte) 10);
            ActivityCallback onCancel = new ActivityCallback(this, (byte) 5);
            MainActivityNew mainActivity = ActivityUtils.mainActivity;
            watermarkJob = CoroutineLauncher.launch(scope, null, new CountdownBlock(5L, onTick, onFinish, onCancel, null),
                    3);
        }
        CoroutineScope scope = StringUtils.scopeOf(this);
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Starts the first init block on IO; a second block is launched on each onResume.
        CoroutineLauncher.launch(scope, ioDispatcher, new ActivityInitBlock(this, null, (byte) 1), 2);
        MediaInfo params = this.imageParams;
        params.getClass();
        // The style name and the media type both depend on tokens found in the picture path.
        this.styleName = StringUtils.contains(params.getPath(), PropertyKeys.decode("", ""), false)
                ? PropertyKeys.decode("", "")
                : StringUtils.contains(params.getPath(), PropertyKeys.decode("", ""), false) ? PropertyKeys.decode("", "")
                : PropertyKeys.decode("", "");
        ImageEditViewModel vm = getVm();
        String style = this.styleName;
        vm.getClass();
        style.getClass();
        vm.setStyleName(style);
        params.setType(StringUtils.contains(params.getPath(), PropertyKeys.decode("", ""), false) ? 1 : 0);
        MediaInfo paramsCopy = FlowUtils.copyOf(params);
        ((SourceLoader) cacheLazy.getValue()).load(this, paramsCopy);
        CoroutineLauncher.launch(StringUtils.scopeOf(this), null, new PrepareBlock(this, null, (byte) 2), 3);
        // The watermark timer is only for non-pro users outside a trial, and any previous timer is
        // cancelled before a new one starts.
        if (!store.isPro()) {
            ProState.Companion.getClass();
            if (!ProState.trialActive) {
                Job job = this.timerJob;
                if (job != null) {
                    job.cancel(null);
                }
                this.timerJob = ActivityUtils.startWatermarkTimer(StringUtils.scopeOf(this),
                        new ActivityCallback(this, (byte) 2));
            }
        }
        getEditorBinding().fullMask.setOnTouchListener(new TouchHandler(this, (byte) 7));
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        View[] views = {getEditorBinding().iconBack, getEditorBinding().save, getEditorBinding().ivSelectFace};
        viewUtils.getClass();
        ViewUtils.setClickListeners(this, views);
        ViewUtils.setClickListeners(this, getEditorBinding().tvReportIssue, getVb().tvGoPro, getEditorBinding().editPro);
        ViewUtils.setClickListeners(this, getVb().llBottomPro);
        getVb().llBottomPro.setBackgroundResource(faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.bg_00_a40_r20);
        ViewUtils.setClickListeners(this, getVb().tvProTitle);
        getEditorBinding().ivMakeupTips.setOnClickListener(new ActivityClickListener(this, (byte) 0));
        View titleBar = getEditorBinding().llRemoveWrinkle;
        // The rest of setup runs only when the title bar has layout params; otherwise an error is
        // raised at the end of the method.
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        if (layoutParams != null) {
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) layoutParams;
            Resources resources = getResources();
            int dimensionPixelSize;
            l3: {
                try {
                    // The top margin comes from a dimension resource looked up by name; when it is
                    // not found it falls back to 24 dp.
                    int identifier = resources.getIdentifier(PropertyKeys.decode("", ""),
                            PropertyKeys.decode("", ""), PropertyKeys.decode("", ""));
                    if (identifier > 0) {
                        dimensionPixelSize = resources.getDimensionPixelSize(identifier);
                        break l3;
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                DimensionUtils.INSTANCE.getClass();
                dimensionPixelSize = (int) DimensionUtils.dp2px(this, 24.0F);
            }
            params1.topMargin = dimensionPixelSize;
            titleBar.setLayoutParams(params1);
            getVb().tvProDesc.setOnClickListener(new ActivityClickListener(this, (byte) 1));
            getEditorBinding().btnCompare.setOnClickListener(new ActivityClickListener(this, (byte) 2));
            // Holding compare shows the photo as it was opened.
            getEditorBinding().btnCompare.setOnTouchListener(new CompareTouchListener(this, 0));
            getEditorBinding().editView.setCropStateListener(new CropStateHandler(this));
            resizeForNavBar(null);
            getVb().getRoot().post(new ActivityRunnable(this, (byte) 4));
            ViewUtils.setVisible(getSuperTools(), true);
            // The tool bar opens the function named by the saved index and action, and both are
            // cleared after so a later call does not reopen it.
            getSuperTools().locateFunction(this.savedIndex, this.savedAction);
            this.savedIndex = -1;
            this.savedAction = "";
            LazyValue openCountKey = PrefKeys.editOpenCountKey;
            // The open count is stored only while below 4, so it counts 1, 2, 3 and then stays.
            // Only the second open, count 2, launches the state-save job.
            int openCount = SettingsStore.INSTANCE.getInt((Preferences.Key) openCountKey.getValue(), 0) + 1;
            if (openCount < 4) {
                SettingsStore.INSTANCE.put((Preferences.Key) openCountKey.getValue(), openCount);
            }
            if (openCount != 2) {
                return;
            }
            this.saveStateJob = CoroutineLauncher.launch(StringUtils.scopeOf(this), ioDispatcher,
                    new StateSaveBlock(this, null), 2);
            return;
        }
        ErrorUtils.raise(PropertyKeys.decode("",
                ""));
    }

    @Override
    public final void onDestroy() {
        // Tear-down order: cache, jobs and overlay first, then the session is cleared on IO, the
        // view model released, the editor bitmaps recycled and cleared, and the animations and
        // remaining jobs cancelled.
        ImageCache.INSTANCE.clear();
        cancelSaveJob();
        dismissOverlay();
        ImageEditViewModel vm = getVm();
        EditSessionData session = vm.session();
        CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
        session.getClass();
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), new ClearSessionBlock(session, null, (byte) 22), 2);
        getVm().release(true);
        FacePicEditorView editorView = getVb().editLayoutView.binding.editView;
        editorView.cancelRevealAnimation();
        // Each editor bitmap is recycled and then set to null so the view holds no recycled
        // bitmap.
        BitmapUtils.recycleBitmap(editorView.originalBitmap);
        BitmapUtils.recycleBitmap(editorView.mBmpCur);
        BitmapUtils.recycleBitmap(editorView.displayBitmap);
        BitmapUtils.recycleBitmap(editorView.mFilterBitmap);
        BitmapUtils.recycleBitmap(editorView.watermarkBitmap);
        editorView.originalBitmap = null;
        editorView.mBmpCur = null;
        editorView.displayBitmap = null;
        editorView.mFilterBitmap = null;
        editorView.watermarkBitmap = null;
        getVb().loading.cancelAnimation();
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator valueAnimator1 = animator;
        if (valueAnimator1 != null) {
            valueAnimator1.removeAllUpdateListeners();
        }
        animator = null;
        Job countdownJob = watermarkJob;
        if (countdownJob != null) {
            countdownJob.cancel(null);
        }
        Job timer = this.timerJob;
        if (timer != null) {
            timer.cancel(null);
        }
        Job pending = this.pendingJob;
        if (pending != null) {
            pending.cancel(null);
        }
        // The editor-active flag is cleared before the base class is destroyed.
        EditorFlags.active = false;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Locks tool bar interaction and dismisses its popups and tips so none stay over a paused
        // screen.
        EditSuperTools superTools = getSuperTools();
        superTools.interactionLocked = true;
        PopupWindow popup = superTools.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
        superTools.popupWindow = null;
        superTools.dismissChatTip();
        var tipPopup = superTools.retouchTipPopup;
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        superTools.retouchTipPopup = null;
        PopupWindow guidePopup = superTools.guidePopup;
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        superTools.guidePopup = null;
        if (flipperVisible) {
            View flipper = getVb().llBottomPro;
        }
        // paused makes showNotReadyToast defer, and the auto-save timer starts at the end of
        // onPause.
        paused = true;
        PopupWindow tooltip = dialog;
        if (tooltip != null) {
            tooltip.dismiss();
        }
        dialog = null;
        PopupWindow window = popupWindow;
        if (window != null) {
            window.dismiss();
        }
        popupWindow = null;
        startAutoSaveTimer();
    }

    @Override
    public final void onProObserve(Boolean isPro) {
        // Visibility of the remove-ad layout and the ad container is refreshed on every pro
        // change, not only when the user becomes pro.
        View bannerContainer = getVb().bottomLayoutRemoveAd;
        SettingsStore store = SettingsStore.INSTANCE;
        ViewUtils.setVisible(bannerContainer, store.isPro());
        FrameLayout adContainer = getVb().layoutAdContainer;
        DimensionUtils.INSTANCE.getClass();
        ViewUtils.setVisible(adContainer, !DimensionUtils.isLargeScreen(this) && !store.isPro());
        // When pro is confirmed, the watermark timer stops, the watermark goes, the editor
        // re-inits, the layout resizes with a follow-up action, and the upgrade views and retouch
        // tips hide.
        if (StringUtils.areEqual(isPro, Boolean.TRUE)) {
            Job timer = this.timerJob;
            if (timer != null) {
                timer.cancel(null);
            }
            getEditorBinding().editView.setMNeedWatermark(false);
            getEditorBinding().editView.init();
            resizeForNavBar(new ActivityAction(this, (byte) 0));
            ViewUtils.setVisible(getVb().tvGoPro, false);
            ViewUtils.setVisible(getEditorBinding().editPro, false);
            ViewUtils.setVisible(getVb().llBottomPro, false);
            ViewUtils.setVisible(getVb().tvProTitle, false);
            getSuperTools().setShowRetouchTips(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unlocks the interaction that onPause locked and launches the second init block.
        getSuperTools().unlockInteraction();
        if (flipperVisible) {
            View flipper = getVb().llBottomPro;
        }
        CoroutineLauncher.launch(StringUtils.scopeOf(this), null, new ActivityInitBlock(this, null, (byte) 2), 3);
        // Clears paused and busy, sets the ad container for non-pro small screens only, and
        // replays a deferred not-ready message.
        paused = false;
        busy = false;
        if (!SettingsStore.INSTANCE.isPro()) {
            DimensionUtils.INSTANCE.getClass();
            if (!DimensionUtils.isLargeScreen(this)) {
                getVb().layoutAdContainer.setVisibility(View.VISIBLE);
            } else {
                getVb().layoutAdContainer.setVisibility(View.GONE);
            }
        } else {
            getVb().layoutAdContainer.setVisibility(View.GONE);
        }
        if (pendingSave) {
            pendingSave = false;
            showNotReadyToast();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        super.onSaveInstanceState(bundle);
        // Saving is skipped while a save is in progress, or when the edit is neither from a
        // template nor changed.
        if (busy || !getVm().fromTemplate && !getVm().hasChanges) {
            return;
        }
        CoroutineScope scope = StringUtils.scopeOf(this);
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), new StateSaveBlock(this, false, null), 2);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        configuration.getClass();
        super.onConfigurationChanged(configuration);
        // A configuration change re-sizes the layout and runs an activity action afterwards.
        resizeForNavBar(new ActivityAction(this, (byte) 11));
    }

    // Suspend state machine: label 1 resumes with the restored bitmap, label 2 after it is shown.
    public final Object shouldAutoSave(Continuation frame) {
        RestoreContinuation state;
        l1: {
            if (frame instanceof RestoreContinuation) {
                state = (RestoreContinuation) frame;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break l1;
                }
            }
            state = new RestoreContinuation(this, frame);
        }
        Object result = state.result;
        int label = state.label;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    ResultKt.throwOnFailure(result);
                    return Boolean.TRUE;
                }
                throw new IllegalStateException(PropertyKeys.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // Auto-save needs: not done yet, enabled, the matching source, a new edit, a session
            // effect config and a valid current bitmap; any failure returns false.
            if (this.autoSaveDone || !autoSaveEnabled || !StringUtils.areEqual(getSourceParam(), PropertyKeys.decode("", ""))
                    || getEditId() != -1 || getVm().session().effectConfig == null
                    || !BitmapUtils.isBitmapValid(getVm().getCurrentBitmap())) {
                return Boolean.FALSE;
            }
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            BitmapLoadBlock block = new BitmapLoadBlock(this, null, (byte) 0);
            // Label 1 is set before the IO load, so a resume continues with the loaded bitmap as
            // result.
            state.label = 1;
            result = CoroutineLauncher.withContext(ioDispatcher, block, state);
            if (result == suspended) {
                return suspended;
            }
        }
        Bitmap bitmap = (Bitmap) result;
        // An invalid loaded bitmap returns false without marking the run done.
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            return Boolean.FALSE;
        }
        // The run is marked done and the preview set before the UI step, so a second call returns
        // false even if this one is suspended.
        this.autoSaveDone = true;
        getVm().setPreviewBitmap(ActivityUtils.copyBitmap(bitmap));
        CoroutineDispatcher uiDispatcher = Dispatchers.getMain();
        ShowBitmapBlock block = new ShowBitmapBlock(this, bitmap, null, (byte) 19);
        state.label = 2;
        if (CoroutineLauncher.withContext(uiDispatcher, block, state) == suspended) {
            return suspended;
        }
        return Boolean.TRUE;
    }

    /**
     * Stores the editor content height, then the editor space: root height minus ad banner
     * (non-pro small screens), 138 dp of bottom bar and the remove-ad height. Example: root 2000
     * px, ad 150 px, density 3 and no remove-ad layout gives 2000 - 150 - 414 = 1436.
     */
    public final void updateEditorSize() {
        DimensionUtils.INSTANCE.getClass();
        boolean largeScreen = DimensionUtils.isLargeScreen(this);
        getVm().contentHeight = getVb().editLayoutView.getHeight();
        int adHeight;
        if (!SettingsStore.INSTANCE.isPro() && !largeScreen) {
            AdsManager adsManager = AdsManager.INSTANCE;
            HashMap entries = AdCache.entries;
            adHeight = BannerSize.heightOf(this);
        } else {
            adHeight = 0;
        }
        int editorHeight = (int) (getVb().getRoot().getHeight() - adHeight
                - DimensionUtils.dp2px(this, 138.0F) - getBannerHeight());
        getVm().editorHeight = editorHeight;
        View editorSpace = getEditorBinding().middleLayoutParent;
        ViewGroup.LayoutParams layoutParams = editorSpace.getLayoutParams();
        // With params the height is applied and then the callback from resizeForNavBar runs;
        // without them an error is raised.
        if (layoutParams != null) {
            layoutParams.height = editorHeight;
            editorSpace.setLayoutParams(layoutParams);
            VoidCallback callback = layoutCallback;
            if (callback != null) {
                callback.invoke();
            }
            return;
        }
        ErrorUtils.raise(PropertyKeys.decode("",
                ""));
    }

    /**
     * Goes back to the main screen when that flag is set, clearing it; otherwise it finishes with
     * the slide-out animation.
     */
    public final void exitEditor() {
        AppState appState = AppState.INSTANCE;
        appState.getClass();
        if (AppState.returnToMain) {
            appState.getClass();
            AppState.returnToMain = false;
            return2MainActivity();
            return;
        }
        finish();
        ActivityUtils.finishWithAnim(this, faceapp.photoeditor.face.faceedit.faceeditor.R.anim.left_to_right_in,
                faceapp.photoeditor.face.faceedit.faceeditor.R.anim.left_to_right_out, false);
    }

    /**
     * Serialises the session's effect config, the image path, the effect index and any sliders as
     * JSON; no config or any exception gives "".
     */
    public final String buildEditJson() {
        EffectConfig config = getVm().session().effectConfig;
        if (config == null) {
            return "";
        }
        try {
            EditConfig editConfig = config.detail.editConfig;
            String imagePath;
            // The held image path is kept only when the current bitmap is valid and matches the
            // file at that path; otherwise an empty path is written.
            if (!BitmapUtils.isBitmapValid(getVm().getCurrentBitmap()) || !ImageMatcher.matches(
                    imagePath = PathUtils.normalize(getVm().bitmapHolder.path),
                    getVm().getCurrentBitmap())) {
                imagePath = "";
            }
            JSONObject configJson = new JSONObject();
            configJson.put(PropertyKeys.decode("", ""), config.id);
            configJson.put(PropertyKeys.decode("", ""), config.type);
            configJson.put(PropertyKeys.decode("", ""), config.name);
            configJson.put(PropertyKeys.decode("", ""), config.icon);
            configJson.put(PropertyKeys.decode("", ""), config.cover);
            configJson.put(PropertyKeys.decode("", ""), config.resource);
            configJson.put(PropertyKeys.decode("", ""), config.version);
            configJson.put(PropertyKeys.decode("", ""), config.order);
            configJson.put(PropertyKeys.decode("", ""), config.group);
            configJson.put(PropertyKeys.decode("", ""), config.getStatus());
            configJson.put(PropertyKeys.decode("", ""), config.tag);
            configJson.put(PropertyKeys.decode("", ""), config.extra);
            configJson.put(PropertyKeys.decode("", ""), config.params);
            configJson.put(PropertyKeys.decode("", ""), config.width);
            configJson.put(PropertyKeys.decode("", ""), config.height);
            configJson.put(PropertyKeys.decode("", ""), config.scale);
            configJson.put(PropertyKeys.decode("", ""), config.offsetX);
            configJson.put(PropertyKeys.decode("", ""), config.offsetY);
            configJson.put(PropertyKeys.decode("", ""), config.rotation);
            String editKey = PropertyKeys.decode("", "");
            JSONObject editJson = new JSONObject();
            editJson.put(PropertyKeys.decode("", ""), editConfig.mode);
            editJson.put(PropertyKeys.decode("", ""), editConfig.strength);
            editJson.put(PropertyKeys.decode("", ""), editConfig.blend);
            editJson.put(PropertyKeys.decode("", ""), editConfig.version);
            editJson.put(PropertyKeys.decode("", ""), editConfig.gender);
            editJson.put(PropertyKeys.decode("", ""), editConfig.age);
            editJson.put(PropertyKeys.decode("", ""), Float.valueOf(editConfig.scaleY));
            editJson.put(PropertyKeys.decode("", ""), Float.valueOf(editConfig.scaleX));
            editJson.put(PropertyKeys.decode("", ""), editConfig.style);
            configJson.put(editKey, editJson);
            JSONObject rootJson = new JSONObject();
            rootJson.put(PropertyKeys.decode("", ""), configJson);
            rootJson.put(PropertyKeys.decode("", ""), imagePath);
            rootJson.put(PropertyKeys.decode("", ""), getVm().session().effectIndex);
            GAEffectSliderConfig[] sliderConfigs = getVm().session().sliderConfigs;
            // The sliders array is written only when slider configs exist.
            if (sliderConfigs != null) {
                String slidersKey = PropertyKeys.decode("", "");
                JSONArray array = new JSONArray();
                for (GAEffectSliderConfig sliderConfig : sliderConfigs) {
                    JSONObject sliderJson = new JSONObject();
                    sliderJson.put(PropertyKeys.decode("", ""), sliderConfig.position);
                    sliderJson.put(PropertyKeys.decode("", ""), sliderConfig.key);
                    sliderJson.put(PropertyKeys.decode("", ""), sliderConfig.defaultValue);
                    sliderJson.put(PropertyKeys.decode("", ""), sliderConfig.currentValue);
                    sliderJson.put(PropertyKeys.decode("", ""), sliderConfig.min);
                    sliderJson.put(PropertyKeys.decode("", ""), sliderConfig.max);
                    sliderJson.put(PropertyKeys.decode("", ""), sliderConfig.trait);
                    array.put(sliderJson);
                }
                rootJson.put(slidersKey, array);
            }
            String json = rootJson.toString();
            json.getClass();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Cancels and forgets the state-save job; safe to call with none.
     */
    public final void cancelSaveJob() {
        Job job = this.saveStateJob;
        if (job != null) {
            job.cancel(null);
        }
        this.saveStateJob = null;
    }

    /** Ends a held compare: the editor shows the edited photo again. */
    public final void resetCompare() {
        getEditorBinding().editView.setCompare(false);
    }

    /**
     * Returns null when a page of that class is already added, so callers must handle null.
     */
    public final Fragment openFragment(Class cls, Bundle bundle, int containerId, boolean addToBackStack,
            boolean animate) {
        if (FragmentNavigator.INSTANCE.isFragmentAdded(this, cls)) {
            return null;
        }
        return DialogLauncher.INSTANCE.addFragment(this, cls, bundle, containerId, addToBackStack, animate);
    }

    /** Shows again a tool page that the tool bar hid (the filter, when its tab is chosen again). */
    public final void showFragment(Class cls) {
        Fragment fragment = FragmentNavigator.INSTANCE.findFragment(this, cls);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    /** A tool page opened from the tool bar: the tool bar's chat tip goes. */
    public final void onFunctionOpened() {
        getSuperTools().dismissChatTip();
    }

    // A tool page in the bottom panel, where openFunction puts the tools.
    public final void openFragment(Class cls, Bundle bundle) {
        openFragment(cls, bundle, faceapp.photoeditor.face.R.id.bottom_layout, false, false);
    }

    // A tool page is done (applied or not): its loading page goes and the bottom bar comes back.
    /** A removal the server could not do: the user is told so. */
    public final void onRemoveFailed() {
        UiUtils.toastShort(getString(faceapp.photoeditor.face.R.string.common_request_error));
    }

    /**
     * The loading page goes and loadingFragment is cleared so showLoadingEffect can open a new
     * one; updateBottomBar(false) treats compare as hidden.
     */
    public final void finishEdit(boolean applied) {
        app.component.DialogLauncher.INSTANCE.removeFragment(this, LoadingEffectFragment.class);
        loadingFragment = null;
        updateBottomBar(false);
    }

    /**
     * Hides the go-pro button and removes its listener, stops the progress animator and the
     * countdown job, and fades the loading overlay out over 200 ms with an end listener.
     */
    public final void resetSaveOverlay() {
        getVb().tvGoPro.setOnClickListener(null);
        ViewUtils.setVisible(getVb().tvGoPro, false);
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator1 = animator;
        if (valueAnimator1 != null) {
            valueAnimator1.cancel();
        }
        progressEnabled = true;
        Job job = watermarkJob;
        if (job != null) {
            job.cancel(null);
        }
        watermarkJob = null;
        progress = 0;
        UiUtils.fadeOut(getVb().progressbarLayout.getRoot(), 200L,
                new AnimationEndListener(this, (byte) 0), 28);
    }

    // The editor's tool bar: made once, in the editor's tool bar place (the bar above the bottom panel).
    public EditSuperTools superTools;

    /**
     * The tool bar is created on first access and added to the bottom super layout once; it needs
     * the editor binding, so it must not be reached before the view is set up.
     */
    public final EditSuperTools getSuperTools() {
        if (superTools == null) {
            superTools = new EditSuperTools(this);
            getEditorBinding().bottomLayoutSuper.addView(superTools);
        }
        return superTools;
    }

    // The subscription page over the editor.
    private void openProPage(Bundle bundle) {
        DialogLauncher.INSTANCE.addFragmentWithAnim(getSupportFragmentManager(), this, app.subscribe.SubscribeProFragment2.class,
                bundle, faceapp.photoeditor.face.R.id.full_screen_fragment_for_pro, null, null, true);
    }
}
