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
import faceapp.photoeditor.face.widget.CustomViewFlipper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityAction;
import unnamed.ActivityCallback;
import unnamed.ActivityClickListener;
import unnamed.ActivityImageEditBinding;
import unnamed.ActivityInitBlock;
import unnamed.ActivityRunnable;
import unnamed.ActivityUtils;
import unnamed.AdCache;
import unnamed.AdGate;
import unnamed.AdTimeoutBlock;
import unnamed.AdjustFragment;
import unnamed.AdsInitializer;
import unnamed.AdsManager;
import unnamed.AlertDialogFragment;
import unnamed.Analytics;
import unnamed.AnimationEndListener;
import unnamed.AppState;
import unnamed.ApplyEffectAction;
import unnamed.ApplyPointsBlock;
import unnamed.AutoSaveBlock;
import unnamed.BackPressDispatcher;
import unnamed.BackPressHandler;
import unnamed.BackgroundExecutor;
import unnamed.BackgroundTask;
import unnamed.BannerSize;
import unnamed.BannerStage;
import unnamed.BaseActivity;
import unnamed.BaseEditFragment;
import unnamed.BaseShareActivity;
import unnamed.BaseSheetFragment;
import unnamed.BaseToolFragment;
import unnamed.BeautyFragment;
import unnamed.BitmapHolder;
import unnamed.BitmapLoadBlock;
import unnamed.BitmapResultHandler;
import unnamed.BitmapUtils;
import unnamed.BrushFragment;
import unnamed.CallbackWrapper;
import unnamed.CameraFragment;
import unnamed.CancellableJob;
import unnamed.CategoryFragment;
import unnamed.CategoryItem;
import unnamed.CertificateGuard;
import unnamed.ClearSessionBlock;
import unnamed.ClickGuard;
import unnamed.CloseSheetBlock;
import unnamed.CollectionUtils;
import unnamed.ColorFragment;
import unnamed.ColorUtils;
import unnamed.ComparePanelFragment;
import unnamed.ConfirmSheetFragment;
import unnamed.CoroutineLauncher;
import unnamed.CountdownBlock;
import unnamed.CropStateHandler;
import unnamed.CustomToolFragment;
import unnamed.DecorFragment;
import unnamed.DefaultDispatcher;
import unnamed.DetailEditFragment;
import unnamed.DetailToolFragment;
import unnamed.DimensionUtils;
import unnamed.DiscardDialogFragment;
import unnamed.DispatcherHolder;
import unnamed.DownloadFragment;
import unnamed.EditConfig;
import unnamed.EditContentBinding;
import unnamed.EditSessionData;
import unnamed.EditViewModel;
import unnamed.EditorFlags;
import unnamed.EditorSupport;
import unnamed.EffectConfig;
import unnamed.EffectPlayer;
import unnamed.ErrorUtils;
import unnamed.EventName;
import unnamed.ExitConfirmHandler;
import unnamed.ExitContinuation;
import unnamed.ExpandFragment;
import unnamed.ExportSheetFragment;
import unnamed.ExportSheetViewModel;
import unnamed.FaceEngine;
import unnamed.FaceModelHolder;
import unnamed.FaceSelectFragment;
import unnamed.FeedbackFragment;
import unnamed.FilterFragment;
import unnamed.FlowStage;
import unnamed.FragmentBase;
import unnamed.FragmentFinder;
import unnamed.FragmentNavigator;
import unnamed.FragmentObserver;
import unnamed.FuncNames;
import unnamed.GalleryPickFragment;
import unnamed.GuideFragment;
import unnamed.GuidePopup;
import unnamed.HistoryFragment;
import unnamed.ImageCache;
import unnamed.ImageMatcher;
import unnamed.ImageParams;
import unnamed.ImageSize;
import unnamed.IoDispatcher;
import unnamed.LabelToolFragment;
import unnamed.LaunchedJob;
import unnamed.LayerFragment;
import unnamed.LayoutChangeHandler;
import unnamed.LayoutReadyAction;
import unnamed.LazyValue;
import unnamed.LifecycleScope;
import unnamed.ListItem;
import unnamed.ListUtils;
import unnamed.LoadingEffectFragment;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.MainDispatcherHolder;
import unnamed.MaskFragment;
import unnamed.MemoryInfo;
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
import unnamed.PermissionRequester;
import unnamed.PermissionSheetFragment;
import unnamed.PortraitFragment;
import unnamed.PreferenceValue;
import unnamed.PrefKeys;
import unnamed.PrepareBlock;
import unnamed.PresetFragment;
import unnamed.PriceInfo;
import unnamed.ProState;
import unnamed.ProStateCompanion;
import unnamed.ProcessBitmapBlock;
import unnamed.ProgressDialogFragment;
import unnamed.ProgressUpdateListener;
import unnamed.PropertyKeys;
import unnamed.RandomUtils;
import unnamed.RateFragment;
import unnamed.RefreshBlock;
import unnamed.RenderEngine;
import unnamed.RenderHolder;
import unnamed.ReportIssueCompanion;
import unnamed.ReportIssueFragment;
import unnamed.ReshapeFragment;
import unnamed.RestoreContinuation;
import unnamed.ResultSaver;
import unnamed.SaveHistoryBlock;
import unnamed.SaveOptionsFragment;
import unnamed.SaverBase;
import unnamed.ScreenState;
import unnamed.ServerSetup;
import unnamed.SettingsStore;
import unnamed.ShareSheetFragment;
import unnamed.ShareSheetViewModel;
import unnamed.ShowBitmapBlock;
import unnamed.SignatureGuard;
import unnamed.SmoothFragment;
import unnamed.SourceLoadContinuation;
import unnamed.SourceLoader;
import unnamed.StateSaveBlock;
import unnamed.StatusBarHelper;
import unnamed.StickerFragment;
import unnamed.StringUtils;
import unnamed.StyleListFragment;
import unnamed.SuspendContinuation;
import unnamed.SuspendFrame;
import unnamed.SuspendMarker;
import unnamed.SwitchSheetFragment;
import unnamed.TabState;
import unnamed.TemplateFragment;
import unnamed.TextCharsets;
import unnamed.TextConcat;
import unnamed.TextMatch;
import unnamed.TextToolFragment;
import unnamed.TextUtil;
import unnamed.TimeoutFlag;
import unnamed.ToastHelper;
import unnamed.ToggleSheetFragment;
import unnamed.Tooltip;
import unnamed.TouchHandler;
import unnamed.TutorialFragment;
import unnamed.UiDispatcher;
import unnamed.UiUtils;
import unnamed.UnitValue;
import unnamed.UriUtils;
import unnamed.UserFlowStage;
import unnamed.ViewBindingBase;
import unnamed.ViewModelScope;
import unnamed.ViewTreeUtils;
import unnamed.ViewUtils;
import unnamed.VoidCallback;
import unnamed.InterstitialController;

