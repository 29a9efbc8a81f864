/*
 * Lets the user pick a photo from the device's folders or take one with the camera, then hands it
 * to whichever screen the launch arguments (fromType, source) select. onCreate reads those
 * arguments, sets up the baby and age-video state and the three-column photo grid, and onResume
 * rechecks storage permission and reloads images. A tap goes through onImageClick (click throttle
 * and consent gate), then handleImage, then openImage. openImage either returns the photo to a
 * calling activity, fills age-video or baby-parent slots, opens a feature screen, or starts a
 * background import while the processing flag blocks touches. Camera and picker results come back
 * through onActivityResult. selectFlag and captureUri are kept across recreation through the
 * saved-state bundle, and pendingAction carries a pick across the consent screen.
 */
package faceapp.photoeditor.face.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;



import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;

import android.animation.ValueAnimator;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.PhotoAdapter;
import app.analytics.Analytics;
import app.analytics.PageType;
import app.bitmap.FileShareUtils;
import app.bitmap.PhotoFileHelper;
import app.bitmap.StoragePermissionHelper;
import app.click.ClickUtils;
import app.component.DialogLauncher;
import app.dialog2.TypeDialog;
import app.component.FragmentNavigator;
import app.editor.gesture.ActionHandler;
import app.editor.gesture.AnimatorVisibilityListener;
import app.editor.gesture.BackPressCallback;
import app.editor.gesture.ChoosePhotoItemSpacing;
import app.editor.gesture.InitDataCollector;
import app.editor.gesture.RefreshGalleryAction;
import app.editor.gesture.TakePhotoResultRunner;
import app.editor.gesture.TakePhotoUriHandler;
import app.editor.gesture.ViewAnimUpdater;
import app.listeners.DialogActionClickListener;
import app.lookup.SettingsStore;
import app.media.FileUtils;
import app.media.Logger;
import app.media.MediaInfo;
import app.picker.PickerData;
import app.setting.GalleryPreviewFragment;
import app.ui.BaseAdapter;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.databinding.ActivityChooseBinding;
import faceapp.photoeditor.face.vm.GalleryViewModel;
import faceapp.photoeditor.face.widget.MediaFoldersView;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.Arrays;
import java.util.List;

import unnamed.AgeVideoFlowStep;
import unnamed.AgeVideoLauncher;
import unnamed.AgeVideoNavigator;
import unnamed.AgeVideoState;
import unnamed.AppEvents;
import unnamed.AppState;
import unnamed.AiScreenRoutes;
import unnamed.BabyFlowStep;
import unnamed.BabyGeneratorState;
import unnamed.BackgroundTask;
import unnamed.ChoosePhotoArgFunction;
import unnamed.ChoosePhotoFunction;
import unnamed.ChoosePhotoTask;
import unnamed.ConsentFragment;
import unnamed.ConsentListener;
import unnamed.CoroutineLauncher;
import unnamed.DialogAction;
import unnamed.DimensionUtils;
import unnamed.EditFlowStep;
import unnamed.EditSession;
import unnamed.FlowUtils;
import unnamed.GuideFlowStep;
import unnamed.GuidePopup;
import unnamed.ImageAction;
import unnamed.IntValue;
import unnamed.LazyValue;
import unnamed.MutableValue;
import unnamed.NaturalPhotoFlowStep;
import unnamed.NaturalPhotoLauncher;
import unnamed.NavBarStyle;
import unnamed.PhotoSource;
import unnamed.PortraitFlowStep;
import unnamed.PortraitImportTask;
import unnamed.PrefKeys;
import unnamed.PropertyKeys;
import unnamed.ResultFragment;
import unnamed.StateFactory;
import unnamed.StateHolder;
import unnamed.StringUtils;
import unnamed.TipAction;
import unnamed.TipView;
import unnamed.ToastHelper;
import unnamed.UserFlowStep;
import unnamed.ViewUtils;
import unnamed.VoidCallback;


/**
 * Besides its own work, the activity is the consent callback (which runs the parked pick), the
 * click handler for the toolbar and folder tabs, the folder-list listener, and the long-press
 * handler that opens a preview.
 */
