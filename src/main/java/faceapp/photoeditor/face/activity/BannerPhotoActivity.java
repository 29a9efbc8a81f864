/*
 * Hosts a Compose photo-picker screen that reads media-access state, loads photos through its view
 * model and passes a chosen image to the editor, sometimes only after an unlock fragment is
 * dismissed. onCreate builds the adHelper, view-model state and Compose content. onResume then
 * re-checks access, which either loads photos or asks once for access, and refreshes the unlock
 * banner. Returned images arrive in onActivityResult, become a MediaItem and go through
 * runAfterInterstitial, which may park the open action in pendingAction until onAdDismissed runs
 * it. pendingUri is written to and read from the instance-state bundle so it survives activity
 * recreation.
 */
package faceapp.photoeditor.face.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.io.File;
import java.util.List;

import unnamed.ActivityBannerPhotoBinding;
import unnamed.ActivityClickListener;
import unnamed.AdDismissListener;
import unnamed.BackPressHelper;
import unnamed.BannerPhotoAction;
import unnamed.BannerPhotoComposable;
import unnamed.BannerPhotoScreenKt;
import unnamed.BannerPhotoUiState;
import unnamed.BannerPhotoValueAction;
import unnamed.BannerPhotoViewModel;
import unnamed.BannerStateUpdate;
import unnamed.BannerTab;
import unnamed.BannerThumbnailCallback;
import unnamed.BannerViewModelProviders;
import unnamed.BaseActivity;
import unnamed.BiCallback;
import unnamed.ComposableContent;
import unnamed.ComposerState;
import unnamed.CompositionStrategies;
import unnamed.ConsentReporter;
import unnamed.CoroutineLauncher;
import unnamed.DimensionUtils;
import unnamed.DpValue;
import unnamed.EventLogger;
import unnamed.FragmentLookup;
import unnamed.FragmentNavigator;
import unnamed.IntCallback;
import unnamed.LaunchStage;
import unnamed.LazyValue;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.MediaItem;
import unnamed.MutableValueState;
import unnamed.NavBarStyle;
import unnamed.NotchPaddingState;
import unnamed.ObservedState;
import unnamed.OpenEditorAction;
import unnamed.PermissionHelper;
import unnamed.PermissionStateUpdate;
import unnamed.PrefKeys;
import unnamed.PreferenceValue;
import unnamed.PropertyKeys;
import unnamed.ReflectionFactory;
import unnamed.RememberSentinel;
import unnamed.RestartScope;
import unnamed.SettingViewModelClass;
import unnamed.SettingsStore;
import unnamed.StateCollector;
import unnamed.StateFactory;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ThumbnailLoader;
import unnamed.UnlockFragment;
import unnamed.UriFileResolver;
import unnamed.UriStateStore;
import unnamed.UriUtils;
import unnamed.ViewBindingBase;
import unnamed.ViewModelDelegate;
import unnamed.ViewModelScopes;
import unnamed.VoidCallback;