public final class ImageEditNewActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public boolean pendingSave;
    public boolean busy;
    public LoadingEffectFragment loadingFragment;
    public GuidePopup popupWindow;
    public Tooltip dialog;
    public boolean loading;
    public VoidCallback layoutCallback;
    public ValueAnimator animator;
    public int progress;
    public boolean progressEnabled;
    public LaunchedJob watermarkJob;
    public boolean navigatingAway;
    public boolean restoredState;
    public VoidCallback pendingCallback;
    public View overlayView;
    public LaunchedJob pendingJob;
    public LaunchedJob loadJob;
    public PermissionRequester permissionRequester;
    public LaunchedJob timerJob;
    public boolean paused;
    public ImageParams imageParams;
    public boolean started;
    public boolean flipperVisible;
    public boolean autoSaveEnabled;
    public boolean autoSaveDone;
    public final LazyValue demoLazy;
    public final LazyValue bindingLazy;
    public final LazyValue cacheLazy;
    public final LazyValue pageLazy;
    public final LazyValue editIdLazy;
    public final LazyValue sourceLazy;
    public final LazyValue paramLazy;
    public final LazyValue modeLazy;
    public final LazyValue nameLazy;
    public String styleName;
    public int savedIndex;
    public String savedAction;
    public boolean showBanner;
    public String savedTitle;
    public final Class[] pageClasses;
    public final LayoutChangeHandler layoutListener;
    public final boolean hideNavBar;
    public final Object lock;
    public boolean indicatorVisible;

    static {
        DEFAULT_VALUE = 0;
    }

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
        pageClasses = new Class[]{StyleListFragment.class, PresetFragment.class, LabelToolFragment.class,
                AdjustFragment.class, ReshapeFragment.class, ColorFragment.class, BrushFragment.class,
                TemplateFragment.class, ExpandFragment.class, ComparePanelFragment.class, GuideFragment.class,
                FilterFragment.class, CategoryFragment.class, LayerFragment.class, BeautyFragment.class,
                StickerFragment.class, TextToolFragment.class, CustomToolFragment.class, SmoothFragment.class,
                MaskFragment.class, DetailToolFragment.class, PortraitFragment.class, DecorFragment.class,
                ModelListFragment.class, PanelFragment.class};
        layoutListener = new LayoutChangeHandler(this, (byte) 1);
        hideNavBar = true;
        lock = new Object();
        indicatorVisible = true;
    }

    public static boolean isEditorFragment(FragmentBase fragment) {
        return fragment instanceof BaseEditFragment || fragment instanceof OverlayEditFragment;
    }

    public static void showSavingMessage(ImageEditNewActivity activity, boolean show, VoidCallback callback, int mask) {
        String string = activity.getString(2131886352);
        string.getClass();
        activity.showTitleAndSave(show, string, (mask & 4) == 0, (mask & 8) != 0 ? null : callback);
    }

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
            compareVisible = ViewUtils.isVisible(activity.getBinding().touchOverlay);
        }
        activity.getClass();
        ProStateCompanion companion = ProState.Companion;
        companion.getClass();
        if (ProState.trialActive && !SettingsStore.INSTANCE.isPro()) {
            ViewUtils.setVisible(activity.getBinding().proButton, true);
            ViewUtils.setVisible(activity.getBinding().freeTrialButton, false);
            ViewUtils.setVisible(activity.getBinding().unlockButton, false);
            ViewUtils.setVisible(activity.getBinding().proFlipper, false);
            ActivityCallback callback = new ActivityCallback(activity, (byte) 1);
            companion.getClass();
            ProStateCompanion.observe(callback);
            return;
        }
        if (!SettingsStore.INSTANCE.isPro() && !fromTemplate) {
            PrefKeys.INSTANCE.getClass();
            if (SettingsStore.getBoolean(PrefKeys.freeTrialKey(), false) && !activity.flipperVisible) {
                if (!compareVisible && showDefault == 0) {
                    ViewUtils.setVisible(activity.getBinding().freeTrialButton, false);
                    activity.updateUnlockButton(true);
                    return;
                }
                ViewUtils.setVisible(activity.getBinding().freeTrialButton, true);
                ViewUtils.setVisible(activity.getBinding().unlockButton, false);
                return;
            }
            if (showDefault != 0) {
                ViewUtils.setVisible(activity.getBinding().freeTrialButton, false);
                ViewUtils.setVisible(activity.getBinding().unlockButton, false);
                return;
            }
            ViewUtils.setVisible(activity.getBinding().freeTrialButton, false);
            if (activity.flipperVisible) {
                ViewUtils.setVisible(activity.getBinding().proFlipper, true);
                ViewUtils.setVisible(activity.getBinding().unlockButton, false);
                return;
            }
            activity.updateUnlockButton(true);
            ViewUtils.setVisible(activity.getBinding().proFlipper, false);
            return;
        }
        ViewUtils.setVisible(activity.getBinding().freeTrialButton, false);
        ViewUtils.setVisible(activity.getBinding().unlockButton, false);
        ViewUtils.setVisible(activity.getBinding().proFlipper, false);
        ViewUtils.setVisible(activity.getBinding().proButton, false);
    }

    public static void applyPendingEffect(ImageEditNewActivity activity, boolean keepResult, int mask) {
        LazyValue modeLazy = activity.modeLazy;
        boolean firstMode = false;
        boolean resultFlag = (mask & 1) != 0 ? false : keepResult;
        ApplyEffectAction action = new ApplyEffectAction(activity, resultFlag, (mask & 2) != 0);
        if (((Number) modeLazy.getValue()).intValue() != -1) {
            ((EditViewModel) activity.getVm()).selectedMode = ((Number) modeLazy.getValue()).intValue();
            ((EditViewModel) activity.getVm()).firstModeSelected = ((Number) modeLazy.getValue()).intValue() == 0
                    ? true : firstMode;
            action.invoke();
            return;
        }
        if (BitmapUtils.isValid(((EditViewModel) activity.getVm()).sourceBitmap)) {
            EditViewModel vm = (EditViewModel) activity.getVm();
            CallbackWrapper callback = new CallbackWrapper(action, (byte) 4);
            vm.getClass();
            float[] landmarks = vm.faceData.faces[vm.faceIndex].landmarks;
            landmarks.getClass();
            ViewModelScope scope = PendingTask.scopeOf(vm);
            DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
            CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE,
                    new ApplyPointsBlock(vm, landmarks, callback, null, (byte) 14), 2);
            return;
        }
        action.invoke();
    }

    public static void showProgressAt(ImageEditNewActivity activity, int value, Integer containerId, int mask) {
        int forceShow = (mask & 2) != 0 ? 0 : 1;
        if ((mask & 4) != 0) {
            containerId = null;
        }
        if (activity.loadingFragment == null && (value < 10 || forceShow != 0)) {
            activity.showLoadingEffect(RandomUtils.between(5, 9), containerId);
            return;
        }
        FragmentFinder.INSTANCE.getClass();
        if (FragmentFinder.isAdded(activity, LoadingEffectFragment.class)) {
            LoadingEffectFragment fragment = activity.loadingFragment;
            if (fragment != null) {
                fragment.setProgress(value);
                return;
            }
        } else if (value < 100) {
            activity.showLoadingEffect(value, null);
        }
    }

    public static void animateProgressTo(int target, ImageEditNewActivity activity) {
        if (activity.progress <= target) {
            ValueAnimator valueAnimator = activity.animator;
            if (valueAnimator != null) {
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

    public static void releaseEditor(ImageEditNewActivity activity) {
        ((EditViewModel) activity.getVm()).released = true;
        LoadingEffectFragment fragment = activity.loadingFragment;
        if (fragment != null) {
            fragment.dismiss();
        }
        activity.loadingFragment = null;
    }

    public final void loadInterstitial() {
        try {
            AdsInitializer initializer = AdsInitializer.INSTANCE;
            if (!AdsInitializer.initialized) {
                Logger2.debug(getTAG(),
                        PropertyKeys.decode("",
                        ""));
                AdsInitializer.init(this);
            }
            if (AdsInitializer.sdk != null) {
                return;
            }
            BackgroundExecutor.POOL.execute(new BackgroundTask(this, (byte) 1));
            return;
        } catch (Throwable e) {
            Logger2.error(getTAG(),
                    PropertyKeys.decode("", ""), e);
            e.printStackTrace();
            return;
        }
    }

    public final EditContentBinding getBinding() {
        return (EditContentBinding) bindingLazy.getValue();
    }

    public final FragmentBase findFragment(Class cls) {
        cls.getClass();
        FragmentFinder.INSTANCE.getClass();
        return FragmentFinder.find(this, cls);
    }

    public final String getSourceParam() {
        return (String) paramLazy.getValue();
    }

    public final int getEditId() {
        return ((Number) editIdLazy.getValue()).intValue();
    }

    public final int getBannerHeight() {
        if (ViewUtils.isVisible(getBinding().bannerContainer)) {
            return getBinding().bannerContainer.getLayoutParams().height;
        }
        return 0;
    }

    public final ResultSaver getBitmapLoader() {
        if (BitmapUtils.isValid(((EditViewModel) getVm()).editedBitmap)) {
            BitmapHolder holder = ((EditViewModel) getVm()).bitmapHolder;
            Bitmap bitmap = ((EditViewModel) getVm()).editedBitmap;
            bitmap.getClass();
            BitmapHolder.setBitmap(holder, bitmap);
        }
        BitmapHolder holder = ((EditViewModel) getVm()).bitmapHolder;
        holder.getClass();
        ResultSaver saver = ResultSaver.instance;
        if (saver == null) {
            saver = new ResultSaver(holder, this);
            ResultSaver.instance = saver;
        }
        saver.editorView = getBinding().editorView;
        return saver;
    }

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
            FragmentFinder.INSTANCE.getClass();
            if (FragmentFinder.isAdded(this, cls)) {
                FragmentBase fragment = FragmentFinder.find(this, cls);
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

    public final void handleBackPress() {
        if (!ClickGuard.isFastClick() && !hasBlockingFragment()
                && !((ActivityImageEditBinding) getVb()).titleSaveButton.isShown()
                && !((ActivityImageEditBinding) getVb()).loadingMask.isShown()) {
            FragmentFinder finder = FragmentFinder.INSTANCE;
            finder.getClass();
            if (!FragmentFinder.isAdded(this, ProgressDialogFragment.class)
                    && !FragmentFinder.isAdded(this, AlertDialogFragment.class)) {
                boolean confirmAdded = FragmentFinder.isAdded(this, ConfirmSheetFragment.class);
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
                BaseSheetFragment sheet = null;
                if (confirmAdded) {
                    FragmentBase fragment = FragmentFinder.find(this, ConfirmSheetFragment.class);
                    if (fragment instanceof ConfirmSheetFragment) {
                        sheet = (ConfirmSheetFragment) fragment;
                    }
                    if (sheet != null) {
                        FragmentNavigator navigator = FragmentNavigator.INSTANCE;
                        BaseShareActivity host = sheet.getHostActivity();
                        navigator.getClass();
                        FragmentNavigator.removeFragment(host, ConfirmSheetFragment.class);
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, PermissionSheetFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, PermissionSheetFragment.class);
                    if (fragment instanceof PermissionSheetFragment) {
                        permissionSheet = (PermissionSheetFragment) fragment;
                        sheet = permissionSheet;
                    }
                    if (sheet != null) {
                        permissionSheet.close();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, HistoryFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, HistoryFragment.class);
                    if (fragment instanceof HistoryFragment) {
                        history = (HistoryFragment) fragment;
                        sheet = history;
                    }
                    if (sheet != null) {
                        history.handleBack();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, TutorialFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, TutorialFragment.class);
                    if (fragment instanceof TutorialFragment) {
                        tutorial = (TutorialFragment) fragment;
                        sheet = tutorial;
                    }
                    if (sheet != null) {
                        tutorial.close();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, FeedbackFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, FeedbackFragment.class);
                    if (fragment instanceof FeedbackFragment) {
                        feedback = (FeedbackFragment) fragment;
                        sheet = feedback;
                    }
                    if (sheet != null) {
                        feedback.dismiss();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, RateFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, RateFragment.class);
                    if (fragment instanceof RateFragment) {
                        rate = (RateFragment) fragment;
                        sheet = rate;
                    }
                    if (sheet != null) {
                        rate.exit();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, SaveOptionsFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, SaveOptionsFragment.class);
                    if (fragment instanceof SaveOptionsFragment) {
                        saveOptions = (SaveOptionsFragment) fragment;
                        sheet = saveOptions;
                    }
                    if (sheet != null) {
                        saveOptions.handleBack();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, ToggleSheetFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, ToggleSheetFragment.class);
                    if (fragment instanceof ToggleSheetFragment) {
                        toggleSheet = (ToggleSheetFragment) fragment;
                        sheet = toggleSheet;
                    }
                    if (sheet != null) {
                        toggleSheet.visible.setValue(Boolean.FALSE);
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, SwitchSheetFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, SwitchSheetFragment.class);
                    if (fragment instanceof SwitchSheetFragment) {
                        switchSheet = (SwitchSheetFragment) fragment;
                        sheet = switchSheet;
                    }
                    if (sheet != null) {
                        switchSheet.visible.setValue(Boolean.FALSE);
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, GalleryPickFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, GalleryPickFragment.class);
                    if (fragment instanceof GalleryPickFragment) {
                        galleryPick = (GalleryPickFragment) fragment;
                        sheet = galleryPick;
                    }
                    if (sheet != null) {
                        galleryPick.handleBack();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, CameraFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, CameraFragment.class);
                    if (fragment instanceof CameraFragment) {
                        camera = (CameraFragment) fragment;
                        sheet = camera;
                    }
                    if (sheet != null) {
                        camera.handleBack();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, DownloadFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, DownloadFragment.class);
                    if (fragment instanceof DownloadFragment) {
                        download = (DownloadFragment) fragment;
                        sheet = download;
                    }
                    if (sheet != null) {
                        download.handleBack();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, ReportIssueFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, ReportIssueFragment.class);
                    if (fragment instanceof ReportIssueFragment) {
                        report = (ReportIssueFragment) fragment;
                        sheet = report;
                    }
                    if (sheet != null) {
                        report.exit();
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, ShareSheetFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, ShareSheetFragment.class);
                    ShareSheetFragment shareSheet;
                    if (fragment instanceof ShareSheetFragment) {
                        shareSheet = (ShareSheetFragment) fragment;
                    } else {
                        shareSheet = null;
                    }
                    if (shareSheet != null && !shareSheet.closing) {
                        ShareSheetViewModel viewModel = shareSheet.getViewModel();
                        viewModel.getClass();
                        EditorSupport.launchIn(viewModel, new CloseSheetBlock(viewModel, null, (byte) 18));
                        return;
                    }
                } else if (FragmentFinder.isAdded(this, ExportSheetFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, ExportSheetFragment.class);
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
                } else if (!FragmentFinder.isAdded(this, LoadingEffectFragment.class)) {
                    if (FragmentFinder.isAdded(this, OverlayEditFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, OverlayEditFragment.class);
                        if (fragment instanceof OverlayEditFragment) {
                            overlayEdit = (OverlayEditFragment) fragment;
                            sheet = overlayEdit;
                        }
                        if (sheet != null) {
                            overlayEdit.handleBack();
                            return;
                        }
                    } else {
                        boolean discardAdded = FragmentFinder.isAdded(this, DiscardDialogFragment.class);
                        int one = 1;
                        if (discardAdded) {
                            runAsyncUpdate(false, true);
                            FragmentBase fragment = FragmentFinder.find(this, DiscardDialogFragment.class);
                            if (fragment instanceof DiscardDialogFragment) {
                                discard = (DiscardDialogFragment) fragment;
                                sheet = discard;
                            }
                            if (sheet != null) {
                                discard.handleBack();
                                return;
                            }
                        } else {
                            int singleFunc = getBinding().superTools.getMFuncType() != 1 ? 0 : one;
                            if (!ViewUtils.isVisible(getBinding().touchOverlay) && (singleFunc == 0
                                    || !((EditViewModel) getVm()).fromTemplate
                                    && !((EditViewModel) getVm()).hasChanges)) {
                                if (FragmentFinder.isAdded(this, DetailEditFragment.class)) {
                                    FragmentBase fragment = FragmentFinder.find(this, DetailEditFragment.class);
                                    DetailEditFragment detailFragment;
                                    if (fragment instanceof DetailEditFragment) {
                                        detailFragment = (DetailEditFragment) fragment;
                                    } else {
                                        detailFragment = null;
                                    }
                                    if (detailFragment != null) {
                                        detailFragment.handleBack();
                                    }
                                    FragmentBase toolFragment = FragmentFinder.find(this, DetailToolFragment.class);
                                    DetailToolFragment detailTool;
                                    if (toolFragment instanceof DetailToolFragment) {
                                        detailTool = (DetailToolFragment) toolFragment;
                                    } else {
                                        detailTool = null;
                                    }
                                    if (detailTool != null) {
                                        detailTool.closePanel();
                                        return;
                                    }
                                    FragmentBase editFragment = FragmentFinder.find(this, DetailEditFragment.class);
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
                                    if (editFragment == null) {
                                        SettingsStore store = SettingsStore.INSTANCE;
                                        PrefKeys.INSTANCE.getClass();
                                        PreferenceValue pendingEdit = PrefKeys.pendingEditKey();
                                        store.getClass();
                                        SettingsStore.put(pendingEdit, "");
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
                                    if (!editFragment.processing) {
                                        editFragment.handleBack();
                                        return;
                                    }
                                }
                            } else {
                                finder.getClass();
                                if (!FragmentFinder.isAdded(this, DiscardDialogFragment.class)) {
                                    FragmentNavigator.INSTANCE.getClass();
                                    FragmentNavigator.addFragment(this, DiscardDialogFragment.class, null,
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

    public final void dismissOverlay() {
        CancellableJob job = this.pendingJob;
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

    public final boolean isFaceFuncEnabled() {
        return CollectionUtils.listOf(new Integer[]{0, 5}).contains(getBinding().superTools.getMFuncType())
                && !((EditViewModel) getVm()).faceFuncDisabled;
    }

    public final boolean hasBlockingFragment() {
        List list = getSupportFragmentManager().c.B();
        list.getClass();
        if (!list.isEmpty()) {
            for (FragmentBase fragment : (List<FragmentBase>) list) {
                if (fragment.isActive() && (fragment instanceof BaseEditFragment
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
        FragmentFinder.INSTANCE.getClass();
        return FragmentFinder.isAdded(this, cls);
    }

    // Suspend state machine: label 0 loads the source bitmap, label 1 resumes after the UI update.
    public final Object loadBitmapSuspend(SuspendContinuation continuation) {
        SourceLoadContinuation state;
        l1: {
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
                if (label != 0) {
                    if (label != 1) {
                        ToastHelper.fail(PropertyKeys.decode("", ""));
                        return null;
                    }
                    try {
                        StatusBarHelper.checkResult(result);
                    } catch (OutOfMemoryError e) {
                        error = e;
                        break l3;
                    }
                } else {
                    StatusBarHelper.checkResult(result);
                    Bitmap bitmap = ((SourceLoader) this.cacheLazy.getValue()).source.getBitmap();
                    Object outcome;
                    try {
                        ((EditViewModel) getVm()).originalBitmap = bitmap;
                        ImageParams params;
                        Bitmap sourceBitmap;
                        if (StringUtils.areEqual(getSourceParam(), PropertyKeys.decode("", ""))
                                && (params = this.imageParams) != null) {
                            Uri uri = UriUtils.parse(params.uri);
                            BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            bitmapUtils.getClass();
                            sourceBitmap = BitmapUtils.decode(this, uri, options);
                            if (!BitmapUtils.isValid(sourceBitmap)) {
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
                        ((EditViewModel) getVm()).sourceBitmap = sourceBitmap;
                        ((EditViewModel) getVm()).editedBitmap = sourceBitmap != null
                                ? ActivityUtils.copyBitmap(sourceBitmap) : null;
                        if (BitmapUtils.isValid(sourceBitmap)) {
                            ((EditViewModel) getVm()).imageSize = EditorSupport.measureImage(this, sourceBitmap);
                        }
                        DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
                        UiDispatcher uiDispatcher = MainDispatcherHolder.MAIN;
                        BitmapLoadBlock block = new BitmapLoadBlock(this, null, (byte) 2);
                        state.label = 1;
                        outcome = CoroutineLauncher.withContext(uiDispatcher, block, state);
                    } catch (OutOfMemoryError e) {
                        error = e;
                        break l3;
                    }
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    if (outcome == suspended) {
                        return suspended;
                    }
                }
                try {
                    applyBitmapEffect();
                    break l2;
                } catch (OutOfMemoryError e) {
                    error = e;
                }
            }
            System.gc();
            Logger2.debug(getTAG(), PropertyKeys.decode("", ""));
            exitEditor();
        }
        return UnitValue.INSTANCE;
    }

    public final void handleSave() {
        FragmentFinder.INSTANCE.getClass();
        FragmentBase compareFragment = FragmentFinder.find(this, ComparePanelFragment.class);
        boolean isCompare = compareFragment instanceof ComparePanelFragment;
        String featureLabel = null;
        ComparePanelFragment comparePanel;
        if (isCompare) {
            comparePanel = (ComparePanelFragment) compareFragment;
        } else {
            comparePanel = null;
        }
        if (comparePanel == null || !comparePanel.interceptSave()) {
            FragmentBase guideFragment = FragmentFinder.find(this, GuideFragment.class);
            GuideFragment guide;
            if (guideFragment instanceof GuideFragment) {
                guide = (GuideFragment) guideFragment;
            } else {
                guide = null;
            }
            if (guide == null || !guide.interceptSave()) {
                if (FragmentFinder.isAdded(this, ExpandFragment.class)) {
                    FragmentBase fragment = FragmentFinder.find(this, ExpandFragment.class);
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
                boolean portraitAdded = FragmentFinder.isAdded(this, PortraitFragment.class);
                String fallback = "";
                if (!portraitAdded) {
                    Class[] classes = pageClasses;
                    int length = classes.length;
                    int index = 0;
                    int busyFound;
                    while (true) {
                        if (index >= length) {
                            busyFound = 0;
                            break;
                        }
                        FragmentBase fragment = findFragment(classes[index]);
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
                    FragmentFinder.INSTANCE.getClass();
                    int applied;
                    String itemName;
                    if (FragmentFinder.isAdded(this, CategoryFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, CategoryFragment.class);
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
                            itemName = TextConcat.join("", "", item != null ? item.name : null,
                                    TextUtil.orEmpty(funcName));
                        } else {
                            itemName = null;
                        }
                    } else if (FragmentFinder.isAdded(this, BeautyFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, BeautyFragment.class);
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
                    } else if (FragmentFinder.isAdded(this, SmoothFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, SmoothFragment.class);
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
                    } else if (FragmentFinder.isAdded(this, FilterFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, FilterFragment.class);
                        BaseToolFragment tool;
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
                    } else if (FragmentFinder.isAdded(this, MaskFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, MaskFragment.class);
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
                    } else if (FragmentFinder.isAdded(this, LabelToolFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, LabelToolFragment.class);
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
                    } else if (FragmentFinder.isAdded(this, DecorFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, DecorFragment.class);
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
                    } else if (FragmentFinder.isAdded(this, ModelListFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, ModelListFragment.class);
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
                    } else if (FragmentFinder.isAdded(this, CustomToolFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, CustomToolFragment.class);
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
                    } else if (FragmentFinder.isAdded(this, TemplateFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, TemplateFragment.class);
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
                    } else if (FragmentFinder.isAdded(this, MultiTabFragment.class)) {
                        FragmentBase fragment = FragmentFinder.find(this, MultiTabFragment.class);
                        MultiTabFragment multiTab;
                        if (fragment instanceof MultiTabFragment) {
                            multiTab = (MultiTabFragment) fragment;
                        } else {
                            multiTab = null;
                        }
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
                            if (((PagerState) firstTab.pager).currentIndex() == 0) {
                                itemName = PropertyKeys.decode("", "");
                            } else if (config == null || (itemName = config.name) == null) {
                                itemName = "";
                            }
                        } else {
                            itemName = null;
                        }
                    } else {
                        FragmentBase fragment = FragmentFinder.find(this, StyleListFragment.class);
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
                    if (busyFound != 0) {
                        String string = getString(2131886915);
                        string.getClass();
                        UiUtils.toast(0, string);
                        return;
                    }
                    if (applied != 0) {
                        Bundle bundle = new Bundle();
                        if (FragmentFinder.isAdded(this, StyleListFragment.class)
                                || FragmentFinder.isAdded(this, ModelListFragment.class)) {
                            int funcType = ((EditViewModel) getVm()).funcType;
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
                                bundle.putInt(PropertyKeys.decode("", ""), ((EditViewModel) getVm()).sourceType);
                                bundle.putString(PropertyKeys.decode("", ""), featureLabel);
                            }
                        }
                        String key = PropertyKeys.decode("", "");
                        ProState.Companion.getClass();
                        String prefix = ProState.trialActive ? PropertyKeys.decode("", "") : "";
                        String name = itemName != null ? itemName : fallback;
                        bundle.putString(key, "" + prefix + name);
                        FragmentNavigator.INSTANCE.getClass();
                        FragmentNavigator.openSubscription(this, bundle, false, true);
                        return;
                    }
                } else {
                    FragmentBase fragment = FragmentFinder.find(this, PortraitFragment.class);
                    PortraitFragment portrait;
                    if (fragment instanceof PortraitFragment) {
                        portrait = (PortraitFragment) fragment;
                    } else {
                        portrait = null;
                    }
                    EffectPlayer player;
                    int playerReady;
                    if (portrait != null && (player = portrait.player) != null && player.state.isReady()) {
                        playerReady = 1;
                    } else {
                        playerReady = 0;
                    }
                    int applied = portrait != null && ViewUtils.isVisible(portrait.actionView) ? 1 : 0;
                    if (playerReady != 0 && applied != 0) {
                        FragmentBase current = FragmentFinder.find(this, PortraitFragment.class);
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
                        FragmentNavigator.INSTANCE.getClass();
                        FragmentNavigator.openSubscription(this, bundle, false, true);
                        return;
                    }
                }
                ((ActivityImageEditBinding) getVb()).loadingMask.setVisibility(0);
                ((ActivityImageEditBinding) getVb()).loadingMask.setClickable(true);
                AdsManager adsManager = AdsManager.INSTANCE;
                ActivityAction action = new ActivityAction(this, (byte) 7);
                if (ScreenState.isForeground(this)) {
                    SettingsStore store = SettingsStore.INSTANCE;
                    if (!store.isPro()) {
                        AdGate gate = AdGate.INSTANCE;
                        LoginState.INSTANCE.getClass();
                        Context context = LoginState.appContext;
                        gate.getClass();
                        if (!AdGate.isRestricted(context, true)) {
                            if (!InterstitialController.resultInstance.isBlocked()) {
                                InterstitialController controller = InterstitialController.saveInstance;
                                if (!controller.isBlocked()) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    TimeoutFlag timeoutFlag = new TimeoutFlag();
                                    LaunchedJob job = CoroutineLauncher.launch(StringUtils.scopeOf(this), null,
                                            new AdTimeoutBlock(timeoutFlag, action, null, (byte) 2), 3);
                                    controller.pendingAction = new PendingAdAction(timeoutFlag, action, job,
                                            currentTimeMillis);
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
                            action.invoke();
                            String eventValue = PropertyKeys.decode("", "");
                            Analytics.logEvent(context, EventName.Result_I_LoadTime, eventValue, true);
                            return;
                        }
                    }
                }
                action.invoke();
                return;
            }
        }
    }

    public final void playLottie() {
        ViewUtils.setVisible(getBinding().lottieView, true);
        getBinding().lottieView.g();
        LottieAnimationView lottieView = getBinding().lottieView;
        AnimationEndListener listener = new AnimationEndListener(this, (byte) 1);
        lottieView.h.b.addListener(listener);
    }

    public final void restoreFragment(Class cls) {
        if (loading) {
            FragmentFinder.INSTANCE.getClass();
            FragmentBase fragment = FragmentFinder.find(this, cls);
            if (fragment != null && isEditorFragment(fragment)) {
                loading = false;
                updateToolbarState(this, false, ((EditViewModel) getVm()).fromTemplate, 3);
            }
        }
        FragmentNavigator.INSTANCE.getClass();
        FragmentNavigator.removeFragment(this, cls);
    }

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
        ((ActivityImageEditBinding) getVb()).progressLayout.progressBar.setProgress(10);
    }

    public final void hideEffectViews(boolean compareVisible) {
        loading = false;
        ViewUtils.setVisible(getBinding().backButton, true);
        ViewUtils.setVisible(getBinding().compareButton, isFaceFuncEnabled());
        updateToolbarState(this, false, compareVisible, 3);
    }

    public final void runAsyncUpdate(boolean show, boolean animate) {
        LifecycleScope scope = StringUtils.scopeOf(this);
        DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new RefreshBlock(this, show, animate, null), 2);
    }

    // Suspend state machine: label 1 resumes after the session payload step, label 2 after the result save.
    public final Object prepareExitTransition(boolean flag, SuspendFrame frame) {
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
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        l2: {
            if (label != 0) {
                if (label != 1) {
                    if (label == 2) {
                        StatusBarHelper.checkResult(result);
                        break l2;
                    }
                    ToastHelper.fail(PropertyKeys.decode("", ""));
                    return null;
                }
                flag = state.flag;
                StatusBarHelper.checkResult(result);
            } else {
                StatusBarHelper.checkResult(result);
                if (((EditViewModel) getVm()).sessionPayload.length() > 0) {
                    DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
                    IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
                    PrepareBlock block = new PrepareBlock(this, flag, null);
                    state.flag = flag;
                    state.label = 1;
                    if (CoroutineLauncher.withContext(ioDispatcher, block, state) == suspended) {
                        return suspended;
                    }
                }
            }
            SaverBase saver = getBitmapLoader();
            state.flag = flag;
            state.label = 2;
            if (saver.save(false, state) == suspended) {
                return suspended;
            }
        }
        EditViewModel vm = (EditViewModel) getVm();
        Bitmap bitmap = ((EditViewModel) getVm()).editedBitmap;
        Bitmap resultBitmap = vm.prepareResult(bitmap == null ? ((EditViewModel) getVm()).sourceBitmap : bitmap);
        if (BitmapUtils.isValid(resultBitmap)) {
            BitmapHolder.setBitmap(((EditViewModel) getVm()).bitmapHolder, resultBitmap);
        }
        saveEditResult(false);
        overridePendingTransition(faceapp.photoeditor.face.faceedit.faceeditor.R.anim.right_to_left_in,
                faceapp.photoeditor.face.faceedit.faceeditor.R.anim.right_to_left_out);
        return UnitValue.INSTANCE;
    }

    public final void showTitleAndSave(boolean show, String title, boolean showSave, VoidCallback callback) {
        if (show) {
            ((ActivityImageEditBinding) getVb()).titleText.setText(title);
        }
        ViewUtils.setVisible(((ActivityImageEditBinding) getVb()).titleBar, show);
        ViewUtils.setVisible(((ActivityImageEditBinding) getVb()).titleSaveButton, show && showSave);
        pendingCallback = !show ? null : callback;
    }

    public final void setStatusText(String text) {
        ((ActivityImageEditBinding) getVb()).statusText.setText(text);
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        return new NavBarStyle(getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.bg_main), false);
    }

    public final void applyBitmapEffect() {
        EditViewModel vm = (EditViewModel) getVm();
        BitmapResultHandler handler = new BitmapResultHandler(this, (byte) 8);
        vm.getClass();
        Bitmap bitmap = vm.bitmapHolder.getBitmap();
        FaceModelHolder.Companion.getClass();
        FaceEngine.getInstance().reset();
        ViewModelScope scope = PendingTask.scopeOf(vm);
        DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE,
                new ProcessBitmapBlock(bitmap, vm, handler, null, (byte) 2), 2);
    }

    public final void showNotReadyToast() {
        if (paused) {
            pendingSave = true;
            return;
        }
        getNavBar().removeStyle(lock);
        ((EditViewModel) getVm()).cancelLoading();
        String string = getString(2131887160);
        string.getClass();
        UiUtils.toastShort(string);
    }

    public final void scheduleLayoutUpdate() {
        getBinding().compareButton.post(new ActivityRunnable(this, (byte) 0));
    }

    public final void saveEditResult(boolean withPending) {
        int includePending = 0;
        runAsyncUpdate(true, false);
        if (withPending) {
            EditViewModel vm = (EditViewModel) getVm();
            LinkedHashMap effects = vm.pendingEffects;
            ViewModelScope scope = PendingTask.scopeOf(vm);
            DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
            CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new SaveHistoryBlock(vm, effects, null, (byte) 16),
                    2);
        } else {
            EditViewModel vm = (EditViewModel) getVm();
            LinkedHashMap effects = vm.appliedEffects;
            ViewModelScope scope = PendingTask.scopeOf(vm);
            DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
            CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new SaveHistoryBlock(vm, effects, null, (byte) 16),
                    2);
        }
        if (((EditViewModel) getVm()).popupFuncType != -1) {
            EventName event = EventName.EditPop;
            String funcName = FuncNames.nameOf(((EditViewModel) getVm()).popupFuncType);
            Analytics.log(event, new StringBuilder(PropertyKeys.decode("", "")).append((Object) funcName).toString());
        }
        SettingsStore store = SettingsStore.INSTANCE;
        PrefKeys.INSTANCE.getClass();
        if (SettingsStore.getIntOrZero(store, PrefKeys.bannerStageKey()) < BannerStage.DONE.ordinal()) {
            AppState.INSTANCE.getClass();
            if (AppState.bannerId.length() > 0) {
                SettingsStore.put(PrefKeys.bannerStageKey(), 2);
                EventName event = EventName.MainBanner;
                TextUtil.logBanner("", "", TextUtil.orEmpty(AppState.bannerId), event);
            }
        }
        Intent intent = new Intent(this, ImageEditResultActivity.class);
        intent.putExtra(PropertyKeys.decode("", ""), isDemoMode());
        intent.putExtra(PropertyKeys.decode("", ""), ((EditViewModel) getVm()).sourceType);
        if (!withPending) {
            FragmentFinder.INSTANCE.getClass();
            if (FragmentFinder.isAdded(this, StyleListFragment.class)
                    || FragmentFinder.isAdded(this, ModelListFragment.class)) {
                includePending = 1;
            }
        } else {
            includePending = 1;
        }
        String featuresKey = PropertyKeys.decode("", "");
        EditViewModel vm = (EditViewModel) getVm();
        vm.getClass();
        Iterable funcTypes = CollectionUtils.listOf(new Integer[]{33, 3, 24, 5, 1, 7});
        ArrayList list = new ArrayList<>();
        for (Number number : (Iterable<Number>) funcTypes) {
            int funcType = number.intValue();
            String funcName = FuncNames.nameOf(funcType);
            String label;
            if (EditViewModel.containsEffect(funcName, vm.appliedEffects)
                    || includePending != 0 && EditViewModel.containsEffect(funcName, vm.pendingEffects)) {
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
        intent.putStringArrayListExtra(featuresKey, new ArrayList<>(ListUtils.distinct(list)));
        intent.putExtra(PropertyKeys.decode("", ""), getEditId());
        ImageSize imageSize = ((EditViewModel) getVm()).imageSize;
        if (imageSize != null) {
            intent.putExtra(PropertyKeys.decode("", ""), imageSize.width);
            intent.putExtra(PropertyKeys.decode("", ""), imageSize.height);
        }
        if (((String) nameLazy.getValue()).length() > 0) {
            EventName event = EventName.New;
            String value = (String) nameLazy.getValue();
            Analytics.log(event, new StringBuilder(PropertyKeys.decode("", "")).append((Object) value).toString());
        }
        startActivity(intent);
        Logger2.debug("FbAnalyticsUtils", "CoreEvent/".concat("All_Save"));
        ServerSetup.logEvent(this, "All_Save");
        Analytics.logCore(this, EventName.All_New_Save);
        AppState.INSTANCE.getClass();
        int entryFunc = AppState.entryFunc;
        EventName flowEvent = entryFunc != 1
                ? entryFunc != 3
                ? entryFunc != 12
                ? entryFunc != 20
                ? entryFunc != 33 ? entryFunc != 9 ? entryFunc != 10 ? EventName.Edit_Flow : EventName.Glasses_Flow
                : EventName.Beards_Flow : EventName.Impression_Flow
                : EventName.Wrinkle_Flow : EventName.Makeup_Flow : EventName.HairStyle_Flow : EventName.Age_Flow;
        PrefKeys.INSTANCE.getClass();
        ActivityUtils.logFlow(PrefKeys.editFlowKey(), flowEvent, FlowStage.SAVE.ordinal(),
                PropertyKeys.decode("", ""), null, 48);
        EventName userEvent;
        if (SettingsStore.getIntOrZero(SettingsStore.INSTANCE, PrefKeys.userTypeKey()) == 1) {
            LoginState.INSTANCE.getClass();
            if (LoginState.isNewUser()) {
                userEvent = EventName.NewUser_Flow;
            } else {
                userEvent = EventName.OldUser_Flow;
            }
        } else {
            userEvent = EventName.OldUser_Flow;
        }
        ActivityUtils.logFlow(PrefKeys.userFlowKey(), userEvent, UserFlowStage.SAVE.ordinal(),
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
    public final ViewBindingBase getVB() {
        ActivityImageEditBinding binding = ActivityImageEditBinding.inflate(getLayoutInflater());
        binding.getClass();
        return binding;
    }

    @Override
    public final Class getVMClass() {
        return EditViewModel.class;
    }

    public final void showLoadingEffect(Integer value, Integer containerId) {
        if (!((EditViewModel) getVm()).released && loadingFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(PropertyKeys.decode("", ""), value);
            int container = containerId != null ? containerId.intValue()
                    : faceapp.photoeditor.face.faceedit.faceeditor.R.id.full_container_loading_effect;
            FragmentBase fragment = openFragment(LoadingEffectFragment.class, bundle, container, false, false);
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

    public final void updateUnlockButton(boolean show) {
        ViewUtils.setVisible(getBinding().unlockButton, show && !SettingsStore.INSTANCE.isPro() && !loading);
    }

    public final void updateBottomBar(boolean compareVisible) {
        ViewUtils.setVisible(getBinding().saveButton, true);
        ViewUtils.setVisible(getBinding().compareButton, isFaceFuncEnabled() && !compareVisible);
        ProStateCompanion companion = ProState.Companion;
        companion.getClass();
        if (ProState.trialActive) {
            ViewUtils.setVisible(getBinding().unlockButton, false);
            ViewUtils.setVisible(getBinding().proButton, !SettingsStore.INSTANCE.isPro());
            ActivityCallback callback = new ActivityCallback(this, (byte) 1);
            companion.getClass();
            ProStateCompanion.observe(callback);
            return;
        }
        if (!ViewUtils.isVisible(getBinding().freeTrialButton)) {
            ViewUtils.setVisible(getBinding().proFlipper, flipperVisible);
            updateUnlockButton(!flipperVisible);
            ViewUtils.setVisible(getBinding().proButton, false);
        }
    }

    public final void startAutoSaveTimer() {
        if (getEditId() != -1 || navigatingAway) {
            return;
        }
        LifecycleScope scope = StringUtils.scopeOf(this);
        DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new AutoSaveBlock(this, null, (byte) 4), 2);
    }

    public final void resizeForNavBar(VoidCallback callback) {
        DimensionUtils.INSTANCE.getClass();
        if (!DimensionUtils.isLargeScreen(this)) {
            View adContainer = ((ActivityImageEditBinding) getVb()).adContainer;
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
        View rootLayout = ((ActivityImageEditBinding) getVb()).rootLayout;
        LayoutChangeHandler listener = layoutListener;
        rootLayout.removeOnLayoutChangeListener(listener);
        ((ActivityImageEditBinding) getVb()).rootLayout.addOnLayoutChangeListener(listener);
        View root = ((ActivityImageEditBinding) getVb()).rootLayout;
        ViewTreeUtils.doOnLayout(root, new LayoutReadyAction(root, this, (byte) 7));
        SettingsStore store = SettingsStore.INSTANCE;
        float minHeight = store.isPro() ? DimensionUtils.dp2px(this, 138.0F) : 0.0F;
        getBinding().toolPanel.setMinHeight((int) minHeight);
        ViewUtils.setVisible(getBinding().bannerContainer, store.isPro());
        ViewUtils.setVisible(((ActivityImageEditBinding) getVb()).adContainer,
                !DimensionUtils.isLargeScreen(this) && !store.isPro());
    }

    @Override
    public void onClick(View view) {
        view.getClass();
        if (!hasBlockingFragment()) {
            int id = view.getId();
            if (id == getBinding().backButton.getId()) {
                FragmentFinder.INSTANCE.getClass();
                if (!FragmentFinder.isAdded(this, DetailEditFragment.class)) {
                    handleBackPress();
                    return;
                }
                FragmentBase fragment = FragmentFinder.find(this, DetailToolFragment.class);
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
                FragmentBase editFragment = FragmentFinder.find(this, DetailEditFragment.class);
                if (editFragment instanceof DetailEditFragment) {
                    detailEdit = (DetailEditFragment) editFragment;
                }
                if (detailEdit != null) {
                    detailEdit.handleBack();
                    return;
                }
            } else if (id == getBinding().saveButton.getId()) {
                busy = true;
                ViewUtils.setVisible(getBinding().saveTip, false);
                String permissionKey = PermissionRequester.KEY;
                if (StatusBarHelper.hasStoragePermission(this)) {
                    handleSave();
                    return;
                }
                PermissionRequester requester = this.permissionRequester;
                if (requester != null) {
                    requester.request(new ActivityAction(this, (byte) 6), true);
                    return;
                }
            } else {
                if (id == getBinding().resetButton.getId()) {
                    cancelSaveJob();
                    ViewUtils.setVisible(getBinding().saveTip, false);
                    ActivityUtils.showExitDialog(this, new ExitConfirmHandler(this, false));
                    return;
                }
                if (id == getBinding().reportButton.getId()) {
                    if (((EditViewModel) getVm()).funcType == 35) {
                        Analytics.logEvent(this, EventName.Expand, PropertyKeys.decode("", ""), true);
                    }
                    Analytics.logEvent(this, EventName.Report_Click, PropertyKeys.decode("", ""), true);
                    ReportIssueCompanion companion = ReportIssueFragment.Companion;
                    int funcType = ((EditViewModel) getVm()).funcType;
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
                    String reportImage = ((EditViewModel) getVm()).reportImage;
                    String reportInfo = ((EditViewModel) getVm()).reportInfo;
                    companion.getClass();
                    openFragment(ReportIssueFragment.class, ReportIssueCompanion.newArgs(source, reportImage, reportInfo),
                            faceapp.photoeditor.face.faceedit.faceeditor.R.id.full_container_report_issue, true, true);
                    return;
                }
                if (id == getBinding().proButton.getId() || id == getBinding().proFlipper.getId()) {
                    navigatingAway = true;
                    getBinding().superTools.dismissTips();
                    Bundle bundle = new Bundle();
                    bundle.putString(PropertyKeys.decode("", ""), PropertyKeys.decode("", ""));
                    FragmentNavigator.INSTANCE.getClass();
                    FragmentNavigator.openSubscription(this, bundle, false, true);
                    return;
                }
                if (id == getBinding().unlockButton.getId()) {
                    navigatingAway = true;
                    getBinding().superTools.dismissTips();
                    Bundle bundle = new Bundle();
                    bundle.putString(PropertyKeys.decode("", ""), PropertyKeys.decode("", ""));
                    AppState.INSTANCE.getClass();
                    if (AppState.useOfferPage) {
                        FragmentNavigator.openOffer(FragmentNavigator.INSTANCE, this, bundle);
                        return;
                    }
                    FragmentNavigator.INSTANCE.getClass();
                    FragmentNavigator.openSubscription(this, bundle, false, true);
                    return;
                }
                if (id == getBinding().freeTrialButton.getId()) {
                    getBinding().superTools.dismissTips();
                    FragmentFinder.INSTANCE.getClass();
                    if (FragmentFinder.isAdded(this, CategoryFragment.class)) {
                        SettingsStore store = SettingsStore.INSTANCE;
                        PrefKeys.INSTANCE.getClass();
                        PreferenceValue value = (PreferenceValue) PrefKeys.proEntryKey.getValue();
                        Integer entry = 5;
                        store.getClass();
                        SettingsStore.put(value, entry);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(PropertyKeys.decode("", ""), PropertyKeys.decode("", ""));
                    FragmentNavigator.openOffer(FragmentNavigator.INSTANCE, this, bundle);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BackPressDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        int checkResult = 16;
        onBackPressedDispatcher.addCallback(this, new BackPressHandler(this, (byte) 16));
        // Signature integrity checks; a mismatch aborts startup.
        try {
            String signature = SignatureGuard.getSignature(this).substring(335, 366);
            Charset charset = TextCharsets.UTF8;
            byte[] bytes = signature.getBytes(charset);
            bytes.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            if (System.currentTimeMillis() % 2L == 0L) {
                int limit = SignatureGuard.RANDOM.nextInt(0, bytes.length / 2);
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
                if ((result ^ 0x8000000) != 0) {
                    SignatureGuard.onTampered();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureGuard.onTampered();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureGuard.onTampered();
            throw null;
        }
        try {
            String signature = CertificateGuard.getSignature(this).substring(1508, 1539);
            Charset charset = TextCharsets.UTF8;
            byte[] bytes = signature.getBytes(charset);
            bytes.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            if (System.currentTimeMillis() % 2L == 0L) {
                int limit = CertificateGuard.RANDOM.nextInt(0, bytes.length / 2);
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
                    CertificateGuard.onTampered();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                CertificateGuard.onTampered();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CertificateGuard.onTampered();
            throw null;
        }
        permissionRequester = new PermissionRequester(this);
        String screenName = PropertyKeys.decode("", "");
        Analytics.logEvent(this, EventName.Screen, screenName, true);
        this.savedIndex = getEditId();
        this.savedAction = (String) sourceLazy.getValue();
        getIntent().removeExtra(PropertyKeys.decode("", ""));
        ((EditViewModel) getVm()).demo = isDemoMode();
        getBinding().editorView.setDemo(isDemoMode());
        this.imageParams = (ImageParams) getIntent().getParcelableExtra(PropertyKeys.decode("", ""));
        if (StringUtils.areEqual(getSourceParam(), PropertyKeys.decode("", ""))) {
            ((EditViewModel) getVm()).fromTemplate = true;
            EditSessionData session = ((EditViewModel) getVm()).session();
            AppState.INSTANCE.getClass();
            session.effectConfig = AppState.pendingConfig;
            ((EditViewModel) getVm()).session().effectIndex = AppState.pendingIndex;
            ((EditViewModel) getVm()).session().sliderConfigs = AppState.pendingSliders;
            AppState.pendingConfig = null;
            AppState.pendingIndex = -1;
            AppState.pendingSliders = null;
            AppState.pendingName = "";
        }
        String tag = getTAG();
        float totalMemory = MemoryInfo.totalMemory();
        float availableMemory = MemoryInfo.availableMemory();
        long maxHeap = MemoryInfo.maxHeap(this);
        Logger2.debug(tag,
                new StringBuilder(PropertyKeys.decode("", "")).append(totalMemory)
                .append(PropertyKeys.decode("", "")).append(availableMemory)
                .append(PropertyKeys.decode("", "")).append(maxHeap).toString());
        if (this.imageParams == null) {
            String string = getString(2131886893);
            string.getClass();
            UiUtils.toast(3000, string);
            exitEditor();
            return;
        }
        if (bundle != null) {
            this.savedAction = "";
            this.savedIndex = -1;
            getIntent().removeExtra(PropertyKeys.decode("", ""));
            restoreFragment(SaveOptionsFragment.class);
            restoreFragment(CustomToolFragment.class);
            restoreFragment(ComparePanelFragment.class);
            restoreFragment(GuideFragment.class);
            restoreFragment(FaceSelectFragment.class);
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
                ViewUtils.setVisible(getBinding().indicatorView, indicatorVisible);
            }
            FragmentFinder.INSTANCE.getClass();
            if (FragmentFinder.isAdded(this, LoadingEffectFragment.class)) {
                restoreFragment(LoadingEffectFragment.class);
                ((EditViewModel) getVm()).cancelLoading();
            }
            Bitmap bitmap = ((EditViewModel) getVm()).bitmapHolder.getBitmap();
            if (BitmapUtils.isValid(bitmap)) {
                Matrix matrix = new Matrix();
                PropertyKeys.decode("", "");
                bitmap.getClass();
                PropertyKeys.decode("", "");
                if (!BitmapUtils.isValid(bitmap)) {
                    bitmap = null;
                } else {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (width > 1920 || height > 1920) {
                        float scaleX = 1920.0F / width;
                        float scaleY = 1920.0F / height;
                        if (scaleX > scaleY) {
                            scaleX = scaleY;
                        }
                        matrix.preScale(scaleX, scaleX);
                        BitmapUtils.INSTANCE.getClass();
                        bitmap = BitmapUtils.scale(bitmap, scaleX, scaleX, false);
                    }
                }
                if (BitmapUtils.isValid(bitmap)) {
                    ((EditViewModel) getVm()).originalBitmap = bitmap;
                    ((EditViewModel) getVm()).sourceBitmap = ActivityUtils.copyBitmap(bitmap);
                    ((EditViewModel) getVm()).editedBitmap = ActivityUtils.copyBitmap(bitmap);
                    getBinding().editorView.setOriginalBitmap(((EditViewModel) getVm()).originalBitmap);
                    FacePicEditorView.showBitmap(getBinding().editorView, ((EditViewModel) getVm()).sourceBitmap, 6);
                }
            }
        }
        SettingsStore store = SettingsStore.INSTANCE;
        PrefKeys.INSTANCE.getClass();
        PreferenceValue countdownKey = (PreferenceValue) PrefKeys.countdownEnabledKey.getValue();
        store.getClass();
        this.showBanner = SettingsStore.getBoolean(countdownKey, true) && !isDemoMode();
        Analytics.logCore(this, EventName.All_Edit);
        Analytics.logFirebase(this, "All_Edit");
        getBinding().editorView.setWatermarkSuppressed$app(new ActivityAction(this, (byte) 8));
        getSupportFragmentManager().Q(new FragmentObserver(this, (byte) 2));
        getBinding().editorView.setOnWatermarkDrawn$app(new ActivityCallback(this, (byte) 0));
        getBinding().editorView.setMNeedWatermark(false);
        AppState.INSTANCE.getClass();
        AppState.watermarkShown = false;
        getBinding().editorView.init();
        Object[] priceArgs = {TextUtil.replace(TextUtil.orEmpty(PriceInfo.parse(
                SettingsStore.getString(PropertyKeys.decode("", ""), PropertyKeys.decode("", ""))).label),
                "", "")};
        getBinding().freeTrialButton.setText(getString(2131887586, priceArgs));
        EditSuperTools superTools = getBinding().superTools;
        AppCompatImageView resetButton = getBinding().resetButton;
        ImageView compareButton = getBinding().compareButton;
        FacePicEditorView editorView = getBinding().editorView;
        superTools.resetButton = resetButton;
        superTools.compareButton = compareButton;
        superTools.editorView = editorView;
        if (!this.showBanner || isDemoMode() || store.isPro()) {
            String string = getString(2131886167);
            string.getClass();
            progressEnabled = false;
            ((ActivityImageEditBinding) getVb()).progressLayout.closeButton.setOnClickListener(null);
            ViewUtils.setVisible(((ActivityImageEditBinding) getVb()).progressLayout.closeButton, false);
            ((ActivityImageEditBinding) getVb()).progressLayout.progressBar.setProgress(10);
            ((ActivityImageEditBinding) getVb()).progressLayout.messageText.setText(string);
            ViewUtils.setVisible(((ActivityImageEditBinding) getVb()).progressLayout.iconView, false);
            ViewUtils.setVisible(((ActivityImageEditBinding) getVb()).progressLayout.progressBar, true);
            ViewUtils.setVisible(((ActivityImageEditBinding) getVb()).progressLayout.root, true);
            ((ActivityImageEditBinding) getVb()).progressLayout.root
                    .setBackgroundResource(faceapp.photoeditor.face.faceedit.faceeditor.R.color.black_color_a40);
            if (((EditViewModel) getVm()).imageSize != null) {
                NavBar navBar = getNavBar();
                NavBarStyle style = NavBarStyle.copyWithColor(getNavBar().baseStyle,
                        ColorUtils.blend(getColor(faceapp.photoeditor.face.faceedit.faceeditor.R.color.black_color_a40),
                        getNavBar().baseStyle.color));
                navBar.applyStyle(lock, style);
            }
            LifecycleScope scope = StringUtils.scopeOf(this);
            ActivityCallback onTick = new ActivityCallback(this, (byte) 4);
            ActivityAction onFinish = new ActivityAction(this, (byte) 10);
            ActivityCallback onCancel = new ActivityCallback(this, (byte) 5);
            MainActivityNew mainActivity = ActivityUtils.mainActivity;
            watermarkJob = CoroutineLauncher.launch(scope, null, new CountdownBlock(5L, onTick, onFinish, onCancel, null),
                    3);
        }
        LifecycleScope scope = StringUtils.scopeOf(this);
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        CoroutineLauncher.launch(scope, ioDispatcher, new ActivityInitBlock(this, null, (byte) 1), 2);
        ImageParams params = this.imageParams;
        params.getClass();
        this.styleName = TextMatch.contains(params.path, PropertyKeys.decode("", ""), false)
                ? PropertyKeys.decode("", "")
                : TextMatch.contains(params.path, PropertyKeys.decode("", ""), false) ? PropertyKeys.decode("", "")
                : PropertyKeys.decode("", "");
        EditViewModel vm = (EditViewModel) getVm();
        String style = this.styleName;
        vm.getClass();
        style.getClass();
        vm.styleName = style;
        params.mode = TextMatch.contains(params.path, PropertyKeys.decode("", ""), false) ? 1 : 0;
        ImageParams paramsCopy = new ImageParams(params);
        ((SourceLoader) cacheLazy.getValue()).load(this, paramsCopy);
        CoroutineLauncher.launch(StringUtils.scopeOf(this), null, new PrepareBlock(this, null, (byte) 2), 3);
        if (!store.isPro()) {
            ProState.Companion.getClass();
            if (!ProState.trialActive) {
                CancellableJob job = this.timerJob;
                if (job != null) {
                    job.cancel(null);
                }
                this.timerJob = ActivityUtils.startWatermarkTimer(StringUtils.scopeOf(this),
                        new ActivityCallback(this, (byte) 2));
            }
        }
        getBinding().touchOverlay.setOnTouchListener(new TouchHandler(this, (byte) 7));
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        View[] views = {getBinding().backButton, getBinding().saveButton, getBinding().resetButton};
        viewUtils.getClass();
        ViewUtils.setClickListeners(this, views);
        ViewUtils.setClickListeners(this, getBinding().reportButton, getBinding().unlockButton, getBinding().proButton);
        ViewUtils.setClickListeners(this, getBinding().proFlipper);
        getBinding().proFlipper.setProBackground(faceapp.photoeditor.face.faceedit.faceeditor.R.drawable.bg_00_a40_r20);
        ViewUtils.setClickListeners(this, getBinding().freeTrialButton);
        ((ActivityImageEditBinding) getVb()).titleBackButton.setOnClickListener(new ActivityClickListener(this, (byte) 0));
        View titleBar = ((ActivityImageEditBinding) getVb()).titleBar;
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        if (layoutParams != null) {
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) layoutParams;
            Resources resources = getResources();
            int dimensionPixelSize;
            l3: {
                try {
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
            findViewById(faceapp.photoeditor.face.faceedit.faceeditor.R.id.tv_banner_unlock)
                    .setOnClickListener(new ActivityClickListener(this, (byte) 1));
            getBinding().compareButton.setOnClickListener(new ActivityClickListener(this, (byte) 2));
            getBinding().editorView.setCropStateListener(new CropStateHandler(this));
            resizeForNavBar(null);
            ((ActivityImageEditBinding) getVb()).root.post(new ActivityRunnable(this, (byte) 4));
            ViewUtils.setVisible(getBinding().superTools, true);
            getBinding().superTools.selectFunc(this.savedIndex, this.savedAction);
            this.savedIndex = -1;
            this.savedAction = "";
            LazyValue openCountKey = PrefKeys.editOpenCountKey;
            int openCount = SettingsStore.getInt((PreferenceValue) openCountKey.getValue(), 0) + 1;
            if (openCount < 4) {
                SettingsStore.put((PreferenceValue) openCountKey.getValue(), openCount);
            }
            if (openCount != 2) {
                return;
            }
            this.loadJob = CoroutineLauncher.launch(StringUtils.scopeOf(this), ioDispatcher,
                    new StateSaveBlock(this, null), 2);
            return;
        }
        ErrorUtils.raise(PropertyKeys.decode("",
                ""));
    }

    @Override
    public final void onDestroy() {
        RenderHolder.Companion.getClass();
        RenderEngine.getInstance().release();
        ImageCache.INSTANCE.clear();
        cancelSaveJob();
        dismissOverlay();
        EditViewModel vm = (EditViewModel) getVm();
        EditSessionData session = vm.session();
        ViewModelScope scope = PendingTask.scopeOf(vm);
        session.getClass();
        DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new ClearSessionBlock(session, null, (byte) 22), 2);
        ((EditViewModel) getVm()).release(true);
        FacePicEditorView editorView = ((ActivityImageEditBinding) getVb()).contentLayout.binding.editorView;
        editorView.cancelRevealAnimation();
        BitmapUtils.recycle(editorView.originalBitmap);
        BitmapUtils.recycle(editorView.mBmpCur);
        BitmapUtils.recycle(editorView.displayBitmap);
        BitmapUtils.recycle(editorView.mFilterBitmap);
        BitmapUtils.recycle(editorView.watermarkBitmap);
        editorView.originalBitmap = null;
        editorView.mBmpCur = null;
        editorView.displayBitmap = null;
        editorView.mFilterBitmap = null;
        editorView.watermarkBitmap = null;
        getBinding().lottieView.j();
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator valueAnimator1 = animator;
        if (valueAnimator1 != null) {
            valueAnimator1.removeAllUpdateListeners();
        }
        animator = null;
        CancellableJob countdownJob = watermarkJob;
        if (countdownJob != null) {
            countdownJob.cancel(null);
        }
        CancellableJob timer = this.timerJob;
        if (timer != null) {
            timer.cancel(null);
        }
        CancellableJob pending = this.pendingJob;
        if (pending != null) {
            pending.cancel(null);
        }
        EditorFlags.active = false;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        EditSuperTools superTools = getBinding().superTools;
        superTools.interactionLocked = true;
        PopupWindow popup = superTools.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
        superTools.guidePopup = null;
        superTools.dismissJobs();
        Tooltip tipPopup = superTools.retouchTipPopup;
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
            CustomViewFlipper flipper = getBinding().proFlipper;
        }
        paused = true;
        Tooltip tooltip = dialog;
        if (tooltip != null) {
            tooltip.dismiss();
        }
        dialog = null;
        PopupWindow window = popupWindow;
        if (window != null) {
            window.dismiss();
        }
        popupWindow = null;
    }

    @Override
    public final void onProObserve(Boolean isPro) {
        View bannerContainer = getBinding().bannerContainer;
        SettingsStore store = SettingsStore.INSTANCE;
        ViewUtils.setVisible(bannerContainer, store.isPro());
        FrameLayout adContainer = ((ActivityImageEditBinding) getVb()).adContainer;
        DimensionUtils.INSTANCE.getClass();
        ViewUtils.setVisible(adContainer, !DimensionUtils.isLargeScreen(this) && !store.isPro());
        if (StringUtils.areEqual(isPro, Boolean.TRUE)) {
            CancellableJob timer = this.timerJob;
            if (timer != null) {
                timer.cancel(null);
            }
            getBinding().editorView.setMNeedWatermark(false);
            getBinding().editorView.init();
            resizeForNavBar(new ActivityAction(this, (byte) 0));
            ViewUtils.setVisible(getBinding().unlockButton, false);
            ViewUtils.setVisible(getBinding().proButton, false);
            ViewUtils.setVisible(getBinding().proFlipper, false);
            ViewUtils.setVisible(getBinding().freeTrialButton, false);
            getBinding().superTools.removeTipFromRetouch();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getBinding().superTools.onResumed();
        if (flipperVisible) {
            CustomViewFlipper flipper = getBinding().proFlipper;
        }
        CoroutineLauncher.launch(StringUtils.scopeOf(this), null, new ActivityInitBlock(this, null, (byte) 2), 3);
        paused = false;
        busy = false;
        if (!SettingsStore.INSTANCE.isPro()) {
            DimensionUtils.INSTANCE.getClass();
            if (!DimensionUtils.isLargeScreen(this)) {
                ((ActivityImageEditBinding) getVb()).adContainer.setVisibility(0);
            } else {
                ((ActivityImageEditBinding) getVb()).adContainer.setVisibility(8);
            }
        } else {
            ((ActivityImageEditBinding) getVb()).adContainer.setVisibility(8);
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
        if (busy || !((EditViewModel) getVm()).fromTemplate && !((EditViewModel) getVm()).hasChanges) {
            return;
        }
        LifecycleScope scope = StringUtils.scopeOf(this);
        DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new StateSaveBlock(this, false, null), 2);
    }

    @Override
    public final void onWindowSizeChanged(Configuration configuration) {
        configuration.getClass();
        super.onWindowSizeChanged(configuration);
        resizeForNavBar(new ActivityAction(this, (byte) 11));
    }

    // Suspend state machine: label 1 resumes with the restored bitmap, label 2 after it is shown.
    public final Object shouldAutoSave(SuspendFrame frame) {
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
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    StatusBarHelper.checkResult(result);
                    return Boolean.TRUE;
                }
                ToastHelper.fail(PropertyKeys.decode("", ""));
                return null;
            }
            StatusBarHelper.checkResult(result);
        } else {
            StatusBarHelper.checkResult(result);
            if (this.autoSaveDone || !autoSaveEnabled || !StringUtils.areEqual(getSourceParam(), PropertyKeys.decode("", ""))
                    || getEditId() != -1 || ((EditViewModel) getVm()).session().effectConfig == null
                    || !BitmapUtils.isValid(((EditViewModel) getVm()).sourceBitmap)) {
                return Boolean.FALSE;
            }
            DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
            IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
            BitmapLoadBlock block = new BitmapLoadBlock(this, null, (byte) 0);
            state.label = 1;
            result = CoroutineLauncher.withContext(ioDispatcher, block, state);
            if (result == suspended) {
                return suspended;
            }
        }
        Bitmap bitmap = (Bitmap) result;
        if (!BitmapUtils.isValid(bitmap)) {
            return Boolean.FALSE;
        }
        this.autoSaveDone = true;
        ((EditViewModel) getVm()).editedBitmap = ActivityUtils.copyBitmap(bitmap);
        DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;
        UiDispatcher uiDispatcher = MainDispatcherHolder.MAIN;
        ShowBitmapBlock block = new ShowBitmapBlock(this, bitmap, null, (byte) 19);
        state.label = 2;
        if (CoroutineLauncher.withContext(uiDispatcher, block, state) == suspended) {
            return suspended;
        }
        return Boolean.TRUE;
    }

    public final void updateEditorSize() {
        DimensionUtils.INSTANCE.getClass();
        boolean largeScreen = DimensionUtils.isLargeScreen(this);
        ((EditViewModel) getVm()).contentHeight = ((ActivityImageEditBinding) getVb()).contentLayout.getHeight();
        int adHeight;
        if (!SettingsStore.INSTANCE.isPro() && !largeScreen) {
            AdsManager adsManager = AdsManager.INSTANCE;
            HashMap entries = AdCache.entries;
            adHeight = BannerSize.heightOf(this);
        } else {
            adHeight = 0;
        }
        int editorHeight = (int) (((ActivityImageEditBinding) getVb()).rootLayout.getHeight() - adHeight
                - DimensionUtils.dp2px(this, 138.0F) - getBannerHeight());
        ((EditViewModel) getVm()).editorHeight = editorHeight;
        View editorSpace = getBinding().editorSpace;
        ViewGroup.LayoutParams layoutParams = editorSpace.getLayoutParams();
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

    public final String buildEditJson() {
        EffectConfig config = ((EditViewModel) getVm()).session().effectConfig;
        if (config == null) {
            return "";
        }
        try {
            EditConfig editConfig = config.detail.editConfig;
            String imagePath;
            if (!BitmapUtils.isValid(((EditViewModel) getVm()).sourceBitmap) || !ImageMatcher.matches(
                    imagePath = PathUtils.normalize(((EditViewModel) getVm()).bitmapHolder.path),
                    ((EditViewModel) getVm()).sourceBitmap)) {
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
            rootJson.put(PropertyKeys.decode("", ""), ((EditViewModel) getVm()).session().effectIndex);
            GAEffectSliderConfig[] sliderConfigs = ((EditViewModel) getVm()).session().sliderConfigs;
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

    public final void cancelSaveJob() {
        CancellableJob job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = null;
    }

    public final FragmentBase openFragment(Class cls, Bundle bundle, int containerId, boolean addToBackStack,
            boolean animate) {
        FragmentFinder.INSTANCE.getClass();
        if (FragmentFinder.isAdded(this, cls)) {
            return null;
        }
        FragmentNavigator.INSTANCE.getClass();
        return FragmentNavigator.addFragment(this, cls, bundle, containerId, addToBackStack, animate);
    }

    public final void resetSaveOverlay() {
        ((ActivityImageEditBinding) getVb()).progressLayout.closeButton.setOnClickListener(null);
        ViewUtils.setVisible(((ActivityImageEditBinding) getVb()).progressLayout.closeButton, false);
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator1 = animator;
        if (valueAnimator1 != null) {
            valueAnimator1.cancel();
        }
        progressEnabled = true;
        CancellableJob job = watermarkJob;
        if (job != null) {
            job.cancel(null);
        }
        watermarkJob = null;
        progress = 0;
        UiUtils.fadeOut(((ActivityImageEditBinding) getVb()).progressLayout.root, 200L,
                new AnimationEndListener(this, (byte) 0), 28);
    }
}