public final class ChoosePhotoActivity extends BaseActivity<ActivityChooseBinding, GalleryViewModel> implements ConsentListener,
        View.OnClickListener, MediaFoldersView.OnMediaClassifyItemChangedListener, BaseAdapter.OnItemLongClickListener {
    // Key used both as intent extra and saved-state entry for selectFlag.
    public static final String KEY_SELECT_FLAG;
    public final String tag = PropertyKeys.decode("", "");
    /**
     * Each LazyValue here is resolved once, on its first getValue, through a function object
     * picked by the selector byte. The typed getters near the end of the class cast these results,
     * so each argument is read from the intent only once.
     */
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
    /**
     * Set in onCreate when fromType is 26. It makes openImage toggle age-video slots instead of
     * opening a screen, and it enables updateSelectionState.
     */
    public boolean ageVideoMode;
    /**
     * Read from the saved state if there is one, otherwise from the intent extra. onNewIntent
     * replaces it, onSaveInstanceState writes it back, and it is cleared once the editor has been
     * opened.
     */
    public boolean selectFlag;
    /**
     * Filled by computeOffset from the anchor point. When the anchor is (0, 0) the old offsets are
     * kept.
     */
    public float offsetX;
    public float offsetY;
    // Set while a picked image is being imported; blocks all touches.
    public volatile boolean processing;
    /**
     * The file URI returned when the camera starts. onActivityResult deletes it on cancel or
     * failure and sets it to null after a handled result. It is saved as a string so a recreated
     * activity can still find the shot.
     */
    public Uri captureUri;
    /**
     * Created in onCreate. refreshPermissionState skips the permission request while this is still
     * null.
     */
    public StoragePermissionHelper permissionHelper;
    /**
     * Anchor point in screen pixels. (0, 0) means no anchor was set, and computeOffset then does
     * nothing.
     */
    public float anchorX;
    public float anchorY;
    public final MutableValue tipVisible = StateFactory.createState(Boolean.FALSE);
    public final MutableValue maskVisible = StateFactory.createState(Boolean.FALSE);
    /**
     * Together with faceDialogState.visible, this decides in updateNavBar whether the overlay
     * navigation-bar colour is applied.
     */
    public final MutableValue guideVisible;
    /**
     * Identity key passed to applyStyle and removeStyle, so only this activity's override is added
     * or removed.
     */
    public final Object navBarToken = new Object();
    /**
     * Raised by confirmFaceDialog at most once per install, guarded by a stored flag.
     */
    public final MutableValue unsuitableTipVisible;
    /**
     * Recorded by showFaceDialog, then read and reset by confirmFaceDialog.
     */
    public boolean allFacesUnsuitable;
    /**
     * Holds the face dialog's visibility and its two options. The constructor fills the options
     * from storage, using -1 when they were never saved.
     */
    public final StateHolder faceDialogState;
    /**
     * Bottom padding in dp, written by updateComposeLayout.
     */
    public final MutableValue composeBottomPadding;
    /**
     * Limits the storage permission request to once per activity instance, although
     * refreshPermissionState runs on every onResume.
     */
    public boolean permissionRequested;
    public final LazyValue appEvents;
    public final LazyValue naturalPhotoLauncher;
    /**
     * A pick parked while the consent screen is shown. onConsentAccepted runs it and clears it,
     * and a newer pick made before consent replaces it.
     */
    public VoidCallback pendingAction;
    public final AgeVideoState ageVideoState;
    public final BabyGeneratorState babyState;
    /**
     * The two baby parents, stored with compressed path and URI when needed. Once both are set,
     * openImage opens the baby screen.
     */
    public MediaInfo firstImage;
    public MediaInfo secondImage;
    /**
     * Dismissed and dropped in onPause, so the popup never outlives the visible screen.
     */
    public GuidePopup guidePopup;
    /**
     * View the baby guide tip is attached to. It is set to null in onDestroy so the activity drops
     * its reference to the view.
     */
    public View guideAnchor;
    public TypeDialog tipDialog;

    static {
        PropertyKeys.decode("", "");
        KEY_SELECT_FLAG = PropertyKeys.decode("", "");
    }

    /**
     * The stored face options are read once, here. onCreate later skips the face dialog in
     * age-video mode only when both options are 0 or more, so -1 ("never chosen") makes the dialog
     * appear.
     */
    public ChoosePhotoActivity() {
        Boolean initial = Boolean.FALSE;
        this.guideVisible = StateFactory.createState(initial);
        this.unsuitableTipVisible = StateFactory.createState(initial);
        StateHolder faceState = new StateHolder((byte) 3);
        Preferences.Key firstKey = (Preferences.Key) PrefKeys.faceFirstOption.getValue();
        int firstOption = SettingsStore.INSTANCE.getInt(firstKey, -1);
        (faceState.firstOption).setInt(firstOption);
        int secondOption = SettingsStore.INSTANCE.getInt((Preferences.Key) PrefKeys.faceSecondOption.getValue(), -1);
        (faceState.secondOption).setInt(secondOption);
        this.faceDialogState = faceState;
        this.composeBottomPadding = StateFactory.createState(0.0F);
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
                (state.showGuide).setValue(value);
                return;
            }
        } else if (!(Boolean) (state.processing).getValue()) {
            CoroutineLauncher.launch(StringUtils.lifecycleScope(activity), null, new ChoosePhotoTask(activity, null, (byte) 9), 3);
            return;
        }
    }

    /**
     * The dialog is hidden before updateNavBar, so the overlay colour is dropped unless the guide
     * is still showing. Both options are saved, so the constructor restores them next time. When
     * the dialog had been opened because every face was unsuitable, the unsuitable tip is shown
     * only if its stored flag is still false, and the flag is then set so it never repeats.
     */
    public final void confirmFaceDialog() {
        StateHolder state = this.faceDialogState;
        (state.visible).setValue(Boolean.FALSE);
        updateNavBar();
        Preferences.Key firstKey = (Preferences.Key) PrefKeys.faceFirstOption.getValue();
        Integer firstOption = (state.firstOption).getInt();
        SettingsStore.INSTANCE.put(firstKey, firstOption);
        SettingsStore.INSTANCE.put((Preferences.Key) PrefKeys.faceSecondOption.getValue(), (state.secondOption).getInt());
        if (this.allFacesUnsuitable) {
            this.allFacesUnsuitable = false;
            LazyValue tipShownKey = PrefKeys.unsuitableTipShown;
            if (!SettingsStore.INSTANCE.getBoolean((Preferences.Key) tipShownKey.getValue(), false)) {
                Boolean shown = Boolean.TRUE;
                this.unsuitableTipVisible.setValue(shown);
                SettingsStore.INSTANCE.put((Preferences.Key) tipShownKey.getValue(), shown);
            }
        }
    }

    /**
     * The dialog cannot be closed by tapping outside it. Closing it goes to DialogAction with
     * selector 12.
     */
    public final void showNoFaceDialog() {
        TypeDialog dialog = new TypeDialog();
        dialog.setTitle(getResources().getString(faceapp.photoeditor.face.R.string.face_not_found));
        dialog.setContent(getResources().getString(faceapp.photoeditor.face.R.string.no_face_message));
        dialog.setIconRes(R.drawable.ic_detected);
        dialog.setCancelOnTouchOutside(false);
        String buttonText = getResources().getString(faceapp.photoeditor.face.R.string.ok);
        DialogAction action = new DialogAction(this, (byte) 12);
        dialog.setButtonText(buttonText);
        dialog.setDismissListener(action);
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager);
    }

    /**
     * The tap is dropped when the click throttle rejects it or while an import is processing. When
     * this launch needs consent and none is stored, the pick is parked in pendingAction and the
     * consent screen opens. onConsentAccepted later runs the same ImageAction, so the photo is not
     * lost.
     */
    public final void onImageClick(MediaInfo imageEntity) {
        if (ClickUtils.isValidClick(PropertyKeys.decode("", "")) && !this.processing) {
            if ((Boolean) this.needConsent.getValue()) {
                Preferences.Key consentKey = PrefKeys.faceConsent();
                if (!SettingsStore.INSTANCE.getBoolean(consentKey, false)) {
                    this.pendingAction = new ImageAction(this, imageEntity, (byte) 3);
                    showConsent();
                    return;
                }
            }
            handleImage(imageEntity);
        }
    }

    /**
     * isAgeChild comes from a path marker check and is false for a null image. The IO task is
     * started before the null check, so it runs for every call, including onNoPhoto.
     */
    public final void handleImage(MediaInfo imageEntity) {
        String path;
        boolean isAgeChild;
        if (imageEntity != null && (path = imageEntity.getPath()) != null) {
            isAgeChild = StringUtils.contains(path, PropertyKeys.decode("", ""), false);
        } else {
            isAgeChild = false;
        }
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()),
                new BackgroundTask(2, null, (byte) 13), 2);
        if (isAgeChild) {
            String eventName = PropertyKeys.decode("", "");
            Analytics.logEvent(this, PageType.SelectClick, eventName, true);
        }
        // A null image shows the no-face dialog only for the marked source or fromType 30. In
        // every other case it ends here silently.
        if (imageEntity == null) {
            if (StringUtils.areEqual(getSource(), PropertyKeys.decode("", "")) || getFromType() == 30) {
                showNoFaceDialog();
                return;
            }
        } else {
            // For fromType 36 the path is replaced with a compressed copy when needed, and the
            // type is set to 1 or 0 from a path marker before the image is opened.
            if (getFromType() == 36) {
                if (FlowUtils.needsCompress(imageEntity)) {
                    imageEntity.setPath(FlowUtils.compressedPath(imageEntity, getFromType()));
                }
                imageEntity.setType(StringUtils.contains(imageEntity.getPath(), PropertyKeys.decode("", ""), false) ? 1 : 0);
            }
            // When openImage fails, a toast appears and the photo is not reported as used.
            if (!openImage(imageEntity, isAgeChild)) {
                String message = getString(faceapp.photoeditor.face.R.string.photo_load_failed);
                ToastHelper.show(1, message);
                return;
            }
            // Type 2 is the camera cell that showFolder inserts, so it is never recorded. Baby
            // picks (fromType 29) are not recorded either.
            if (imageEntity.getType() != 2 && getFromType() != 29) {
                getGalleryViewModel().onPhotoUsed(imageEntity);
            }
        }
    }

    /**
     * Sets up the screen from the storage permission state on every resume. canRequest is true
     * when permission was never asked or the system would show a rationale. Example: full access
     * false and partial access true gives noPermission false, so the folders are shown and images
     * load. With both false and canRequest false, only the go-to-settings link appears.
     */
    public final void refreshPermissionState() {
        boolean fullAccess = StoragePermissionHelper.PermissionChecks.INSTANCE.hasStoragePermission(this);
        boolean partialAccess = StoragePermissionHelper.PermissionChecks.INSTANCE.hasPartialMediaAccess(this);
        boolean noPermission = !fullAccess && !partialAccess;
        Preferences.Key askedKey = (Preferences.Key) PrefKeys.permissionAsked.getValue();
        boolean canRequest = !SettingsStore.INSTANCE.getBoolean(askedKey, false)
                || StoragePermissionHelper.PermissionChecks.INSTANCE.shouldShowRationale(this);
        GalleryViewModel viewModel = getGalleryViewModel();
        viewModel.setPermissionState(fullAccess, partialAccess, canRequest);
        ActivityChooseBinding vb = getVb();
        ViewUtils.setVisible(vb.llGoSetting, noPermission && !canRequest);
        ViewUtils.setVisible(vb.folderRecent, !noPermission);
        ViewUtils.setVisible(vb.folderPortrait, !noPermission);
        // The ad area is visible only with some media access, no pro status, a fromType other than
        // 29, and a portrait screen.
        if (noPermission) {
            ViewUtils.setVisible(vb.layoutAdContainer, false);
        } else {
            View adContainer = vb.layoutAdContainer;
            int visibility;
            if (!SettingsStore.INSTANCE.isPro() && getFromType() != 29) {
                if (!DimensionUtils.isLandscape(this)) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
            } else {
                visibility = View.GONE;
            }
            adContainer.setVisibility(visibility);
        }
        // With access, images are loaded and the guide check runs for the marked source or the
        // baby flow. Without access, the one-time request below runs instead.
        if (!noPermission) {
            getGalleryViewModel().loadImages();
            if (StringUtils.areEqual(getSource(), PropertyKeys.decode("", "")) || getFromType() == 29) {
                showGuideIfNeeded();
                return;
            }
        } else if (!this.permissionRequested) {
            this.permissionRequested = true;
            // Permission may have been granted between the first check and this point, so the
            // grant callback is run directly instead of asking again.
            ChoosePhotoFunction onGranted = new ChoosePhotoFunction(this, (byte) 3);
            if (StoragePermissionHelper.PermissionChecks.INSTANCE.hasStoragePermission(this)) {
                onGranted.invoke();
                return;
            }
            StoragePermissionHelper helper = this.permissionHelper;
            if (helper != null) {
                helper.requestPermissions(false, () -> {
                    onGranted.invoke();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Sends the picked photo to its destination and returns whether it was accepted. The order of
     * checks matters: a calling activity gets the photo first, then age-video mode, then fromType
     * 28, 29, 36, and finally the editor. The marked source or fromType 30 skip all of these and
     * import in the background. Only the editor path can return false, when the photo is null.
     */
    public final boolean openImage(MediaInfo imageEntity, boolean isAgeChild) {
        if (getCallingActivity() != null) {
            // a page waits for the photo (the swap face's other face): it goes back to that page
            setResult(RESULT_OK, new Intent().putExtra(PropertyKeys.decode("", ""), imageEntity));
            finish();
            return true;
        }
        if (!StringUtils.areEqual(getSource(), PropertyKeys.decode("", "")) && getFromType() != 30) {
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
            // Baby flow. The stored parent is the result of copyOf, with path and URI swapped for
            // compressed versions when needsCompress says so. The slot being filled is chosen by
            // selectingFirst.
            if (type == 29) {
                BabyGeneratorState state = this.babyState;
                MediaInfo imageUtilsEntity = FlowUtils.copyOf(imageEntity);
                Uri newUri;
                if (FlowUtils.needsCompress(imageUtilsEntity)) {
                    imageUtilsEntity.setPath(FlowUtils.compressedPath(imageEntity, getFromType()));
                    newUri = FlowUtils.compressedUri(imageEntity, getFromType());
                } else {
                    newUri = imageEntity.getUri();
                }
                imageUtilsEntity.setUri(newUri);
                // After filling one slot, selection moves to the other slot if that one is still
                // empty. Example: pick A, so firstImage is A, second is null, and selectingFirst
                // becomes false. Pick B, so secondImage is B and both are set. The button text
                // becomes the generate string, ready becomes true, and the baby screen opens.
                if ((Boolean) (state.selectingFirst).getValue()) {
                    this.firstImage = imageUtilsEntity;
                    (state.firstUri).setValue(newUri);
                    if (this.secondImage == null) {
                        BabyGeneratorState current = this.babyState;
                        if ((Boolean) (current.selectingFirst).getValue()) {
                            (current.selectingFirst).setValue(Boolean.FALSE);
                        }
                    }
                } else {
                    this.secondImage = imageUtilsEntity;
                    (state.secondUri).setValue(newUri);
                    if (this.firstImage == null) {
                        BabyGeneratorState current = this.babyState;
                        if (!(Boolean) (current.selectingFirst).getValue()) {
                            (current.selectingFirst).setValue(Boolean.TRUE);
                        }
                    }
                }
                if (this.firstImage != null && this.secondImage != null) {
                    bothSelected = true;
                }
                String actionText = getString(bothSelected ? faceapp.photoeditor.face.R.string.baby_generate : faceapp.photoeditor.face.R.string.baby_choose_second);
                (state.actionText).setValue(actionText);
                (state.ready).setValue(bothSelected);
                LazyValue guideKey = PrefKeys.babyGuidePending;
                boolean guidePending = SettingsStore.INSTANCE.getBoolean((Preferences.Key) guideKey.getValue(), true);
                // The baby guide is shown once, on the first time both parents are chosen. The
                // stored flag defaults to true and is cleared before the popup is built, so a
                // crash during display does not repeat it.
                if (bothSelected && guidePending) {
                    SettingsStore.INSTANCE.put((Preferences.Key) guideKey.getValue(), Boolean.FALSE);
                    GuidePopup popup = this.guidePopup = new GuidePopup(this, 20);
                    View anchor = this.guideAnchor;
                    // The tip is attached only when an anchor view exists. ChoosePhotoTask 6 is
                    // launched either way.
                    if (anchor != null) {
                        TipView tip = popup.tip;
                        tip.showAt(anchor, 0.0F, new TipAction(tip, (byte) 1));
                    }
                    CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 6), 3);
                }
                // (ai-screens) with both parents chosen the baby editor opens (the picker has no generate button here)
                if (bothSelected) {
                    AiScreenRoutes.openBaby(this, this.firstImage, this.secondImage);
                }
                return true;
            }
            if (getFromType() == 36) {
                ((NaturalPhotoLauncher) this.naturalPhotoLauncher.getValue()).open(this, imageEntity);
                return true;
            }
            // The editor gets the fixed origin string and the launch arguments. selectFlag is
            // cleared only when the editor actually opened.
            boolean shown = showImageEditActivity(imageEntity, PropertyKeys.decode("", ""), getFromType(), getCategory(),
                    getFeatureName(), ((Number) this.editIndex.getValue()).intValue(), isAgeChild);
            if (shown) {
                this.selectFlag = false;
            }
            return shown;
        }
        // Set before the import starts, so dispatchTouchEvent swallows every touch while the photo
        // is being processed.
        this.processing = true;
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), Dispatchers.getIO(), new PortraitImportTask(this, imageEntity, isAgeChild, null), 2);
        return true;
    }

    /**
     * The check keeps the consent screen from being stacked twice, for example by a tap and a
     * picker result arriving close together.
     */
    public final void showConsent() {
        if (FragmentNavigator.INSTANCE.isFragmentAdded(this, ConsentFragment.class)) {
            return;
        }
        DialogLauncher.INSTANCE.addFragment(this, ConsentFragment.class, null, R.id.fullScreenContainer, true, false);
    }

    /**
     * When every face is unsuitable, the guide is hidden so only the dialog is shown. The flag is
     * kept for confirmFaceDialog, and the navigation bar is restyled for the overlay.
     */
    public final void showFaceDialog(boolean isAllFacesUnSuitable, boolean isNeverAskAgain) {
        if (isAllFacesUnSuitable) {
            this.guideVisible.setValue(Boolean.FALSE);
        }
        this.allFacesUnsuitable = isAllFacesUnSuitable;
        StateHolder state = this.faceDialogState;
        (state.allUnsuitable).setValue(isAllFacesUnSuitable);
        (state.neverAskAgain).setValue(isNeverAskAgain);
        (state.visible).setValue(Boolean.TRUE);
        updateNavBar();
    }

    /**
     * Each of the two guides, the marked-source one and the gallery one, appears at most once. Its
     * stored flag defaults to true and is set to false just before its ChoosePhotoTask (7 or 8) is
     * launched.
     */
    public final void showGuideIfNeeded() {
        if (StringUtils.areEqual(getSource(), PropertyKeys.decode("", ""))) {
            LazyValue guideKey = PrefKeys.portraitGuidePending;
            Preferences.Key key = (Preferences.Key) guideKey.getValue();
            if (SettingsStore.INSTANCE.getBoolean(key, true)) {
                SettingsStore.INSTANCE.put((Preferences.Key) guideKey.getValue(), Boolean.FALSE);
                CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 7), 3);
                return;
            }
        } else {
            LazyValue guideKey = PrefKeys.galleryGuidePending;
            Preferences.Key key = (Preferences.Key) guideKey.getValue();
            if (SettingsStore.INSTANCE.getBoolean(key, true)) {
                SettingsStore.INSTANCE.put((Preferences.Key) guideKey.getValue(), Boolean.FALSE);
                CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 8), 3);
            }
        }
    }

    /**
     * The overlay colour stays applied while either the guide or the face dialog is visible. When
     * both are hidden, this activity's override under navBarToken is removed.
     */
    public final void updateNavBar() {
        boolean guideShown = (Boolean) this.guideVisible.getValue();
        Object token = this.navBarToken;
        if (!guideShown && !(Boolean) (this.faceDialogState.visible).getValue()) {
            getNavBar().removeStyle(token);
            return;
        }
        int color = getColor(R.color.bg_main);
        getNavBar().applyStyle(token, new NavBarStyle(color));
    }

    // Marks whether any slot of the age video list holds a real image (type -1 is an empty slot).
    public final void updateSelectionState() {
        // Example: slots of types [-1, -1, 0, -1]. The loop skips the first two and stops at the
        // third, so hasSelection becomes true. An all -1 list reaches the end and stores false,
        // and so does an empty list.
        if (!this.ageVideoMode) {
            return;
        }
        AgeVideoState state = this.ageVideoState;
        List<MediaInfo> images = state.images;
        boolean empty = images.isEmpty();
        boolean hasSelection = false;
        if (!empty) {
            ListIterator iterator = images.listIterator();
            ListIterator imageIterator;
            do {
                imageIterator = iterator;
                if (!imageIterator.hasNext()) {
                    (state.hasSelection).setValue(hasSelection);
                    return;
                }
            } while (((MediaInfo) imageIterator.next()).getType() == -1);
            hasSelection = true;
        }
        (state.hasSelection).setValue(hasSelection);
    }

    /**
     * Consent is stored before the parked pick runs, so that pick's own consent check passes.
     * pendingAction is cleared before the call, so a pick made inside it can park a new action
     * without being wiped.
     */
    @Override
    public final void onConsentAccepted() {
        Preferences.Key consentKey = PrefKeys.faceConsent();
        Boolean accepted = Boolean.TRUE;
        SettingsStore.INSTANCE.put(consentKey, accepted);
        VoidCallback action = this.pendingAction;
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

    /**
     * True only for fromType 26 with the old style. Every other case returns false.
     */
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
    public final ActivityChooseBinding getVB() {
        ActivityChooseBinding binding = ActivityChooseBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final Class<GalleryViewModel> getVMClass() {
        return GalleryViewModel.class;
    }

    // Offset of the anchor point from the screen centre.
    public final void computeOffset() {
        // Example: a 1080 x 1920 screen has its centre at (540, 960), so an anchor at (700, 500)
        // gives an offset of (160, -460). This is called again after configuration changes because
        // rotation moves the centre.
        if (this.anchorX == 0.0F && this.anchorY == 0.0F) {
            return;
        }
        float centerX = getResources().getDisplayMetrics().widthPixels / 2.0F;
        float centerY = getResources().getDisplayMetrics().heightPixels / 2.0F;
        this.offsetX = this.anchorX - centerX;
        this.offsetY = this.anchorY - centerY;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = this.captureUri;
        String message = PropertyKeys.decode("", "");
        String logTag = this.tag;
        Logger.d(logTag, message);
        if (resultCode != RESULT_OK) {
            FileUtils.deleteFile(uri == null ? null : uri.getPath());
            Logger.d(logTag, PropertyKeys.decode("", ""));
            return;
        }
        if (data == null && requestCode != 1) {
            FileUtils.deleteFile(uri == null ? null : uri.getPath());
            String errorText = getString(faceapp.photoeditor.face.R.string.lib_common_open_failed);
            ToastHelper.show(0, errorText);
            Logger.d(logTag, PropertyKeys.decode("", ""));
            return;
        }
        LazyValue consentLazy = this.needConsent;
        if (requestCode != 1) {
            if (requestCode == 11) {
                if (requestCode != 11) {
                    Logger.d(logTag, PropertyKeys.decode("", ""));
                } else if (data == null) {
                    Logger.d(logTag, PropertyKeys.decode("", ""));
                } else if (getIntent() != null) {
                    ArrayList<MediaInfo> list = new ArrayList<>();
                    ClipData clipData = data.getClipData();
                    // Only the first item of the clip is used, even when several items were
                    // returned.
                    if (clipData != null && clipData.getItemCount() > 0) {
                        Uri pickedUri = clipData.getItemAt(0).getUri();
                        if (pickedUri != null) {
                            try {
                                grantUriPermission(PropertyKeys.decode("", ""), pickedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                Logger.d(logTag, new StringBuilder(PropertyKeys.decode("", "")).append(pickedUri).toString());
                                if (pickedUri.toString()
                                        .startsWith("content://com.google.android.apps.photos.contentprovider")) {
                                    String uriText = pickedUri.toString();
                                    if (!uriText.startsWith("content://com.google.android.apps.photos.contentprovider")
                                            || Uri.decode(uriText).lastIndexOf("/content://media") >= 0) {
                                        pickedUri = Uri.parse(FlowUtils.extractMediaUrl(pickedUri.toString()));
                                    }
                                }
                            }
                            MediaInfo imageEntity = FileShareUtils.INSTANCE.parseMediaInfo(pickedUri);
                            ImageAction action = new ImageAction(this, imageEntity, (byte) 0);
                            // Same consent gate as onImageClick. Without stored consent the pick
                            // is parked and the consent screen is shown, otherwise it is handled
                            // now.
                            if ((Boolean) consentLazy.getValue()) {
                                Preferences.Key consentKey = PrefKeys.faceConsent();
                                if (!SettingsStore.INSTANCE.getBoolean(consentKey, false)) {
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
            Logger.d(logTag, PropertyKeys.decode("", ""));
        } else if (uri == null) {
            Logger.d(logTag, PropertyKeys.decode("", ""));
        } else {
            try {
                grantUriPermission(PropertyKeys.decode("", ""), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The photo is moved to the app's folder off the main thread, then opened as a picked photo.
                Ref.ObjectRef fileRef = new Ref.ObjectRef();
                Ref.ObjectRef uriRef = new Ref.ObjectRef();
                uriRef.element = uri;
                Ref.ObjectRef itemRef = new Ref.ObjectRef();
                // Ref.ObjectRef boxes are shared by the IO runner and the completion handler. The
                // runner fills in the file and may replace the URI, and the handler reads those
                // values after the job ends.
                Job job = CoroutineLauncher.launch(StringUtils.lifecycleScope(this), Dispatchers.getIO(),
                        new TakePhotoResultRunner(fileRef, this, uriRef), 2);
                job.invokeOnCompletion(new TakePhotoUriHandler(fileRef, uriRef, itemRef, this));
            } catch (Exception exception) {
                exception.printStackTrace();
                FileUtils.deleteFile(uri.getPath());
                Logger.d(logTag, new StringBuilder(PropertyKeys.decode("", "")).append(uri).toString());
            }
        }
        // Cleared after any handled result, so a later result cannot reuse an old capture file.
        this.captureUri = null;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Applies the same ad visibility rule as refreshPermissionState (portrait, not pro, not
        // fromType 29), because rotation changes orientation without a resume.
        super.onConfigurationChanged(newConfig);
        View adLayout = findViewById(R.id.layoutAdContainer);
        ViewUtils.setVisible(adLayout, !DimensionUtils.isLandscape(this) && !SettingsStore.INSTANCE.isPro() && getFromType() != 29);
        computeOffset();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated activity keeps the selectFlag
        // it had instead of the launch value.
        super.onCreate(savedInstanceState);
        String key = KEY_SELECT_FLAG;
        this.selectFlag = savedInstanceState != null ? savedInstanceState.getBoolean(key) : getIntent().getBooleanExtra(key, false);
        String screenName = PropertyKeys.decode("", "");
        Analytics.logEvent(this, PageType.Screen, screenName, true);
        this.permissionHelper = new StoragePermissionHelper(this);
        this.ageVideoMode = getFromType() == 26;
        if (getFromType() == 29) {
            Preferences.Key flowKey = PrefKeys.babyFlow();
            int step = BabyFlowStep.CHOOSE_PHOTO.ordinal();
            String stepName = PropertyKeys.decode("", "");
            FlowUtils.logFlow(flowKey, PageType.BabyGenerator, step, stepName, null, 32);
        }
        // On recreation, any preview fragment restored by the fragment manager is removed so the
        // gallery opens without it.
        if (savedInstanceState != null) {
            DialogLauncher.INSTANCE.removeFragment(this, GalleryPreviewFragment.class);
        }
        Analytics.logEnumEvent(this, PageType.SHOW_PHOTO);
        int type = getFromType();
        BabyGeneratorState baby = this.babyState;
        // Baby flow starts with both labels set, the choose-parents text, the screen not ready,
        // and the first slot being filled.
        if (type == 29) {
            String firstLabel = getString(faceapp.photoeditor.face.R.string.baby_parent_label, Integer.valueOf(1));
            (baby.firstLabel).setValue(firstLabel);
            String secondLabel = getString(faceapp.photoeditor.face.R.string.baby_parent_label, Integer.valueOf(2));
            (baby.secondLabel).setValue(secondLabel);
            String actionText = getString(faceapp.photoeditor.face.R.string.baby_choose_parents);
            (baby.actionText).setValue(actionText);
            (baby.ready).setValue(Boolean.FALSE);
            (baby.selectingFirst).setValue(Boolean.TRUE);
        }
        computeOffset();
        boolean ageVideo = this.ageVideoMode;
        AgeVideoState ageState = this.ageVideoState;
        // Age-video mode sets its title and launches ChoosePhotoTask 2. The baby flow launches
        // task 4 below.
        if (ageVideo) {
            String title = getString(faceapp.photoeditor.face.R.string.age_video_choose_title, Integer.valueOf(4));
            (ageState.title).setValue(title);
            CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 2), 3);
        }
        if (getFromType() == 29) {
            CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 4), 3);
        }
        new RefreshGalleryAction(this).invoke();
        BackPressCallback backPress = new BackPressCallback(this);
        // Back presses go to BackPressCallback, which receives this callback object so it can work
        // with it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPress.invoke(this);
            }
        });
        MutableLiveData proEvents = ((AppEvents) this.appEvents.getValue()).proEvents;
        // Pro status changes refresh the gallery in the same way onProObserve and onResume do.
        proEvents.observe(this, value -> new RefreshGalleryAction(this).invoke());
        getGalleryViewModel().loadImages();
        // The photo grid: the folders' photos, a tap opens one in the feature that asked, a long press previews it.
        ActivityChooseBinding vb = getVb();
        vb.recyclerPhotoList.setLayoutManager(new GridLayoutManager(this, 3));
        vb.recyclerPhotoList.setAdapter(this.galleryAdapter);
        vb.recyclerPhotoList.addItemDecoration(new ChoosePhotoItemSpacing(this));
        this.galleryAdapter.setOnItemClickListener(new ActionHandler(this, 0));
        this.galleryAdapter.setItemViewLongClickListener(this);
        ViewUtils.setVisible(vb.faceRecyclerView, false);
        ViewUtils.setClickListeners(this, new View[]{vb.iconBack, vb.btnCamera, vb.iconPro, vb.tvGoSetting,
                vb.btnChooseFolder, vb.folderRecent, vb.folderPortrait});
        ViewUtils.setVisible(vb.iconPro, !SettingsStore.INSTANCE.isPro());
        selectFolderView(vb.folderRecent);
        // Starts with an empty folder, so the grid and the no-recent view have a defined state
        // before any data arrives.
        showFolder("", new ArrayList<>());
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new ChoosePhotoTask(this, null, (byte) 22), 3);
        // Only on a fresh start in age-video mode with the old style. The guide is shown once, the
        // first time. Later, the face dialog appears unless both face options are already stored
        // as 0 or more.
        if (this.ageVideoMode && savedInstanceState == null) {
            if (!AppState.isNewStyle()) {
                LazyValue guideKey = PrefKeys.ageVideoGuideShown;
                if (!SettingsStore.INSTANCE.getBooleanOf((Preferences.Key) guideKey.getValue())) {
                    Boolean shown = Boolean.TRUE;
                    this.guideVisible.setValue(shown);
                    updateNavBar();
                    SettingsStore.INSTANCE.put((Preferences.Key) guideKey.getValue(), shown);
                    return;
                }
                StateHolder faceState = this.faceDialogState;
                if ((faceState.firstOption).getInt() >= 0 && (faceState.secondOption).getInt() >= 0) {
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
        if (FragmentNavigator.INSTANCE.isFragmentAdded(this, ResultFragment.class)) {
            DialogLauncher.INSTANCE.removeFragment(this, ResultFragment.class);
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
        new RefreshGalleryAction(this).invoke();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String uriText = savedInstanceState.getString(PropertyKeys.decode("", ""));
        this.captureUri = TextUtils.isEmpty(uriText) ? null : Uri.parse(uriText);
        // A result fragment restored with the activity is removed.
        if (FragmentNavigator.INSTANCE.findFragment(this, ResultFragment.class) != null) {
            DialogLauncher.INSTANCE.removeFragment(this, ResultFragment.class);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EditSession.editing = false;
        refreshPermissionState();
        new RefreshGalleryAction(this).invoke();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SELECT_FLAG, this.selectFlag);
        Uri uri = this.captureUri;
        String uriText;
        // A null URI is saved as an empty string, which onRestoreInstanceState turns back into
        // null.
        if (uri == null || (uriText = uri.toString()) == null) {
            uriText = "";
        }
        outState.putString(PropertyKeys.decode("", ""), uriText);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stored step value meaning the flow is finished.
        Integer doneStep = 100;
        if (StringUtils.areEqual(getSource(), PropertyKeys.decode("", ""))) {
                // The marked-source flow: a stored step beyond CHOOSE_PHOTO is marked finished. A
                // step below 2 logs the flow event (new or old variant by user type and version
                // check) and stores 2, so it is logged only once.
                if (SettingsStore.INSTANCE.getIntOf(PrefKeys.portraitFlow()) > PortraitFlowStep.CHOOSE_PHOTO.ordinal()) {
                SettingsStore.INSTANCE.put(PrefKeys.portraitFlow(), doneStep);
                return;
            }
            if (SettingsStore.INSTANCE.getInt(PrefKeys.portraitFlow(), 0) < 2) {
                PageType flow;
                if (SettingsStore.INSTANCE.getInt(PrefKeys.userType(), 0) == 1) {
                    if (FileShareUtils.INSTANCE.checkVersionMatch()) {
                        flow = PageType.Portrait_Flow_New;
                    } else {
                        flow = PageType.Portrait_Flow;
                    }
                } else {
                    flow = PageType.Portrait_Flow;
                }
                Analytics.logEvent(this, flow, PropertyKeys.decode("", ""), true);
                Analytics.logEvent(this, new StringBuilder(flow.name()).append(PropertyKeys.decode("", "")).toString(), true);
                SettingsStore.INSTANCE.put(PrefKeys.portraitFlow(), 2);
                return;
            }
        } else if (getFromType() != 29 && getFromType() != 28) {
            if (this.ageVideoMode) {
                Preferences.Key flowKey = PrefKeys.ageVideoFlow();
                int step = AgeVideoFlowStep.CHOOSE_PHOTO.ordinal();
                String stepName = PropertyKeys.decode("", "");
                FlowUtils.logFlow(flowKey, PageType.AgeVideo_Flow, step, stepName, null, 48);
                return;
            }
            if (getFromType() == 36) {
                Preferences.Key flowKey = PrefKeys.naturalPhotoFlow();
                int step = NaturalPhotoFlowStep.CHOOSE_PHOTO.ordinal();
                String stepName = PropertyKeys.decode("", "");
                FlowUtils.logFlow(flowKey, PageType.NaturalPhoto_Flow, step, stepName, null, 32);
                return;
            }
            int featureId = EditSession.featureId;
            // Example: featureId 12 skips the first two tests and picks Makeup_Flow. The mapping
            // is 1 Age, 3 HairStyle, 12 Makeup, 20 Wrinkle, 33 Impression, 9 Beards, 10 Glasses,
            // and Edit_Flow for anything else.
            PageType flow = featureId != 1
                    ? featureId != 3
                    ? featureId != 12
                    ? featureId != 20
                    ? featureId != 33 ? featureId != 9 ? featureId != 10 ? PageType.Edit_Flow : PageType.Glasses_Flow : PageType.Beards_Flow
                    : PageType.Impression_Flow : PageType.Wrinkle_Flow : PageType.Makeup_Flow : PageType.HairStyle_Flow : PageType.Age_Flow;
            FlowUtils.logFlow(PrefKeys.editFlow(), flow, EditFlowStep.CHOOSE_PHOTO.ordinal(), PropertyKeys.decode("", ""), null, 48);
            PageType userFlow;
            if (SettingsStore.INSTANCE.getIntOf(PrefKeys.userType()) == 1) {
                if (FileShareUtils.INSTANCE.checkVersionMatch()) {
                    userFlow = PageType.NewUser_Flow;
                } else {
                    userFlow = PageType.OldUser_Flow;
                }
            } else {
                userFlow = PageType.OldUser_Flow;
            }
            FlowUtils.logFlow(PrefKeys.userFlow(), userFlow, UserFlowStep.CHOOSE_PHOTO.ordinal(), PropertyKeys.decode("", ""), null, 48);
            // Only when the intent extra is true. A stored guide step past CHOOSE_PHOTO, or any
            // step of 1 or more, is marked finished as 100. Otherwise the event is logged and step
            // 1 is stored, so the next start marks it finished.
            if (getIntent().getBooleanExtra(PropertyKeys.decode("", ""), false)) {
                if (SettingsStore.INSTANCE.getInt(PrefKeys.guideFlow(), 0) > GuideFlowStep.CHOOSE_PHOTO.ordinal()) {
                    SettingsStore.INSTANCE.put(PrefKeys.guideFlow(), doneStep);
                    return;
                }
                if (SettingsStore.INSTANCE.getInt(PrefKeys.guideFlow(), 0) >= 1) {
                    SettingsStore.INSTANCE.put(PrefKeys.guideFlow(), doneStep);
                    return;
                }
                Analytics.logEvent(this, PropertyKeys.decode("", ""), false);
                SettingsStore.INSTANCE.put(PrefKeys.guideFlow(), 1);
            }
        }
    }

    // Adds the image to the first empty age video slot, or removes it if already selected.
    public final void toggleAgeVideoImage(MediaInfo imageEntity) {
        // A path carrying the first marker skips the slots and opens the age-video screen at once
        // with that one path. mode is 0 when the path also carries the second marker, otherwise 1.
        // The new style uses the navigator, the old style uses the launcher.
        if (StringUtils.contains(imageEntity.getPath(), PropertyKeys.decode("", ""), false)) {
            int mode = !StringUtils.contains(imageEntity.getPath(), PropertyKeys.decode("", ""), false) ? 1 : 0;
            ArrayList paths = new ArrayList<>(Arrays.asList(imageEntity.getPath()));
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
        List<MediaInfo> images = state.images;
        List<MediaInfo> slots = state.images;
        ListIterator iterator = images.listIterator();
        int index = 0;
        while (true) {
            ListIterator imageIterator = iterator;
            if (!imageIterator.hasNext()) {
                index = -1;
                break;
            }
            MediaInfo item = (MediaInfo) imageIterator.next();
            if (item.getType() != -1 && StringUtils.areEqual(item.getPath(), imageEntity.getPath())) {
                break;
            }
            index++;
        }
        // A photo already in a slot is removed, and an empty slot is added at the end, so later
        // photos move up. Example: [A, B, -1, -1] with A tapped becomes [B, -1, -1, empty].
        if (index != -1) {
            slots.remove(index);
            slots.add(FlowUtils.emptySlot(index -= 4));
            updateSelectionState();
            return;
        }
        ListIterator emptyIterator = slots.listIterator();
        int emptyIndex = 0;
        while (true) {
            ListIterator imageIterator = emptyIterator;
            if (!imageIterator.hasNext()) {
                emptyIndex = -1;
                break;
            }
            if (((MediaInfo) imageIterator.next()).getType() == -1) {
                break;
            }
            emptyIndex++;
        }
        // No empty slot left means the slots are full. handleAgeVideoAction action 0 is used
        // instead, and the photo is not added.
        if (emptyIndex == -1) {
            handleAgeVideoAction(this, 0, false, 6);
            return;
        }
        // Example: [A, B, -1, -1] with C tapped becomes [A, B, C, -1], because the first empty
        // slot is replaced in place.
        slots.remove(emptyIndex);
        slots.add(emptyIndex, imageEntity);
        updateSelectionState();
    }

    /**
     * With an ad shown, the gallery is pinned to the parent bottom (0 is the parent id, -1 unsets
     * the other constraint). The compose padding then equals the ad's height in dp, for example
     * 150 px at density 3 gives 50. Otherwise the gallery sits above the ad container with no
     * padding.
     */
    public final void updateComposeLayout(boolean isAdVisible) {
        ViewGroup.LayoutParams layoutParams = getVb().layoutGallery.getLayoutParams();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
        MutableValue bottomPadding = this.composeBottomPadding;
        float padding = 0.0F;
        if (isAdVisible) {
            params.bottomToTop = -1;
            params.bottomToBottom = 0;
            float adHeight = getVb().layoutAdContainer.getVisibility() == 0
                    ? 0.0F + getVb().layoutAdContainer.getHeight() / getResources().getDisplayMetrics().density : padding;
            bottomPadding.setValue(adHeight);
        } else {
            params.bottomToBottom = -1;
            params.bottomToTop = getVb().layoutAdContainer.getId();
            bottomPadding.setValue(0.0F);
        }
        getVb().layoutGallery.setLayoutParams(params);
    }

    public final GalleryViewModel getGalleryViewModel() {
        return getVm();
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

    // The photo grid and folder tabs of the gallery layout (the picker's other version, and the lambdas that
    // drive it: InitDataCollector, ActionHandler, TakePhotoUriHandler, BackPressCallback, ViewAnimUpdater).
    public final PhotoAdapter galleryAdapter = new PhotoAdapter();
    public boolean hasFace;
    /**
     * Fallback list for the portrait tab when no portrait folder data exists. Its emptiness also
     * decides the no-face view.
     */
    public final List<MediaInfo> selectedItems = new ArrayList<>();

    public final PhotoAdapter getPhotoAdapter() {
        return this.galleryAdapter;
    }

    public final String getEntrance() {
        return getSource();
    }

    public final LazyValue getEditTypeLazy() {
        return this.fromType;
    }

    /**
     * Used when no photo could be produced. handleImage then shows the no-face dialog only for the
     * marked source or fromType 30.
     */
    public final void onNoPhoto() {
        handleImage(null);
    }

    public final void onPhotoPicked(MediaInfo item) {
        onImageClick(item);
    }

    public final void runDelayedAction() {
        showNoFaceDialog();
    }

    /** A photo tapped or taken goes the way the feature that opened the picker wants it. */
    @Override
    public final boolean showImageEditActivity(MediaInfo info, String imagePathFrom, int editAutoShowType,
            boolean shouldFinishCurrent) {
        // Goes through onImageClick, so the click throttle, the processing check and the consent
        // gate still apply. The result reports only that info was non-null, not that the photo was
        // opened.
        onImageClick(info);
        return info != null;
    }

    /** Opens the photo in the editor on the feature that asked for it. */
    public final boolean showImageEditActivity(MediaInfo info, String imagePathFrom, int fromType, String category,
            String featureName, int editIndex, boolean isAgeChild) {
        // Returns true once startActivity has been called. The picker is not finished, so back
        // from the editor returns here.
        if (info == null) {
            return false;
        }
        Intent intent = new Intent(this, faceapp.photoeditor.face.activity.edit.ImageEditNewActivity.class);
        intent.putExtra(PropertyKeys.decode("", ""), imagePathFrom);
        intent.putExtra(PropertyKeys.decode("", ""), fromType);
        intent.putExtra(PropertyKeys.decode("", ""), category);
        intent.putExtra(PropertyKeys.decode("", ""), featureName);
        intent.putExtra(PropertyKeys.decode("", ""), editIndex);
        intent.putExtra(PropertyKeys.decode("", ""), isAgeChild);
        // The photo goes last: the editor reads it under the same (hidden) key as the others.
        intent.putExtra(PropertyKeys.decode("", ""), info);
        startActivity(intent);
        return true;
    }

    @Override
    public final boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        // Missing positions and the camera cell (type 2) are not previewed. Returning false lets
        // normal click handling continue.
        MediaInfo item = (MediaInfo) adapter.getItemOrNull(position);
        if (item == null || item.getType() == 2) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(PropertyKeys.decode("", ""), item);
        DialogLauncher.INSTANCE.addFragment(this, GalleryPreviewFragment.class, bundle, R.id.fullScreenContainer, true, false);
        return true;
    }

    public final void selectFolderView(View selectedView) {
        ActivityChooseBinding vb = getVb();
        // Exactly one of the three tabs ends up selected. The arrow is white only while the folder
        // button is the selected tab.
        vb.btnChooseFolder.setSelected(selectedView == vb.btnChooseFolder);
        vb.icArrow.setColorFilter(getColor(selectedView == vb.btnChooseFolder ? R.color.white : R.color.app_main_gray_color));
        vb.folderRecent.setSelected(selectedView == vb.folderRecent);
        vb.folderPortrait.setSelected(selectedView == vb.folderPortrait);
    }

    public final void setFolderName(String folderName) {
        // An empty name leaves the previous label. Only the last path segment is shown, and the
        // marker name is replaced by the localized recents label.
        if (TextUtils.isEmpty(folderName)) {
            return;
        }
        String mediaName = new File(folderName).getName();
        if (mediaName.equalsIgnoreCase(PropertyKeys.decode("", ""))) {
            mediaName = getString(R.string.faceapp_common_recents);
        }
        getVb().photoFolder.setText(mediaName);
    }

    /** Shows a folder's photos; the camera cell goes before the first real photo of the recent photos. */
    public final void showFolder(String folderName, List<MediaInfo> mediaList) {
        ActivityChooseBinding vb = getVb();
        vb.recyclerPhotoList.scrollToPosition(0);
        // A null list leaves the adapter untouched but still updates the empty view below.
        if (mediaList != null) {
            ArrayList<MediaInfo> withCamera = new ArrayList<>(mediaList);
            // The camera cell is added only with full storage permission and for the marked folder
            // name. Example: [x (marker-prefixed), a, b] becomes [x, camera, a, b]. When no item
            // qualifies, the cell goes at the end.
            if (StoragePermissionHelper.PermissionChecks.INSTANCE.hasStoragePermission(this)
                    && PropertyKeys.decode("", "").equals(folderName)) {
                int index = -1;
                for (int i = 0; i < withCamera.size(); i++) {
                    String path = withCamera.get(i).getPath();
                    if (path != null && path.length() > 0 && !path.startsWith(PropertyKeys.decode("", ""))) {
                        index = i;
                        break;
                    }
                }
                MediaInfo camera = new MediaInfo();
                camera.setPath(PropertyKeys.decode("", ""));
                camera.setType(2);
                withCamera.add(index != -1 ? index : withCamera.size(), camera);
            }
            this.galleryAdapter.setMediaData(withCamera, folderName);
        }
        // The no-recent message shows only while the recent tab is selected and its list is null
        // or empty.
        ViewUtils.setVisible(vb.llNoRecent, vb.folderRecent.isSelected() && (mediaList == null || mediaList.isEmpty()));
    }

    /** Moves the gallery sheet between open (0) and closed (1); the dim background goes once it is closed. */
    public final void animateGallery(float from, float to, boolean visible) {
        if (visible) {
            ViewUtils.setVisible(getVb().flBg, true);
        }
        // Each frame goes to ViewAnimUpdater, and AnimatorVisibilityListener handles the end of
        // the run. The background is made visible before starting so it is already there while the
        // sheet opens.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ViewAnimUpdater(this, 0));
        animator.addListener(new AnimatorVisibilityListener(this, visible));
        animator.setDuration(300L);
        animator.start();
    }

    @Override
    public final void onItemChanged(PickerData mediaFolder) {
        // A null folder is ignored. Otherwise the label and grid switch to the folder, and its
        // name is stored as the last folder.
        if (mediaFolder != null) {
            setFolderName(mediaFolder.getName());
            showFolder(mediaFolder.getName(), mediaFolder.getImages());
            SettingsStore.INSTANCE.put((Preferences.Key) SettingsStore.Keys.INSTANCE.getLastFolderKey().getValue(),
                    mediaFolder.getName());
        }
    }

    @Override
    public final void onClassifyReset() {
        getVb().icArrow.setImageResource(R.drawable.ic_arrow_down);
    }

    /**
     * Only acts while the dropdown is visible, so calling it from the tab handlers is harmless
     * when it is already closed.
     */
    private void hideMediaFolders() {
        ActivityChooseBinding vb = getVb();
        if (vb.mediaFoldersView.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisible(vb.mediaFoldersView, false);
            vb.icArrow.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    @Override
    public final void onClick(View v) {
        ActivityChooseBinding vb = getVb();
        if (v == vb.iconBack) {
            finish();
        } else if (v == vb.btnCamera) {
            Analytics.logEvent(this, PageType.SelectClick, PropertyKeys.decode("", ""), true);
            // The capture URI is kept now so onActivityResult (request 1) can find the photo, or
            // delete it on cancel.
            this.captureUri = PhotoFileHelper.INSTANCE.startCameraCapture(this, 1);
        } else if (v == vb.iconPro) {
            Bundle bundle = new Bundle();
            bundle.putString(PropertyKeys.decode("", ""), PropertyKeys.decode("", ""));
            DialogLauncher.INSTANCE.addFragmentWithAnim(getSupportFragmentManager(), this, app.subscribe.SubscribeProFragment2.class,
                    bundle, R.id.fullScreenFragmentForPro, null, null, true);
        } else if (v == vb.tvGoSetting) {
            // Opens this app's system settings page, the only way left once permission can no
            // longer be requested.
            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)));
        } else if (v == vb.btnChooseFolder) {
            this.galleryAdapter.isRecentSelected = false;
            // The first tap on the folder button selects that tab and shows the current dropdown
            // folder. Later taps open or close the dropdown and flip the arrow.
            if (vb.btnChooseFolder.isSelected()) {
                if (vb.mediaFoldersView.getVisibility() != View.VISIBLE) {
                    ViewUtils.setVisible(vb.mediaFoldersView, true);
                    vb.icArrow.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    hideMediaFolders();
                }
            } else {
                Analytics.logEvent(this, PageType.SelectClick, PropertyKeys.decode("", ""), true);
                selectFolderView(vb.btnChooseFolder);
                PickerData folder = vb.mediaFoldersView.getMDropListCurData();
                if (folder != null) {
                    onItemChanged(folder);
                }
            }
        } else if (v == vb.folderRecent) {
            // Tapping the tab that is already selected does nothing, so the list does not reload
            // and no duplicate event is logged.
            if (vb.folderRecent.isSelected()) {
                return;
            }
            this.galleryAdapter.isRecentSelected = true;
            Analytics.logEvent(this, PageType.SelectClick, PropertyKeys.decode("", ""), true);
            selectFolderView(vb.folderRecent);
            PickerData recent = vb.mediaFoldersView.getMRecentData();
            showFolder(recent != null ? recent.getName() : "", recent != null ? recent.getImages() : new ArrayList<>());
            hideMediaFolders();
        } else if (v == vb.folderPortrait) {
            if (vb.folderPortrait.isSelected()) {
                return;
            }
            this.galleryAdapter.isRecentSelected = false;
            Analytics.logEvent(this, PageType.SelectClick, PropertyKeys.decode("", ""), true);
            selectFolderView(vb.folderPortrait);
            PickerData portrait = vb.mediaFoldersView.getMPortraitData();
            // Without portrait folder data the tab shows selectedItems, and the no-face view
            // appears when that list is empty too.
            showFolder(portrait != null ? portrait.getName() : "", portrait != null ? portrait.getImages() : this.selectedItems);
            ViewUtils.setVisible(vb.llNoFace, this.selectedItems.isEmpty() && portrait == null);
            hideMediaFolders();
        }
    }
}
