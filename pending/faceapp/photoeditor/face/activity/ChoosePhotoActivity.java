package faceapp.photoeditor.face.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;

import unnamed.Action;
import unnamed.AgeVideoFlowStep;
import unnamed.AgeVideoLauncher;
import unnamed.AgeVideoNavigator;
import unnamed.AgeVideoState;
import unnamed.Analytics;
import unnamed.AppEvents;
import unnamed.AppState;
import unnamed.BabyFlowStep;
import unnamed.BabyGeneratorState;
import unnamed.BackPressUtils;
import unnamed.BackgroundTask;
import unnamed.BannerClickListener;
import unnamed.BaseActivity;
import unnamed.CaptureUtils;
import unnamed.ChoosePhotoArgFunction;
import unnamed.ChoosePhotoBinding;
import unnamed.ChoosePhotoCallback;
import unnamed.ChoosePhotoFunction;
import unnamed.ChoosePhotoScreen;
import unnamed.ChoosePhotoTask;
import unnamed.ChoosePhotoViewModel;
import unnamed.ClassReflection;
import unnamed.ClickGuard;
import unnamed.ComposableBlock;
import unnamed.CompositionStrategies;
import unnamed.ConsentFragment;
import unnamed.ConsentListener;
import unnamed.ConstraintParams;
import unnamed.ContextUtils;
import unnamed.DialogAction;
import unnamed.DispatcherPool;
import unnamed.DpValue;
import unnamed.EditFlowStep;
import unnamed.EditSession;
import unnamed.EventData;
import unnamed.EventObserver;
import unnamed.EventType;
import unnamed.FileUtils;
import unnamed.FlowUtils;
import unnamed.FragmentLookup;
import unnamed.FragmentManagerCompat;
import unnamed.FragmentNavigator;
import unnamed.FunctionAdapter;
import unnamed.GalleryViewModel;
import unnamed.GuideFlowStep;
import unnamed.GuidePopup;
import unnamed.ImageAction;
import unnamed.ImageEntity;
import unnamed.ImageList;
import unnamed.ImageListIterator;
import unnamed.IntValue;
import unnamed.JobHandle;
import unnamed.Jobs;
import unnamed.KotlinUtils;
import unnamed.KtExtensions;
import unnamed.LazyValue;
import unnamed.Lists;
import unnamed.LoadTask;
import unnamed.Logs;
import unnamed.MediaUtils;
import unnamed.MutableValue;
import unnamed.NaturalPhotoFlowStep;
import unnamed.NaturalPhotoLauncher;
import unnamed.NavBarController;
import unnamed.NavBarStyle;
import unnamed.PermissionHelper;
import unnamed.PermissionStateTask;
import unnamed.PermissionUtils;
import unnamed.PhotoSource;
import unnamed.PortraitFlowStep;
import unnamed.PortraitImportTask;
import unnamed.PrefKey;
import unnamed.PrefKeys;
import unnamed.Prefs;
import unnamed.PreviewFragment;
import unnamed.RefreshTask;
import unnamed.ResultFragment;
import unnamed.ScanCallback;
import unnamed.Scope;
import unnamed.ScreenUtils;
import unnamed.StateFactory;
import unnamed.StateHolder;
import unnamed.StringCrypt;
import unnamed.StringExt;
import unnamed.Strings;
import unnamed.TipAction;
import unnamed.TipDialog;
import unnamed.TipView;
import unnamed.Toasts;
import unnamed.UriStateHelper;
import unnamed.UriUtils;
import unnamed.UserFlowStep;
import unnamed.ViewBindingBase;
import unnamed.ViewModelFunction;
import unnamed.ViewModelTasks;