public final class BannerPhotoActivity extends BaseActivity implements AdDismissListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * URI read by request-code-1 results. onActivityResult clears it on every path, and
     * onSaveInstanceState stores it as a string, or an empty string when it is null.
     */
    public Uri pendingUri;
    /**
     * Set the first time checkAdStatus finds no access and never reset here, so the access request
     * is made at most once per activity instance.
     */
    public boolean adRequested;
    /**
     * Created in onCreate and null before that, which is why checkAdStatus null-checks it.
     */
    public PermissionHelper adHelper;
    public final String tag = PropertyKeys.decode("", "");
    /**
     * Resolved through getViewModel, which casts the delegate's value to BannerPhotoViewModel.
     */
    public final ViewModelDelegate viewModel = new ViewModelDelegate(ReflectionFactory.kotlinClass(BannerPhotoViewModel.class), new BannerViewModelProviders(this, (byte) 1), new BannerViewModelProviders(this, (byte) 0), new BannerViewModelProviders(this, (byte) 2));
    /**
     * Holds the top inset delivered to onNotchReady.
     */
    public final NotchPaddingState notchHelper = new NotchPaddingState(0);
    /**
     * Starts at 0 dp and is read on each run of screenContent as the bannerHeight argument of the
     * screen.
     */
    public final MutableValueState bannerHeightDp = StateFactory.createState(new DpValue(0));
    /**
     * Action waiting for the unlock fragment to be dismissed. runAfterInterstitial sets it, and
     * onAdDismissed takes it, clears it and runs it.
     */
    public VoidCallback pendingAction;
    /**
     * These five values are computed on first read. openImageEditor reads the first four, and
     * adsEnabled decides whether runAfterInterstitial can run its action at once.
     */
    public final LazyValue editModeValue = new LazyValue(new BannerPhotoAction(this, (byte) 11));
    public final LazyValue sourceTag = new LazyValue(new BannerPhotoAction(this, (byte) 12));
    public final LazyValue sourceName = new LazyValue(new BannerPhotoAction(this, (byte) 13));
    public final LazyValue requestCode = new LazyValue(new BannerPhotoAction(this, (byte) 14));
    public final LazyValue adsEnabled = new LazyValue(new BannerPhotoAction(this, (byte) 15));

    @Override
    public final ViewBindingBase getVB() {
        ActivityBannerPhotoBinding binding = ActivityBannerPhotoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        // The navigation bar is styled with the black_color resource.
        int color = getColor(R.color.black_color);
        return new NavBarStyle(color);
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final Class getVMClass() {
        return SettingViewModelClass.class;
    }

    @Override
    public final void onAdDismissed() {
        // Persisting the unlocked flag makes later runAfterInterstitial calls run their actions at
        // once instead of showing the fragment again.
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        settingsStore.getClass();
        SettingsStore.put(PrefKeys.bannerUnlockedKey(), Boolean.valueOf(true));
        ViewModelScopes.launch(getViewModel(), new BannerStateUpdate(2, null, (byte) 2));
        // The action is read and the field nulled before invoking, so it runs only once even if
        // the callback re-enters runAfterInterstitial.
        VoidCallback voidCallback = this.pendingAction;
        this.pendingAction = null;
        if (voidCallback != null) {
            voidCallback.invoke();
        }
    }

    public final BannerPhotoViewModel getViewModel() {
        return (BannerPhotoViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must exist before onResume calls checkAdStatus; without it the access request there is
        // silently skipped.
        this.adHelper = new PermissionHelper(this);
        ViewModelScopes.launch(getViewModel(), new BannerStateUpdate(2, null, (byte) 1));
        ComposeView composeView = ((ActivityBannerPhotoBinding) getVb()).composeView;
        composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
        BannerPhotoComposable content = new BannerPhotoComposable(this, (byte) 3);
        CoroutineLauncher.setContent(composeView, new ComposableContent(-1718382095, true, content));
        // The unlock view is looked up by id and may be absent, hence the null check before
        // attaching the click listener.
        View findViewById = findViewById(R.id.tv_banner_unlock);
        if (findViewById != null) {
            ActivityClickListener clickListener = new ActivityClickListener(this, (byte) 4);
            findViewById.setOnClickListener(clickListener);
        }
        // Back presses are routed to a callback tied to this activity's lifecycle.
        BackPressHelper.addCallback(this.getOnBackPressedDispatcher(), this, new BannerPhotoValueAction(this, (byte) 0), 2);
    }

    @Override
    public final void onNotchReady(int topInset) {
        super.onNotchReady(topInset);
        this.notchHelper.setTopInset(topInset);
    }

    @Override
    public final void onProObserve(Boolean bool) {
        // Only a TRUE value refreshes banner visibility, but the view-model update below is
        // launched on every call.
        if (StringUtils.areEqual(bool, Boolean.TRUE)) {
            updateUnlockBannerVisibility();
        }
        ViewModelScopes.launch(getViewModel(), new BannerStateUpdate(2, null, (byte) 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume so permissions granted or revoked in system settings are picked up
        // when the user returns.
        this.checkAdStatus();
        this.updateUnlockBannerVisibility();
        ViewModelScopes.launch(getViewModel(), new BannerStateUpdate(2, null, (byte) 4));
        // The guide event is logged only while the stored count is below 1 and not above the
        // STARTED ordinal, and it then stores 1. On the next resume either check stores 100, so
        // the event is logged at most once. For example, with a stored 0 the event is logged and 1
        // is stored, and a later resume then sets 100.
        if (this.getIntent().getBooleanExtra(PropertyKeys.decode("", ""), false)) {
            SettingsStore settingsStore = SettingsStore.INSTANCE;
            settingsStore.getClass();
            if (SettingsStore.readInt(settingsStore, PrefKeys.guideCountKey()) > LaunchStage.STARTED.ordinal()) {
                SettingsStore.put(PrefKeys.guideCountKey(), 100);
            } else {
                settingsStore.getClass();
                if (SettingsStore.getInt(PrefKeys.guideCountKey(), 0) >= 1) {
                    SettingsStore.put(PrefKeys.guideCountKey(), 100);
                } else {
                    EventLogger.log(this, PropertyKeys.decode("", ""), false);
                    SettingsStore.put(PrefKeys.guideCountKey(), 1);
                }
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        UriStateStore.logger.getClass();
        // Restores the URI that onSaveInstanceState wrote, so a result delivered after recreation
        // can still use it.
        this.pendingUri = Logger.readUri(bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Logger logger = UriStateStore.logger;
        Uri uri = this.pendingUri;
        // A null URI is saved as an empty string rather than left out of the bundle.
        String uriString = "";
        if (uri != null) {
            String text = uri.toString();
            if (text != null) {
                uriString = text;
            }
        }
        logger.getClass();
        bundle.putString(PropertyKeys.decode("", ""), uriString);
    }

    /**
     * noAccess is 1 only when there is neither full image permission nor selected-photos access.
     * canAsk is true when the asked flag is unset or storage permission is held. The permission
     * state goes to the view model before branching, so the UI reflects access even when a request
     * follows. For example, on a first run with no grants and the flag unset, canAsk is true,
     * noAccess is 1 and the single request is made.
     */
    public final void checkAdStatus() {
        String permission = PermissionHelper.PERMISSION;
        boolean hasImagePermission = StatusBarHelper.hasImagePermission(this);
        boolean hasSelectedAccess = StatusBarHelper.hasSelectedPhotosAccess(this);
        int noAccess = !hasImagePermission && !hasSelectedAccess ? 1 : 0;
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        PreferenceValue askedKey = (PreferenceValue) PrefKeys.permissionAskedKey.getValue();
        settingsStore.getClass();
        boolean canAsk = !SettingsStore.getBoolean(askedKey, false) || StatusBarHelper.hasStoragePermission(this);
        BannerPhotoViewModel vm = this.getViewModel();
        ViewModelScopes.launch(vm, new PermissionStateUpdate(hasImagePermission, hasSelectedAccess, canAsk, vm, null));
        // Either full or partial access is enough to load photos, and no request is made.
        if (noAccess == 0) {
            this.getViewModel().loadPhotos();
            return;
        }
        // Request access only once per activity instance
        if (!this.adRequested) {
            this.adRequested = true;
            PermissionHelper helper = this.adHelper;
            if (helper != null) {
                helper.request(new BannerPhotoAction(this, (byte) 0), false);
            }
        }
    }

    /**
     * Reading the lazy values here computes them on first use, and they are forwarded unchanged
     * with the fromCamera flag.
     */
    public final void openImageEditor(MediaItem mediaItem, boolean fromCamera) {
        showImageEditActivity(mediaItem, PropertyKeys.decode("", ""), ((Number) this.editModeValue.getValue()).intValue(), (String) this.sourceTag.getValue(), (String) this.sourceName.getValue(), ((Number) this.requestCode.getValue()).intValue(), fromCamera);
    }

    /**
     * The banner is VISIBLE only for a non-premium user on a screen that is not large, and GONE
     * otherwise. For example, a free user on a large screen gets GONE.
     */
    public final void updateUnlockBannerVisibility() {
        View unlockBanner = ((ActivityBannerPhotoBinding) getVb()).unlockBanner;
        boolean show = true;
        int visibility = View.GONE;
        if (!SettingsStore.INSTANCE.isPremium()) {
            DimensionUtils.INSTANCE.getClass();
            if (DimensionUtils.isLargeScreen(this)) {
                show = false;
            }
            if (show) {
                visibility = View.VISIBLE;
            }
        }
        unlockBanner.setVisibility(visibility);
    }

    /**
     * There are three outcomes. With ads disabled, or with the banner already unlocked, the action
     * runs now. Otherwise the action is stored and the UnlockFragment is added to
     * full_screen_container.
     */
    public final void runAfterInterstitial(VoidCallback voidCallback) {
        if (((Boolean) this.adsEnabled.getValue()).booleanValue()) {
            SettingsStore settingsStore = SettingsStore.INSTANCE;
            settingsStore.getClass();
            if (SettingsStore.getBoolean(PrefKeys.bannerUnlockedKey(), false)) {
                voidCallback.invoke();
                return;
            }
            // The action is stored before the duplicate check, so if the fragment is already
            // showing, the most recent action is the one onAdDismissed runs.
            this.pendingAction = voidCallback;
            FragmentLookup.INSTANCE.getClass();
            if (FragmentLookup.isAdded(this, UnlockFragment.class)) {
                return;
            }
            FragmentNavigator.addFragment(this, UnlockFragment.class, null, R.id.full_screen_container, true, false);
        } else {
            voidCallback.invoke();
        }
    }

    /**
     * Composable body of the screen. It collects the view model's UI state, remembers one callback
     * per screen event and passes both to BannerPhotoScreen. It is skipped when the composer
     * reports that nothing changed.
     */
    public final void screenContent(int i, ComposerState composer) {
        composer.startRestartGroup(-1179136388);
        PropertyKeys.decode("", "");
        // Bit 4 means this instance changed and 2 means unchanged. For example, with i at 0 and an
        // unchanged instance, changed is 2, so (changed & 3) != 2 is false; a changed instance
        // gives 4, where that test is true.
        int changed = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Every field below is read from this one collected state, so the screen sees the
            // values of a single snapshot.
            ObservedState uiState = StateCollector.collectUiState(this.getViewModel(), composer, 0);
            List photos = ((BannerPhotoUiState) uiState.getValue()).photos;
            int selectedIndex = ((BannerPhotoUiState) uiState.getValue()).selectedIndex;
            BannerTab tab = ((BannerPhotoUiState) uiState.getValue()).tab;
            PropertyKeys.decode("", "");
            boolean instanceChanged = composer.changedInstance(this);
            // Each callback is created only when the slot is still EMPTY or this instance changed,
            // and is reused across recompositions otherwise. Remembered slots are read in call
            // order, so all twelve blocks must keep their sequence.
            Object remembered = composer.rememberedValue();
            ConsentReporter empty = RememberSentinel.EMPTY;
            if (instanceChanged || remembered == empty) {
                remembered = new BannerPhotoAction(this, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            VoidCallback voidCallback = (VoidCallback) remembered;
            PropertyKeys.decode("", "");
            boolean instanceChanged2 = composer.changedInstance(this);
            Object remembered2 = composer.rememberedValue();
            if (instanceChanged2 || remembered2 == empty) {
                remembered2 = new BannerPhotoAction(this, (byte) 2);
                composer.updateRememberedValue(remembered2);
            }
            VoidCallback voidCallback2 = (VoidCallback) remembered2;
            PropertyKeys.decode("", "");
            boolean instanceChanged3 = composer.changedInstance(this);
            Object remembered3 = composer.rememberedValue();
            if (instanceChanged3 || remembered3 == empty) {
                remembered3 = new BannerPhotoAction(this, (byte) 3);
                composer.updateRememberedValue(remembered3);
            }
            VoidCallback voidCallback3 = (VoidCallback) remembered3;
            boolean showCamera = ((BannerPhotoUiState) uiState.getValue()).showCamera;
            boolean showSample = ((BannerPhotoUiState) uiState.getValue()).showSample;
            boolean showUnlock = ((BannerPhotoUiState) uiState.getValue()).showUnlock;
            PropertyKeys.decode("", "");
            boolean instanceChanged4 = composer.changedInstance(this);
            Object remembered4 = composer.rememberedValue();
            if (instanceChanged4 || remembered4 == empty) {
                remembered4 = new BannerPhotoAction(this, (byte) 4);
                composer.updateRememberedValue(remembered4);
            }
            VoidCallback voidCallback4 = (VoidCallback) remembered4;
            boolean isPro = ((BannerPhotoUiState) uiState.getValue()).isPro;
            PropertyKeys.decode("", "");
            boolean instanceChanged5 = composer.changedInstance(this);
            Object remembered5 = composer.rememberedValue();
            if (instanceChanged5 || remembered5 == empty) {
                remembered5 = new BannerPhotoAction(this, (byte) 5);
                composer.updateRememberedValue(remembered5);
            }
            VoidCallback voidCallback5 = (VoidCallback) remembered5;
            PropertyKeys.decode("", "");
            boolean instanceChanged6 = composer.changedInstance(this);
            Object remembered6 = composer.rememberedValue();
            if (instanceChanged6 || remembered6 == empty) {
                remembered6 = new BannerPhotoValueAction(this, (byte) 3);
                composer.updateRememberedValue(remembered6);
            }
            IntCallback intCallback = (IntCallback) remembered6;
            PropertyKeys.decode("", "");
            boolean instanceChanged7 = composer.changedInstance(this);
            Object remembered7 = composer.rememberedValue();
            if (instanceChanged7 || remembered7 == empty) {
                remembered7 = new BannerPhotoComposable(this, (byte) 2);
                composer.updateRememberedValue(remembered7);
            }
            BiCallback biCallback = (BiCallback) remembered7;
            PropertyKeys.decode("", "");
            boolean instanceChanged8 = composer.changedInstance(this);
            Object remembered8 = composer.rememberedValue();
            if (instanceChanged8 || remembered8 == empty) {
                remembered8 = new BannerPhotoAction(this, (byte) 6);
                composer.updateRememberedValue(remembered8);
            }
            VoidCallback voidCallback6 = (VoidCallback) remembered8;
            PropertyKeys.decode("", "");
            boolean instanceChanged9 = composer.changedInstance(this);
            Object remembered9 = composer.rememberedValue();
            if (instanceChanged9 || remembered9 == empty) {
                remembered9 = new BannerPhotoAction(this, (byte) 7);
                composer.updateRememberedValue(remembered9);
            }
            VoidCallback voidCallback7 = (VoidCallback) remembered9;
            PropertyKeys.decode("", "");
            boolean instanceChanged10 = composer.changedInstance(this);
            Object remembered10 = composer.rememberedValue();
            if (instanceChanged10 || remembered10 == empty) {
                remembered10 = new BannerPhotoAction(this, (byte) 8);
                composer.updateRememberedValue(remembered10);
            }
            VoidCallback voidCallback8 = (VoidCallback) remembered10;
            List albums = ((BannerPhotoUiState) uiState.getValue()).albums;
            boolean albumListVisible = ((BannerPhotoUiState) uiState.getValue()).albumListVisible;
            String albumName = ((BannerPhotoUiState) uiState.getValue()).albumName;
            boolean showAlbumName = ((BannerPhotoUiState) uiState.getValue()).showAlbumName;
            String bannerTitle = ((BannerPhotoUiState) uiState.getValue()).bannerTitle;
            boolean hasFullAccess = ((BannerPhotoUiState) uiState.getValue()).hasFullAccess;
            boolean hasPartialAccess = ((BannerPhotoUiState) uiState.getValue()).hasPartialAccess;
            // The banner height comes from this activity's own state, not from the view-model
            // state.
            float bannerHeight = ((DpValue) this.bannerHeightDp.getValue()).value;
            PropertyKeys.decode("", "");
            boolean instanceChanged11 = composer.changedInstance(this);
            Object remembered11 = composer.rememberedValue();
            if (instanceChanged11 || remembered11 == empty) {
                remembered11 = new BannerPhotoValueAction(this, (byte) 1);
                composer.updateRememberedValue(remembered11);
            }
            IntCallback intCallback2 = (IntCallback) remembered11;
            PropertyKeys.decode("", "");
            boolean instanceChanged12 = composer.changedInstance(this);
            Object remembered12 = composer.rememberedValue();
            if (instanceChanged12 || remembered12 == empty) {
                remembered12 = new BannerPhotoValueAction(this, (byte) 2);
                composer.updateRememberedValue(remembered12);
            }
            // All collected values and remembered callbacks go to the screen in one call; the
            // second and third arguments are passed as null.
            BannerPhotoScreenKt.BannerPhotoScreen(photos, null, null, selectedIndex, tab, voidCallback, voidCallback2, voidCallback3, showCamera, showSample, showUnlock, voidCallback4, isPro, voidCallback5, intCallback, biCallback, voidCallback6, voidCallback7, voidCallback8, albums, albumListVisible, albumName, showAlbumName, bannerTitle, hasFullAccess,
                    hasPartialAccess, bannerHeight, intCallback2, (IntCallback) remembered12, composer, 0);
        } else {
            // Nothing changed, so the previous output of this group is kept.
            composer.skipToGroupEnd();
        }
        // Registers how to re-run this function with the same i when the restart scope is
        // invalidated.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BannerPhotoComposable(this, i);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            this.pendingUri = null;
            return;
        }
        if (requestCode != 1) {
            if (requestCode == 11) {
                Uri uri;
                // Prefer the first clip item, fall back to the intent data
                resolveUri: {
                    if (intent != null) {
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            // A ClipData with no items is treated as absent, so intent.getData()
                            // is used.
                            if (clipData.getItemCount() <= 0) {
                                clipData = null;
                            }
                            if (clipData != null) {
                                ClipData.Item item = clipData.getItemAt(0);
                                if (item != null) {
                                    uri = item.getUri();
                                    if (uri != null) {
                                        break resolveUri;
                                    }
                                }
                            }
                        }
                    }
                    if (intent != null) {
                        uri = intent.getData();
                    } else {
                        uri = null;
                    }
                    // With no URI from either source, nothing is opened and pendingUri is cleared.
                    if (uri == null) {
                        this.pendingUri = null;
                        return;
                    }
                }
                // If granting read permission fails, the URI is still used below, possibly
                // replaced by the media URI extracted from it.
                try {
                    grantUriPermission(PropertyKeys.decode("", ""), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Google Photos URIs may wrap a media store URI; use that one instead
                    if (uri.toString().startsWith("content://com.google.android.apps.photos.contentprovider")) {
                        String uriString = uri.toString();
                        if (!uriString.startsWith("content://com.google.android.apps.photos.contentprovider")
                                || Uri.decode(uriString).lastIndexOf("/content://media") >= 0) {
                            uri = Uri.parse(UriUtils.extractMediaUri(uri.toString()));
                        }
                    }
                }
                LoginState loginState = LoginState.INSTANCE;
                loginState.getClass();
                // The item is opened through runAfterInterstitial, so it may wait for the unlock
                // fragment.
                MediaItem media = LoginState.createMedia(uri);
                runAfterInterstitial(new OpenEditorAction(this, media, (byte) 2));
            }
        } else {
            Uri uri = this.pendingUri;
            if (uri != null) {
                try {
                    grantUriPermission(PropertyKeys.decode("", ""), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    UriFileResolver.INSTANCE.getClass();
                    // If the URI cannot be resolved to a file, or the path gives no URI, nothing
                    // is opened and no error is logged.
                    File file = UriFileResolver.toFile(this, uri);
                    if (file != null) {
                        Uri fileUri = UriUtils.fromPath(file.getAbsolutePath());
                        if (fileUri != null) {
                            LoginState.INSTANCE.getClass();
                            MediaItem media = LoginState.createMedia(fileUri);
                            // Only this path sets sourceType to 1; code-11 items keep whatever
                            // createMedia assigns.
                            media.sourceType = 1;
                            // The thumbnail load is started before the open action is queued.
                            ThumbnailLoader.load(LoginState.thumbnailCache, fileUri, media.getPath(), new BannerThumbnailCallback(this, (byte) 0));
                            runAfterInterstitial(new OpenEditorAction(this, media, (byte) 1));
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including from grantUriPermission, is logged with the tag and
                    // the URI, and the editor is not opened.
                    e.printStackTrace();
                    String message = new StringBuilder(PropertyKeys.decode("", ""))
                            .append(uri).toString();
                    Logger2.log(this.tag, message);
                }
            }
        }
        // Reached after code 1 is handled and for any other code, so a used URI is never reused by
        // a later result.
        this.pendingUri = null;
    }
}