public final class ChoosePhotoActivity extends BaseActivity implements ConsentListener {
    // Key used both as intent extra and saved-state entry for selectFlag.
    public static final String KEY_SELECT_FLAG;
    public final String tag = StringCrypt.decrypt("", "");
    public final LazyValue launchArgs = new LazyValue(new ChoosePhotoFunction(this, (byte) 0));
    public final LazyValue photoSource = new LazyValue(new ChoosePhotoFunction(this, (byte) 19));
    public final LazyValue fromType = new LazyValue(new ChoosePhotoFunction(this, (byte) 29));
    public final LazyValue needConsent = new LazyValue(new ChoosePhotoArgFunction(this, (byte) 3));
    public final LazyValue editIndex = new LazyValue(new ChoosePhotoArgFunction(this, (byte) 4));
    public final LazyValue featureName = new LazyValue(new ChoosePhotoArgFunction(this, (byte) 5));
    public final LazyValue category = new LazyValue(new ChoosePhotoArgFunction(this, (byte) 6));
    public final LazyValue extraArgs = new LazyValue(new ChoosePhotoArgFunction(this, (byte) 7));
    public final LazyValue entryArgs = new LazyValue(new ChoosePhotoFunction(this, (byte) 1));
    public final LazyValue source = new LazyValue(new ChoosePhotoFunction(this, (byte) 2));
    public boolean ageVideoMode;
    public boolean selectFlag;
    public float offsetX;
    public float offsetY;
    // Set while a picked image is being imported; blocks all touches.
    public volatile boolean processing;
    public Uri captureUri;
    public PermissionHelper permissionHelper;
    public float anchorX;
    public float anchorY;
    public final StateHolder galleryViewModel = new StateHolder(ClassReflection.getKotlinClass(GalleryViewModel.class),
            new ViewModelFunction(this, (byte) 1), new ViewModelFunction(this, (byte) 0), new ViewModelFunction(this, (byte) 2));
    public final MutableValue tipVisible = StateFactory.createState(Boolean.FALSE);
    public final MutableValue maskVisible = StateFactory.createState(Boolean.FALSE);
    public final MutableValue guideVisible;
    public final Object navBarToken = new Object();
    public final MutableValue unsuitableTipVisible;
    public boolean allFacesUnsuitable;
    public final StateHolder faceDialogState;
    public final MutableValue composeBottomPadding;
    public boolean permissionRequested;
    public final LazyValue appEvents;
    public final LazyValue naturalPhotoLauncher;
    public Action pendingAction;
    public final AgeVideoState ageVideoState;
    public final BabyGeneratorState babyState;
    public ImageEntity firstImage;
    public ImageEntity secondImage;
    public GuidePopup guidePopup;
    public View guideAnchor;
    public TipDialog tipDialog;

    static {
        StringCrypt.decrypt("", "");
        KEY_SELECT_FLAG = StringCrypt.decrypt("", "");
    }

    public ChoosePhotoActivity() {
        Boolean initial = Boolean.FALSE;
        this.guideVisible = StateFactory.createState(initial);
        this.unsuitableTipVisible = StateFactory.createState(initial);
        StateHolder faceState = new StateHolder((byte) 3);
        PrefKey firstKey = (PrefKey) PrefKeys.faceFirstOption.getValue();
        int firstOption = Prefs.getInt(firstKey, -1);
        ((IntValue) faceState.firstOption).setInt(firstOption);
        int secondOption = Prefs.getInt((PrefKey) PrefKeys.faceSecondOption.getValue(), -1);
        ((IntValue) faceState.secondOption).setInt(secondOption);
        this.faceDialogState = faceState;
        this.composeBottomPadding = StateFactory.createState(new DpValue(0.0F));
        this.appEvents = new LazyValue(new ChoosePhotoFunction(this, (byte) 4));
        this.naturalPhotoLauncher = new LazyValue(new ChoosePhotoFunction(this, (byte) 10));
        this.ageVideoState = new AgeVideoState((byte) 3);
        this.babyState = new BabyGeneratorState((byte) 3);
    }

    // Bit 2 of mask makes value default to true.
    public static void handleAgeVideoAction(ChoosePhotoActivity activity, int action, boolean value, int mask) {
        if ((mask & 2) != 0) {
            value = true;
        }
        AgeVideoState state = activity.ageVideoState;
        if (action != 0) {
            if (action == 1) {
                ((MutableValue) state.showGuide).setValue(value);
                return;
            }
        } else if (!(Boolean) ((MutableValue) state.processing).getValue()) {
            KtExtensions.launch(KotlinUtils.lifecycleScope(activity), null, new ChoosePhotoTask(activity, null, (byte) 9), 3);
            return;
        }
    }

    public final void confirmFaceDialog() {
        StateHolder state = this.faceDialogState;
        ((MutableValue) state.visible).setValue(Boolean.FALSE);
        updateNavBar();
        PrefKey firstKey = (PrefKey) PrefKeys.faceFirstOption.getValue();
        Integer firstOption = ((IntValue) state.firstOption).getInt();
        Prefs.put(firstKey, firstOption);
        Prefs.put((PrefKey) PrefKeys.faceSecondOption.getValue(), ((IntValue) state.secondOption).getInt());
        if (this.allFacesUnsuitable) {
            this.allFacesUnsuitable = false;
            LazyValue tipShownKey = PrefKeys.unsuitableTipShown;
            if (!Prefs.getBoolean((PrefKey) tipShownKey.getValue(), false)) {
                Boolean shown = Boolean.TRUE;
                this.unsuitableTipVisible.setValue(shown);
                Prefs.put((PrefKey) tipShownKey.getValue(), shown);
            }
        }
    }

    public final void showNoFaceDialog() {
        TipDialog dialog = new TipDialog();
        dialog.title = getResources().getString(2131886341);
        dialog.message = getResources().getString(2131886901);
        dialog.iconRes = R.drawable.ic_detected;
        dialog.cancelable = false;
        String buttonText = getResources().getString(2131886260);
        DialogAction action = new DialogAction(this, (byte) 12);
        dialog.buttonText = buttonText;
        dialog.onButtonClick = action;
        FragmentManagerCompat fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager);
    }

    public final void onImageClick(ImageEntity imageEntity) {
        if (ClickGuard.allow(StringCrypt.decrypt("", "")) && !this.processing) {
            if ((Boolean) this.needConsent.getValue()) {
                PrefKey consentKey = PrefKeys.faceConsent();
                if (!Prefs.getBoolean(consentKey, false)) {
                    this.pendingAction = new ImageAction(this, imageEntity, (byte) 3);
                    showConsent();
                    return;
                }
            }
            handleImage(imageEntity);
        }
    }

    public final void handleImage(ImageEntity imageEntity) {
        String path;
        boolean isAgeChild;
        if (imageEntity != null && (path = imageEntity.path) != null) {
            isAgeChild = StringExt.contains(path, StringCrypt.decrypt("", ""), false);
        } else {
            isAgeChild = false;
        }
        Scope scope = KotlinUtils.lifecycleScope(this);
        JobHandle job = Jobs.newJob();
        KtExtensions.launch(scope, ContextUtils.plus(job, DispatcherPool.IO), new BackgroundTask(2, null, (byte) 13), 2);
        if (isAgeChild) {
            String eventName = StringCrypt.decrypt("", "");
            Analytics.logEvent(this, EventType.SelectClick, eventName, true);
        }
        if (imageEntity == null) {
            if (KotlinUtils.areEqual(getSource(), StringCrypt.decrypt("", "")) || getFromType() == 30) {
                showNoFaceDialog();
                return;
            }
        } else {
            if (getFromType() == 36) {
                if (imageEntity.needsCompress()) {
                    imageEntity.setPath(FlowUtils.compressedPath(imageEntity, getFromType()));
                }
                imageEntity.type = StringExt.contains(imageEntity.path, StringCrypt.decrypt("", ""), false) ? 1 : 0;
            }
            if (!openImage(imageEntity, isAgeChild)) {
                String message = getString(2131886893);
                Toasts.show(1, message);
                return;
            }
            if (imageEntity.type != 2 && getFromType() != 29) {
                ((ChoosePhotoViewModel) getVm()).processImage(imageEntity);
            }
        }
    }

    public final void refreshPermissionState() {
        boolean fullAccess = PermissionUtils.hasFullAccess(this);
        boolean partialAccess = PermissionUtils.hasPartialAccess(this);
        boolean noPermission = !fullAccess && !partialAccess;
        PrefKey askedKey = (PrefKey) PrefKeys.permissionAsked.getValue();
        boolean canRequest = !Prefs.getBoolean(askedKey, false) || PermissionUtils.canAskAgain(this);
        GalleryViewModel viewModel = getGalleryViewModel();
        ViewModelTasks.launch(viewModel, new PermissionStateTask(fullAccess, partialAccess, canRequest, viewModel, null));
        if (noPermission) {
            ViewUtilsHolder.hide(((ChoosePhotoBinding) getVb()).adContainer);
        } else {
            View adContainer = ((ChoosePhotoBinding) getVb()).adContainer;
            int visibility;
            if (!Prefs.INSTANCE.isPro() && getFromType() != 29) {
                if (!ScreenUtils.isLandscape(this)) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
            } else {
                visibility = 8;
            }
            adContainer.setVisibility(visibility);
        }
        if (!noPermission) {
            getGalleryViewModel().loadImages();
            if (KotlinUtils.areEqual(getSource(), StringCrypt.decrypt("", "")) || getFromType() == 29) {
                showGuideIfNeeded();
                return;
            }
        } else if (!this.permissionRequested) {
            this.permissionRequested = true;
            ChoosePhotoFunction onGranted = new ChoosePhotoFunction(this, (byte) 3);
            if (PermissionUtils.hasFullAccess(this)) {
                onGranted.invoke();
                return;
            }
            PermissionHelper helper = this.permissionHelper;
            if (helper != null) {
                helper.request(new FunctionAdapter(onGranted, (byte) 22), false);
            }
        }
    }

    public final boolean openImage(ImageEntity imageEntity, boolean isAgeChild) {
        if (!KotlinUtils.areEqual(getSource(), StringCrypt.decrypt("", "")) && getFromType() != 30) {
            if (this.ageVideoMode) {
                toggleAgeVideoImage(imageEntity);
                return true;
            }
            if (getFromType() == 28) {
                FlowUtils.runChecked(this, new ImageAction(this, imageEntity, (byte) 2));
                return true;
            }
            int type = getFromType();
            boolean bothSelected = false;
            if (type == 29) {
                BabyGeneratorState state = this.babyState;
                ImageEntity imageUtilsEntity = new ImageEntity(imageEntity);
                Uri newUri;
                if (imageUtilsEntity.needsCompress()) {
                    imageUtilsEntity.setPath(FlowUtils.compressedPath(imageEntity, getFromType()));
                    newUri = FlowUtils.compressedUri(imageEntity, getFromType());
                } else {
                    newUri = imageEntity.uri;
                }
                imageUtilsEntity.uri = newUri;
                if ((Boolean) ((MutableValue) state.selectingFirst).getValue()) {
                    this.firstImage = imageUtilsEntity;
                    ((MutableValue) state.firstUri).setValue(newUri);
                    if (this.secondImage == null) {
                        BabyGeneratorState current = this.babyState;
                        if ((Boolean) ((MutableValue) current.selectingFirst).getValue()) {
                            ((MutableValue) current.selectingFirst).setValue(Boolean.FALSE);
                        }
                    }
                } else {
                    this.secondImage = imageUtilsEntity;
                    ((MutableValue) state.secondUri).setValue(newUri);
                    if (this.firstImage == null) {
                        BabyGeneratorState current = this.babyState;
                        if (!(Boolean) ((MutableValue) current.selectingFirst).getValue()) {
                            ((MutableValue) current.selectingFirst).setValue(Boolean.TRUE);
                        }
                    }
                }
                if (this.firstImage != null && this.secondImage != null) {
                    bothSelected = true;
                }
                String actionText = getString(bothSelected ? 2131887148 : 2131887145);
                ((MutableValue) state.actionText).setValue(actionText);
                ((MutableValue) state.ready).setValue(bothSelected);
                LazyValue guideKey = PrefKeys.babyGuidePending;
                boolean guidePending = Prefs.getBoolean((PrefKey) guideKey.getValue(), true);
                if (bothSelected && guidePending) {
                    Prefs.put((PrefKey) guideKey.getValue(), Boolean.FALSE);
                    GuidePopup popup = this.guidePopup = new GuidePopup(this, 20);
                    View anchor = this.guideAnchor;
                    if (anchor != null) {
                        TipView tip = popup.tip;
                        tip.showAt(anchor, 0.0F, new TipAction(tip, (byte) 1));
                    }
                    KtExtensions.launch(KotlinUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 6), 3);
                }
                return true;
            }
            if (getFromType() == 36) {
                ((NaturalPhotoLauncher) this.naturalPhotoLauncher.getValue()).open(this, imageEntity);
                return true;
            }
            boolean shown = showImageEditActivity(imageEntity, StringCrypt.decrypt("", ""), getFromType(), getCategory(),
                    getFeatureName(), ((Number) this.editIndex.getValue()).intValue(), isAgeChild);
            if (shown) {
                this.selectFlag = false;
            }
            return shown;
        }
        this.processing = true;
        Scope scope = KotlinUtils.lifecycleScope(this);
        KtExtensions.launch(scope, DispatcherPool.IO, new PortraitImportTask(this, imageEntity, isAgeChild, null), 2);
        return true;
    }

    public final void showConsent() {
        if (FragmentLookup.isAdded(this, ConsentFragment.class)) {
            return;
        }
        FragmentNavigator.add(this, ConsentFragment.class, null, R.id.full_screen_container, true, false);
    }

    public final void showFaceDialog(boolean isAllFacesUnSuitable, boolean isNeverAskAgain) {
        if (isAllFacesUnSuitable) {
            this.guideVisible.setValue(Boolean.FALSE);
        }
        this.allFacesUnsuitable = isAllFacesUnSuitable;
        StateHolder state = this.faceDialogState;
        ((MutableValue) state.allUnsuitable).setValue(isAllFacesUnSuitable);
        ((MutableValue) state.neverAskAgain).setValue(isNeverAskAgain);
        ((MutableValue) state.visible).setValue(Boolean.TRUE);
        updateNavBar();
    }

    public final void showGuideIfNeeded() {
        if (KotlinUtils.areEqual(getSource(), StringCrypt.decrypt("", ""))) {
            LazyValue guideKey = PrefKeys.portraitGuidePending;
            PrefKey key = (PrefKey) guideKey.getValue();
            if (Prefs.getBoolean(key, true)) {
                Prefs.put((PrefKey) guideKey.getValue(), Boolean.FALSE);
                KtExtensions.launch(KotlinUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 7), 3);
                return;
            }
        } else {
            LazyValue guideKey = PrefKeys.galleryGuidePending;
            PrefKey key = (PrefKey) guideKey.getValue();
            if (Prefs.getBoolean(key, true)) {
                Prefs.put((PrefKey) guideKey.getValue(), Boolean.FALSE);
                KtExtensions.launch(KotlinUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 8), 3);
            }
        }
    }

    public final void updateNavBar() {
        boolean guideShown = (Boolean) this.guideVisible.getValue();
        Object token = this.navBarToken;
        if (!guideShown && !(Boolean) ((MutableValue) this.faceDialogState.visible).getValue()) {
            getNavBar().clear(token);
            return;
        }
        NavBarController navBar = getNavBar();
        int color = getColor(R.color.bg_main);
        navBar.apply(token, new NavBarStyle(color));
    }

    // Marks whether any slot of the age video list holds a real image (type -1 is an empty slot).
    public final void updateSelectionState() {
        if (!this.ageVideoMode) {
            return;
        }
        AgeVideoState state = this.ageVideoState;
        ImageList images = (ImageList) state.images;
        boolean empty = images.isEmpty();
        boolean hasSelection = false;
        if (!empty) {
            ListIterator iterator = images.listIterator();
            ImageListIterator imageIterator;
            do {
                imageIterator = (ImageListIterator) iterator;
                if (!imageIterator.hasNext()) {
                    ((MutableValue) state.hasSelection).setValue(hasSelection);
                    return;
                }
            } while (((ImageEntity) imageIterator.next()).type == -1);
            hasSelection = true;
        }
        ((MutableValue) state.hasSelection).setValue(hasSelection);
    }

    @Override
    public final void onConsentAccepted() {
        PrefKey consentKey = PrefKeys.faceConsent();
        Boolean accepted = Boolean.TRUE;
        Prefs.put(consentKey, accepted);
        Action action = this.pendingAction;
        this.pendingAction = null;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        int color = getColor(R.color.black_color);
        return new NavBarStyle(color);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (this.processing) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean getReserveStatusBarSpace() {
        if (getFromType() == 26) {
            if (!AppState.isNewStyle()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final ViewBindingBase getVB() {
        ChoosePhotoBinding binding = ChoosePhotoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final Class getVMClass() {
        return ChoosePhotoViewModel.class;
    }

    // Offset of the anchor point from the screen centre.
    public final void computeOffset() {
        if (this.anchorX == 0.0F && this.anchorY == 0.0F) {
            return;
        }
        float centerX = ScreenUtils.screenWidth(this) / 2.0F;
        float centerY = ScreenUtils.screenHeight(this) / 2.0F;
        this.offsetX = this.anchorX - centerX;
        this.offsetY = this.anchorY - centerY;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = this.captureUri;
        String message = StringCrypt.decrypt("", "");
        String logTag = this.tag;
        Logs.d(logTag, message);
        if (resultCode != -1) {
            FileUtils.delete(UriUtils.toFile(uri));
            Logs.d(logTag, StringCrypt.decrypt("", ""));
            return;
        }
        if (data == null && requestCode != 1) {
            FileUtils.delete(UriUtils.toFile(uri));
            String errorText = getString(2131886934);
            Toasts.show(0, errorText);
            Logs.d(logTag, StringCrypt.decrypt("", ""));
            return;
        }
        LazyValue consentLazy = this.needConsent;
        if (requestCode != 1) {
            if (requestCode == 11) {
                if (requestCode != 11) {
                    Logs.d(logTag, StringCrypt.decrypt("", ""));
                } else if (data == null) {
                    Logs.d(logTag, StringCrypt.decrypt("", ""));
                } else if (getIntent() != null) {
                    ArrayList<ImageEntity> list = new ArrayList<>();
                    ClipData clipData = data.getClipData();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        Uri pickedUri = clipData.getItemAt(0).getUri();
                        if (pickedUri != null) {
                            try {
                                grantUriPermission(StringCrypt.decrypt("", ""), pickedUri, 1);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                Logs.d(logTag, new StringBuilder(StringCrypt.decrypt("", "")).append(pickedUri).toString());
                                if (pickedUri.toString()
                                        .startsWith("content://com.google.android.apps.photos.contentprovider")) {
                                    String uriText = pickedUri.toString();
                                    if (!uriText.startsWith("content://com.google.android.apps.photos.contentprovider")
                                            || Uri.decode(uriText).lastIndexOf("/content://media") >= 0) {
                                        pickedUri = Uri.parse(UriUtils.extractMediaUrl(pickedUri.toString()));
                                    }
                                }
                            }
                            ImageEntity imageEntity = AppState.toImageEntity(pickedUri);
                            ImageAction action = new ImageAction(this, imageEntity, (byte) 0);
                            if ((Boolean) consentLazy.getValue()) {
                                PrefKey consentKey = PrefKeys.faceConsent();
                                if (!Prefs.getBoolean(consentKey, false)) {
                                    this.pendingAction = action;
                                    showConsent();
                                } else {
                                    action.invoke();
                                }
                            } else {
                                action.invoke();
                            }
                            list.add(imageEntity);
                        }
                    }
                }
            }
        } else if (requestCode != 1) {
            Logs.d(logTag, StringCrypt.decrypt("", ""));
        } else if (uri == null) {
            Logs.d(logTag, StringCrypt.decrypt("", ""));
        } else {
            try {
                grantUriPermission(StringCrypt.decrypt("", ""), uri, 1);
                try {
                    File file = CaptureUtils.copyToCache(this, uri);
                    if (file != null) {
                        uri = UriUtils.fromPath(file.getAbsolutePath());
                        ImageEntity imageEntity = AppState.toImageEntity(uri);
                        imageEntity.origin = 1;
                        MediaUtils.scan(AppState.ioScope, uri, imageEntity.path, new ScanCallback(this, (byte) 1));
                        ImageAction action = new ImageAction(this, imageEntity, (byte) 1);
                        if ((Boolean) consentLazy.getValue()) {
                            PrefKey consentKey = PrefKeys.faceConsent();
                            if (!Prefs.getBoolean(consentKey, false)) {
                                this.pendingAction = action;
                                showConsent();
                            } else {
                                action.invoke();
                            }
                        } else {
                            action.invoke();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    AppState.report(exception);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                FileUtils.delete(UriUtils.toFile(uri));
                Logs.d(logTag, new StringBuilder(StringCrypt.decrypt("", "")).append(uri).toString());
            }
        }
        this.captureUri = null;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View adLayout = findViewById(R.id.layout_ad_container);
        ViewUtilsHolder.setVisible(adLayout, !ScreenUtils.isLandscape(this) && !Prefs.INSTANCE.isPro() && getFromType() != 29);
        computeOffset();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = KEY_SELECT_FLAG;
        this.selectFlag = savedInstanceState != null ? savedInstanceState.getBoolean(key) : getIntent().getBooleanExtra(key, false);
        String screenName = StringCrypt.decrypt("", "");
        Analytics.logEvent(this, EventType.Screen, screenName, true);
        this.permissionHelper = new PermissionHelper(this);
        this.ageVideoMode = getFromType() == 26;
        if (getFromType() == 29) {
            PrefKey flowKey = PrefKeys.babyFlow();
            int step = BabyFlowStep.CHOOSE_PHOTO.ordinal();
            String stepName = StringCrypt.decrypt("", "");
            FlowUtils.logFlow(flowKey, EventType.BabyGenerator, step, stepName, null, 32);
        }
        if (savedInstanceState != null) {
            FragmentNavigator.remove(this, PreviewFragment.class);
        }
        Analytics.logScreen(this, EventType.SHOW_PHOTO);
        Scope scope = KotlinUtils.lifecycleScope(this);
        KtExtensions.launch(scope, DispatcherPool.IO, new LoadTask(this, null, (byte) 22), 2);
        int type = getFromType();
        BabyGeneratorState baby = this.babyState;
        if (type == 29) {
            String firstLabel = getString(2131887317, Integer.valueOf(1));
            ((MutableValue) baby.firstLabel).setValue(firstLabel);
            String secondLabel = getString(2131887317, Integer.valueOf(2));
            ((MutableValue) baby.secondLabel).setValue(secondLabel);
            String actionText = getString(2131886938);
            ((MutableValue) baby.actionText).setValue(actionText);
            ((MutableValue) baby.ready).setValue(Boolean.FALSE);
            ((MutableValue) baby.selectingFirst).setValue(Boolean.TRUE);
        }
        computeOffset();
        boolean ageVideo = this.ageVideoMode;
        AgeVideoState ageState = this.ageVideoState;
        if (ageVideo) {
            String title = getString(2131887147, Integer.valueOf(4));
            ((MutableValue) ageState.title).setValue(title);
            KtExtensions.launch(KotlinUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 2), 3);
        }
        if (getFromType() == 29) {
            KtExtensions.launch(KotlinUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 4), 3);
        }
        findViewById(R.id.tv_banner_unlock).setOnClickListener(new BannerClickListener(this, (byte) 5));
        ViewModelTasks.launch(getGalleryViewModel(), new RefreshTask(2, null, (byte) 4));
        BackPressUtils.addCallback(getOnBackPressedDispatcher(), this, new ChoosePhotoCallback(this, (byte) 0), 2);
        EventData proEvents = ((AppEvents) this.appEvents.getValue()).proEvents;
        ChoosePhotoCallback onEvent = new ChoosePhotoCallback(this, (byte) 1);
        proEvents.observe(this, new EventObserver(onEvent));
        ViewModelTasks.launch(getGalleryViewModel(), new RefreshTask(2, null, (byte) 1));
        boolean portraitOrBaby = KotlinUtils.areEqual(getSource(), StringCrypt.decrypt("", "")) || getFromType() == 29;
        BabyGeneratorState babyContentState = getFromType() != 29 ? null : baby;
        AgeVideoState ageContentState = this.ageVideoMode ? ageState : null;
        ComposeView composeView = ((ChoosePhotoBinding) getVb()).composeView;
        composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
        ChoosePhotoScreen content = new ChoosePhotoScreen((byte) 0, this, babyContentState, ageContentState, portraitOrBaby);
        KtExtensions.setContent(composeView, new ComposableBlock(1439990836, true, content));
        if (this.ageVideoMode && savedInstanceState == null) {
            if (!AppState.isNewStyle()) {
                Prefs prefs = Prefs.INSTANCE;
                LazyValue guideKey = PrefKeys.ageVideoGuideShown;
                if (!Prefs.readBoolean(prefs, (PrefKey) guideKey.getValue())) {
                    Boolean shown = Boolean.TRUE;
                    this.guideVisible.setValue(shown);
                    updateNavBar();
                    Prefs.put((PrefKey) guideKey.getValue(), shown);
                    return;
                }
                StateHolder faceState = this.faceDialogState;
                if (((IntValue) faceState.firstOption).getInt() >= 0 && ((IntValue) faceState.secondOption).getInt() >= 0) {
                    return;
                }
                showFaceDialog(false, false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.guideAnchor = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.selectFlag = intent.getBooleanExtra(KEY_SELECT_FLAG, false);
        if (FragmentLookup.isAdded(this, ResultFragment.class)) {
            FragmentNavigator.remove(this, ResultFragment.class);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        GuidePopup popup = this.guidePopup;
        if (popup != null) {
            popup.dismiss();
        }
        this.guidePopup = null;
    }

    @Override
    public final void onProObserve(Boolean isPro) {
        ViewModelTasks.launch(getGalleryViewModel(), new RefreshTask(2, null, (byte) 4));
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.captureUri = UriStateHelper.readUri(savedInstanceState);
        if (FragmentLookup.find(this, ResultFragment.class) != null) {
            FragmentNavigator.remove(this, ResultFragment.class);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EditSession.editing = false;
        refreshPermissionState();
        ViewModelTasks.launch(getGalleryViewModel(), new RefreshTask(2, null, (byte) 4));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SELECT_FLAG, this.selectFlag);
        Uri uri = this.captureUri;
        String uriText;
        if (uri == null || (uriText = uri.toString()) == null) {
            uriText = "";
        }
        outState.putString(StringCrypt.decrypt("", ""), uriText);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stored step value meaning the flow is finished.
        Integer doneStep = 100;
        if (KotlinUtils.areEqual(getSource(), StringCrypt.decrypt("", ""))) {
            Prefs prefs = Prefs.INSTANCE;
            if (Prefs.readInt(prefs, PrefKeys.portraitFlow()) > PortraitFlowStep.CHOOSE_PHOTO.ordinal()) {
                Prefs.put(PrefKeys.portraitFlow(), doneStep);
                return;
            }
            if (Prefs.getInt(PrefKeys.portraitFlow(), 0) < 2) {
                EventType flow;
                if (Prefs.getInt(PrefKeys.userType(), 0) == 1) {
                    if (AppState.isNewUser()) {
                        flow = EventType.Portrait_Flow_New;
                    } else {
                        flow = EventType.Portrait_Flow;
                    }
                } else {
                    flow = EventType.Portrait_Flow;
                }
                Analytics.logEvent(this, flow, StringCrypt.decrypt("", ""), true);
                Analytics.logText(this, Strings.builder(flow.name()).append(StringCrypt.decrypt("", "")).toString());
                Prefs.put(PrefKeys.portraitFlow(), 2);
                return;
            }
        } else if (getFromType() != 29 && getFromType() != 28) {
            if (this.ageVideoMode) {
                PrefKey flowKey = PrefKeys.ageVideoFlow();
                int step = AgeVideoFlowStep.CHOOSE_PHOTO.ordinal();
                String stepName = StringCrypt.decrypt("", "");
                FlowUtils.logFlow(flowKey, EventType.AgeVideo_Flow, step, stepName, null, 48);
                return;
            }
            if (getFromType() == 36) {
                PrefKey flowKey = PrefKeys.naturalPhotoFlow();
                int step = NaturalPhotoFlowStep.CHOOSE_PHOTO.ordinal();
                String stepName = StringCrypt.decrypt("", "");
                FlowUtils.logFlow(flowKey, EventType.NaturalPhoto_Flow, step, stepName, null, 32);
                return;
            }
            int featureId = EditSession.featureId;
            EventType flow = featureId != 1
                    ? featureId != 3
                    ? featureId != 12
                    ? featureId != 20
                    ? featureId != 33 ? featureId != 9 ? featureId != 10 ? EventType.Edit_Flow : EventType.Glasses_Flow : EventType.Beards_Flow
                    : EventType.Impression_Flow : EventType.Wrinkle_Flow : EventType.Makeup_Flow : EventType.HairStyle_Flow : EventType.Age_Flow;
            FlowUtils.logFlow(PrefKeys.editFlow(), flow, EditFlowStep.CHOOSE_PHOTO.ordinal(), StringCrypt.decrypt("", ""), null, 48);
            EventType userFlow;
            if (Prefs.readInt(Prefs.INSTANCE, PrefKeys.userType()) == 1) {
                if (AppState.isNewUser()) {
                    userFlow = EventType.NewUser_Flow;
                } else {
                    userFlow = EventType.OldUser_Flow;
                }
            } else {
                userFlow = EventType.OldUser_Flow;
            }
            FlowUtils.logFlow(PrefKeys.userFlow(), userFlow, UserFlowStep.CHOOSE_PHOTO.ordinal(), StringCrypt.decrypt("", ""), null, 48);
            if (getIntent().getBooleanExtra(StringCrypt.decrypt("", ""), false)) {
                if (Prefs.getInt(PrefKeys.guideFlow(), 0) > GuideFlowStep.CHOOSE_PHOTO.ordinal()) {
                    Prefs.put(PrefKeys.guideFlow(), doneStep);
                    return;
                }
                if (Prefs.getInt(PrefKeys.guideFlow(), 0) >= 1) {
                    Prefs.put(PrefKeys.guideFlow(), doneStep);
                    return;
                }
                Analytics.logOnce(this, StringCrypt.decrypt("", ""), false);
                Prefs.put(PrefKeys.guideFlow(), 1);
            }
        }
    }

    // Adds the image to the first empty age video slot, or removes it if already selected.
    public final void toggleAgeVideoImage(ImageEntity imageEntity) {
        if (StringExt.contains(imageEntity.path, StringCrypt.decrypt("", ""), false)) {
            int mode = !StringExt.contains(imageEntity.path, StringCrypt.decrypt("", ""), false) ? 1 : 0;
            ArrayList paths = Lists.arrayListOf(new String[]{imageEntity.path});
            if (AppState.isNewStyle()) {
                AgeVideoNavigator.open(this, getCategory(), getFeatureName(), getFromType(), paths, mode, 0);
                return;
            }
            String categoryName = getCategory();
            String feature = getFeatureName();
            int type = getFromType();
            AgeVideoLauncher.start(this, categoryName, feature, type, paths, mode, 0);
            return;
        }
        AgeVideoState state = this.ageVideoState;
        ImageList images = (ImageList) state.images;
        ImageList slots = (ImageList) state.images;
        ListIterator iterator = images.listIterator();
        int index = 0;
        while (true) {
            ImageListIterator imageIterator = (ImageListIterator) iterator;
            if (!imageIterator.hasNext()) {
                index = -1;
                break;
            }
            ImageEntity item = (ImageEntity) imageIterator.next();
            if (item.type != -1 && KotlinUtils.areEqual(item.path, imageEntity.path)) {
                break;
            }
            index++;
        }
        if (index != -1) {
            slots.remove(index);
            slots.add(new ImageEntity(-1, index -= 4));
            updateSelectionState();
            return;
        }
        ListIterator emptyIterator = slots.listIterator();
        int emptyIndex = 0;
        while (true) {
            ImageListIterator imageIterator = (ImageListIterator) emptyIterator;
            if (!imageIterator.hasNext()) {
                emptyIndex = -1;
                break;
            }
            if (((ImageEntity) imageIterator.next()).type == -1) {
                break;
            }
            emptyIndex++;
        }
        if (emptyIndex == -1) {
            handleAgeVideoAction(this, 0, false, 6);
            return;
        }
        slots.remove(emptyIndex);
        slots.add(emptyIndex, imageEntity);
        updateSelectionState();
    }

    public final void updateComposeLayout(boolean isAdVisible) {
        ViewGroup.LayoutParams layoutParams = ((ChoosePhotoBinding) getVb()).composeView.getLayoutParams();
        ConstraintParams params = (ConstraintParams) layoutParams;
        MutableValue bottomPadding = this.composeBottomPadding;
        float padding = 0.0F;
        if (isAdVisible) {
            params.bottomToTop = -1;
            params.bottomToBottom = 0;
            float adHeight = ((ChoosePhotoBinding) getVb()).adContainer.getVisibility() == 0
                    ? 0.0F + ((ChoosePhotoBinding) getVb()).adContainer.getHeight() / getResources().getDisplayMetrics().density : padding;
            bottomPadding.setValue(new DpValue(adHeight));
        } else {
            params.bottomToBottom = -1;
            params.bottomToTop = ((ChoosePhotoBinding) getVb()).adContainer.getId();
            bottomPadding.setValue(new DpValue(0.0F));
        }
        ((ChoosePhotoBinding) getVb()).composeView.setLayoutParams(params);
    }

    public final GalleryViewModel getGalleryViewModel() {
        return (GalleryViewModel) this.galleryViewModel.getValue();
    }

    public final PhotoSource getPhotoSource() {
        return (PhotoSource) this.photoSource.getValue();
    }

    public final String getSource() {
        return (String) this.source.getValue();
    }

    public final String getFeatureName() {
        return (String) this.featureName.getValue();
    }

    public final int getFromType() {
        return ((Number) this.fromType.getValue()).intValue();
    }

    public final String getCategory() {
        return (String) this.category.getValue();
    }
}
