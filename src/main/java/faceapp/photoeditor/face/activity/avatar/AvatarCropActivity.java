/*
 * Lets the user crop a chosen photo for avatar creation, pick an aspect ratio and start generation
 * through the avatar view model. onCreate reads the photo item from the intent, loads it into the
 * crop view model, wires the click listeners and observes reward-ad events; with no item it shows
 * a toast and leaves through navigateToTarget. Confirm crops a copy of the bitmap and stores it in
 * the shared photo holder. It then shows a reward ad, opens the pro page or calls commitCrop.
 * Reward completion, through onChanged or the flag checked in onResume, also reaches commitCrop,
 * which drives the progress fragment and hands the first crop request to the view model.
 */
package faceapp.photoeditor.face.activity.avatar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;

import faceapp.photoeditor.face.activity.BannerPhotoActivity;
import faceapp.photoeditor.face.activity.ChoosePhotoActivity;
import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;

import unnamed.ActivityAvatarCropBinding;
import unnamed.ActivityListener;
import unnamed.ActivityRunnable;
import unnamed.AppConfig;
import unnamed.AvatarProgressFragment;
import unnamed.AvatarViewModel;
import unnamed.BackPressedCallback;
import unnamed.BaseActivity;
import unnamed.BitmapUtils;
import unnamed.CoroutineLauncher;
import unnamed.CropActivityAction;
import unnamed.CropActivityTask;
import unnamed.CropFilter;
import unnamed.CropRequest;
import unnamed.CropViewModel;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils;
import unnamed.FragmentNavigator;
import androidx.viewbinding.ViewBinding;
import unnamed.LazyValue;
import unnamed.LogUtils;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.NoticeDialog;
import unnamed.PhotoItem;
import unnamed.PreferenceKeys;
import unnamed.PreferenceValue;
import unnamed.PrefsHelper;
import unnamed.ProgressFinishTask;
import unnamed.PropertyKeys;
import unnamed.RandomUtils;
import unnamed.RewardAdHelper;
import app.face.coroutines.FormatArgs;
import unnamed.RewardState;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.ViewUtils;
import unnamed.AvatarCropRunnable;

public final class AvatarCropActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Returned by getTAG and used as the log tag in onCreate.
     */
    public final String tag = PropertyKeys.get("", "");
    public final boolean hideNavigation = true;
    /**
     * Photo passed in through the intent; when it is null, onCreate shows a toast and navigates
     * away instead of building the screen.
     */
    public PhotoItem pendingItem;
    /**
     * Each lazy value wraps a CropActivityAction whose byte selects what it produces; the value is
     * built on the first getValue call.
     */
    public final LazyValue appConfigLazy = new LazyValue(new CropActivityAction(this, (byte) 1));
    /**
     * Built on the first commitCrop with a single request; later commits reuse element 0 rather
     * than rebuilding it.
     */
    public ArrayList<CropRequest> cropResults;
    /**
     * Read from preferences in onCreate with a default of 3; onChanged compares it with
     * attemptCount.
     */
    public int limit;
    /**
     * Incremented each time confirm starts a reward ad, never reset in this class.
     */
    public int attemptCount;
    public final LazyValue cropViewModelLazy = new LazyValue(new CropActivityAction(this, (byte) 2));
    /**
     * Cast to RewardAdHelper wherever it is used; its events reach onChanged, and its rewardCode
     * and show drive the ad flow.
     */
    public final LazyValue filterViewModelLazy = new LazyValue(new CropActivityAction(this, (byte) 3));
    /**
     * Last value passed to updateProgress, recorded whether or not a fragment was updated.
     */
    public int progress;
    /**
     * Selected ratio; set by the ratio buttons and onProObserve, kept across instance state and
     * placed into the CropRequest.
     */
    public String ratioName = PropertyKeys.get("", "");
    public String defaultName = PropertyKeys.get("", "");
    /**
     * Supplies the file name for CropRequest and startCrop; ratioLazy supplies the CropRequest's
     * third argument.
     */
    public final LazyValue fileNameLazy = new LazyValue(new CropActivityAction(this, (byte) 4));
    public final LazyValue ratioLazy = new LazyValue(new CropActivityAction(this, (byte) 5));
    /**
     * A value of 3 marks the mode that skips reward ads and hides the pro button and tip.
     */
    public final LazyValue modeLazy = new LazyValue(new CropActivityAction(this, (byte) 6));
    /**
     * Progress fragment created lazily by updateProgress; cleared in onDestroy.
     */
    public AvatarProgressFragment proDialog;
    /**
     * Set when the premium ratio is tapped without pro, so onProObserve can select it once pro
     * becomes true; it also picks the paywall bundle value.
     */
    public boolean pendingPro;
    /**
     * Only cleared in onDestroy, together with proDialog.
     */
    public NoticeDialog cachedDialog;

    /**
     * z switches the label to watch-again and allows proTip; z2 is the busy state that hides both
     * tips and shows the progress bar. For example (false, true) while an ad loads shows only the
     * progress bar.
     */
    public final void setBottomState(boolean z, boolean z2) {
        ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).tvTip, !z2);
        ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).proTip, z && !z2);
        ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).progressBar, z2);
        ((ActivityAvatarCropBinding) getVb()).tvTip.setText(getString(z ? faceapp.photoeditor.face.R.string.avatar_watch_again : faceapp.photoeditor.face.R.string.avatar_create));
    }

    /**
     * Unchecks all four ratio buttons before checking the given one, so exactly one stays
     * selected.
     */
    public final void selectRatio(AppCompatCheckedTextView appCompatCheckedTextView) {
        ((ActivityAvatarCropBinding) getVb()).ratioOriginal.setChecked(false);
        ((ActivityAvatarCropBinding) getVb()).ratioSquare.setChecked(false);
        ((ActivityAvatarCropBinding) getVb()).ratioPortrait.setChecked(false);
        ((ActivityAvatarCropBinding) getVb()).ratioPremium.setChecked(false);
        appCompatCheckedTextView.setChecked(true);
    }

    public final CropViewModel getCropViewModel() {
        // Shared with the crop view; its photoHolder holds the bitmap and the source used by
        // commitCrop and the progress fragment.
        return (CropViewModel) this.cropViewModelLazy.getValue();
    }

    @Override
    public final boolean getHideNavigationBar() {
        return this.hideNavigation;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final ViewBinding getVB() {
        ActivityAvatarCropBinding binding = ActivityAvatarCropBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final Class getVMClass() {
        return AvatarViewModel.class;
    }

    /**
     * Returns to photo selection: BannerPhotoActivity when the int extra equals 1, otherwise
     * ChoosePhotoActivity, copying the string and int extras only when the string extra is
     * present.
     */
    public final void navigateToTarget() {
        this.appConfigLazy.getValue();
        final String string = AppConfig.TAG;
        System.currentTimeMillis();
        // Any exception from building or starting the intent is logged, and this activity is then
        // not finished by this block.
        try {
            Class<?> cls = getIntent().getIntExtra(PropertyKeys.get("", ""), -1) == 1 ? BannerPhotoActivity.class : ChoosePhotoActivity.class;
            Intent intent = new Intent(this, cls);
            if (getIntent().hasExtra(PropertyKeys.get("", ""))) {
                intent.putExtra(PropertyKeys.get("", ""), getIntent().getStringExtra(PropertyKeys.get("", "")));
                intent.putExtra(PropertyKeys.get("", ""), getIntent().getIntExtra(PropertyKeys.get("", ""), -1));
            }
            startActivity(intent);
            finish();
            Logger2.log(string, PropertyKeys.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.appendAndLog(new StringBuilder(PropertyKeys.get("", "")), e.getMessage(), string);
        }
        // Posted on the UI thread after either path, success or failure.
        runOnUiThread(new AvatarCropRunnable(this, (byte) 10));
    }

    @Override
    public final void onChanged(FormatArgs eventData) {
        int i = eventData.code;
        if (i == ((RewardAdHelper) this.filterViewModelLazy.getValue()).rewardCode) {
            if (this.limit <= this.attemptCount) {
                setBottomState(true, false);
                commitCrop();
                return;
            }
            setBottomState(false, false);
            ((ActivityAvatarCropBinding) getVb()).tvTip.setText(getString(faceapp.photoeditor.face.R.string.avatar_create));
            return;
        }
        byte status = ((RewardAdHelper) this.filterViewModelLazy.getValue()).status;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ((ActivityAvatarCropBinding) getVb()).btnBack.getId()) {
            finish();
            return;
        }
        if (id == ((ActivityAvatarCropBinding) getVb()).btnConfirm.getId()) {
            // Without network only the dialog is shown; nothing is cropped or counted.
            if (!DeviceUtils.isNetworkAvailable(this)) {
                UiUtils.showNetworkDialog(this, new CropActivityAction(this, (byte) 0));
                return;
            }
            Bitmap source = getCropViewModel().photoHolder.getBitmap();
            // Nothing happens on confirm when the holder has no valid bitmap.
            if (BitmapUtils.isValid(source)) {
                // Crops a copy so the untouched source stays available as the fallback further
                // down.
                Bitmap cropped = UiUtils.copyBitmap(source);
                CropFilter cropFilter = ((ActivityAvatarCropBinding) getVb()).cropView.getCropFilter();
                String filterTag = CropFilter.TAG;
                // Apply the crop matrix and rectangle to the copy; on failure the copy is used as it is
                crop:
                {
                    // Cropping is skipped for an identity filter: left and top 0, both ratios 1
                    // and an identity matrix.
                    if ((cropFilter.left != 0.0f || cropFilter.top != 0.0f || cropFilter.widthRatio != 1.0f || cropFilter.heightRatio != 1.0f
                            || !cropFilter.matrix.isIdentity()) && BitmapUtils.isValid(cropped)) {
                        // Non-positive ratios are reported as an error and the copy is kept
                        // unchanged.
                        if (!(cropFilter.widthRatio <= 0.0f) && !(cropFilter.heightRatio <= 0.0f)) {
                            // The matrix is applied at full size first, so the fractional
                            // rectangle is measured on the transformed bitmap.
                            cropped = BitmapUtils.transform(cropped, cropFilter.matrix, cropped.getWidth(), cropped.getHeight());
                            // Fractions scale to pixels with truncation: a 1000x800 bitmap with
                            // left 0.1, top 0.25 and both ratios 0.5 gives offset 100,200 and size
                            // 500x400.
                            int width = (int) (cropped.getWidth() * cropFilter.left);
                            int height = (int) (cropped.getHeight() * cropFilter.top);
                            int width2 = (int) (cropped.getWidth() * cropFilter.widthRatio);
                            int height2 = (int) (cropped.getHeight() * cropFilter.heightRatio);
                            StringBuilder sb = new StringBuilder(PropertyKeys.get("", ""));
                            LogUtils.appendPair(sb, width, "", "", height);
                            LogUtils.appendValue(width2, "", "", sb);
                            Logger2.log(filterTag, sb.append(PropertyKeys.get("", "")).append(height2).toString());
                            // Sizes that truncate to zero skip the cut and keep the transformed
                            // bitmap.
                            if (width2 > 0 && height2 > 0) {
                                Bitmap target;
                                try {
                                    // Tries full-colour ARGB_8888; after an OutOfMemoryError it
                                    // requests GC and retries with RGB_565, half the bytes per
                                    // pixel. A second failure leaves the block with the
                                    // transformed bitmap.
                                    target = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
                                } catch (OutOfMemoryError e) {
                                    Logger2.log(filterTag, new StringBuilder(PropertyKeys.get("", "")).append(e).toString());
                                    System.gc();
                                    try {
                                        target = Bitmap.createBitmap(width2, height2, Bitmap.Config.RGB_565);
                                    } catch (OutOfMemoryError e2) {
                                        Logger2.log(filterTag, new StringBuilder(PropertyKeys.get("", "")).append(e2).toString());
                                        break crop;
                                    }
                                }
                                Canvas canvas = new Canvas(target);
                                Paint paint = new Paint();
                                paint.setAntiAlias(true);
                                paint.setFilterBitmap(true);
                                // Drawing at the negative offset moves the crop rectangle to the
                                // target's origin; everything outside the target is clipped.
                                canvas.drawBitmap(cropped, (float) (-width), (float) (-height), paint);
                                // The transformed bitmap is recycled once drawn, since only the
                                // target is kept.
                                cropped.recycle();
                                cropped = target;
                            }
                        } else {
                            LoginState.report(new IllegalArgumentException(PropertyKeys.get("", "")));
                        }
                    }
                }
                // Falls back to the original source if the crop left no valid bitmap.
                if (BitmapUtils.isValid(cropped)) {
                    getCropViewModel().photoHolder.setBitmap(cropped);
                } else {
                    getCropViewModel().photoHolder.setBitmap(source);
                }
                // Non-pro users outside mode 3 pay with a reward ad: the attempt is counted, the
                // bar goes busy and the ad is shown, with completion arriving in onChanged or
                // onResume.
                if (((Number) this.modeLazy.getValue()).intValue() != 3 && !SettingsStore.INSTANCE.isPro()) {
                    this.attemptCount++;
                    setBottomState(false, true);
                    RewardAdHelper rewardAdHelper = (RewardAdHelper) this.filterViewModelLazy.getValue();
                    rewardAdHelper.show(this, null);
                } else {
                    PreferenceValue preferenceValue = (PreferenceValue) PreferenceKeys.avatarCropFlag.getValue();
                    // In the no-ad branch, a non-pro user whose flag reads false is sent to the
                    // pro page instead of committing.
                    if (!SettingsStore.getFlag(preferenceValue, true) && !SettingsStore.INSTANCE.isPro()) {
                        Bundle bundle = new Bundle();
                        bundle.putString(PropertyKeys.get("", ""), PropertyKeys.get("", ""));
                        FragmentNavigator.openProPage(this, bundle, false, true);
                    } else {
                        commitCrop();
                    }
                }
            }
        } else {
            if (id == ((ActivityAvatarCropBinding) getVb()).btnPro.getId()) {
                // Clears pendingPro so the paywall gets the plain pro-button value and a later
                // purchase does not auto-select premium.
                this.pendingPro = false;
                openPaywall();
                return;
            }
            if (id == ((ActivityAvatarCropBinding) getVb()).ratioOriginal.getId()) {
                this.ratioName = PropertyKeys.get("", "");
                ((ActivityAvatarCropBinding) getVb()).cropView.setMRatioName(PropertyKeys.get("", ""));
                selectRatio(((ActivityAvatarCropBinding) getVb()).ratioOriginal);
                return;
            }
            if (id == ((ActivityAvatarCropBinding) getVb()).ratioSquare.getId()) {
                this.ratioName = PropertyKeys.get("", "");
                ((ActivityAvatarCropBinding) getVb()).cropView.setMRatioName(PropertyKeys.get("", ""));
                selectRatio(((ActivityAvatarCropBinding) getVb()).ratioSquare);
                return;
            }
            if (id == ((ActivityAvatarCropBinding) getVb()).ratioPortrait.getId()) {
                this.ratioName = PropertyKeys.get("", "");
                ((ActivityAvatarCropBinding) getVb()).cropView.setMRatioName(PropertyKeys.get("", ""));
                selectRatio(((ActivityAvatarCropBinding) getVb()).ratioPortrait);
                return;
            }
            if (id == ((ActivityAvatarCropBinding) getVb()).ratioPremium.getId()) {
                // Without pro the selection is deferred: pendingPro is set and onProObserve
                // completes it after purchase.
                if (!SettingsStore.INSTANCE.isPro()) {
                    this.pendingPro = true;
                    openPaywall();
                    return;
                }
                this.ratioName = PropertyKeys.get("", "");
                ((ActivityAvatarCropBinding) getVb()).cropView.setMRatioName(PropertyKeys.get("", ""));
                selectRatio(((ActivityAvatarCropBinding) getVb()).ratioPremium);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.pendingItem = (PhotoItem) getIntent().getParcelableExtra(PropertyKeys.get("", ""));
        Logger2.log(this.tag, PropertyKeys.get("", "") + this.pendingItem);
        // Attempt limit from preferences, defaulting to 3.
        this.limit = PrefsHelper.getInt(LoginState.prefs, null, PropertyKeys.get("", ""), 3);
        String str = this.tag;
        float screenWidth = DeviceInfo.getScreenWidthDp();
        float screenHeight = DeviceInfo.getScreenHeightDp();
        long freeMemory = DeviceInfo.getAvailableMemory(this);
        Logger2.log(str, PropertyKeys.get("", "") + screenWidth + PropertyKeys.get("", "") + screenHeight + PropertyKeys.get("", "") + freeMemory);
        // Without a photo the rest of setup is skipped, so no listeners or observers are
        // registered.
        if (this.pendingItem == null) {
            final String string = getString(faceapp.photoeditor.face.R.string.face_not_found);
            ToastUtils.show(3000, string);
            navigateToTarget();
            return;
        }
        ((RewardAdHelper) this.filterViewModelLazy.getValue()).events.observe(this, this);
        AppCompatImageView ivPro = ((ActivityAvatarCropBinding) getVb()).ivPro;
        ViewUtils.setVisible(ivPro, !SettingsStore.INSTANCE.isPro());
        int fixedMode;
        // fixedMode 1 for mode 3 hides the pro button and pro tip; in that mode freeTip appears
        // when the flag is false and the user is not pro.
        if (((Number) this.modeLazy.getValue()).intValue() == 3) {
            fixedMode = 1;
        } else {
            fixedMode = 0;
        }
        ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).btnPro, fixedMode == 0 && !SettingsStore.INSTANCE.isPro());
        ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).proTip, fixedMode == 0 && !SettingsStore.INSTANCE.isPro());
        if (fixedMode != 0) {
            if (!SettingsStore.getFlag((PreferenceValue) PreferenceKeys.avatarCropFlag.getValue(), true) && !SettingsStore.INSTANCE.isPro()) {
                ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).freeTip, true);
            }
        }
        // The photo must be loaded into the crop view model before confirm reads its bitmap and
        // source.
        getCropViewModel().load(this, this.pendingItem);
        CoroutineLauncher.launch(StringUtils.getScope(this), null, new CropActivityTask(this, null, (byte) 2), 3);
        ViewUtils.setClickListeners(this, ((ActivityAvatarCropBinding) getVb()).btnBack, ((ActivityAvatarCropBinding) getVb()).btnConfirm, ((ActivityAvatarCropBinding) getVb()).btnPro);
        ViewUtils.setClickListeners(this, ((ActivityAvatarCropBinding) getVb()).ratioOriginal, ((ActivityAvatarCropBinding) getVb()).ratioSquare, ((ActivityAvatarCropBinding) getVb()).ratioPortrait, ((ActivityAvatarCropBinding) getVb()).ratioPremium);
        // Back presses go to the registered callback rather than straight to the default handling.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, (byte) 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops dialog references so they are not held after the activity ends.
        this.proDialog = null;
        this.cachedDialog = null;
    }

    @Override
    public final void onProObserve(Boolean bool) {
        // Only TRUE hides the pro UI; null or false leaves it as it is.
        if (StringUtils.areEqual(bool, Boolean.TRUE)) {
            ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).ivPro, false);
            ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).btnPro, false);
            ViewUtils.setVisible(((ActivityAvatarCropBinding) getVb()).proTip, false);
            // Completes a premium ratio tap that was deferred to the paywall.
            if (this.pendingPro) {
                this.pendingPro = false;
                this.ratioName = PropertyKeys.get("", "");
                ((ActivityAvatarCropBinding) getVb()).cropView.setMRatioName(PropertyKeys.get("", ""));
                selectRatio(((ActivityAvatarCropBinding) getVb()).ratioPremium);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing keys restore the default values; defaultName also falls back when the stored
        // string is null.
        String string = savedInstanceState.getString(PropertyKeys.get("", ""), PropertyKeys.get("", ""));
        this.ratioName = string;
        String string2 = savedInstanceState.getString(PropertyKeys.get("", ""), PropertyKeys.get("", ""));
        this.defaultName = string2 == null ? PropertyKeys.get("", "") : string2;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Static flag consumed once here, so a reward finished while the activity was in the
        // background commits the crop on return.
        if (RewardState.rewarded) {
            RewardState.rewarded = false;
            setBottomState(true, false);
            commitCrop();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PropertyKeys.get("", ""), this.ratioName);
        outState.putString(PropertyKeys.get("", ""), this.defaultName);
    }

    public final void commitCrop() {
        // A random start between 5 and 9 stays below 10, so the first call creates the progress
        // fragment.
        updateProgress(this, RandomUtils.nextInt(5, 9));
        // The list is built only when null, so a ratio changed after the first commit does not
        // reach later requests.
        if (this.cropResults == null) {
            ArrayList<CropRequest> arrayList = new ArrayList<>();
            arrayList.add(new CropRequest(this.ratioName, (String) this.fileNameLazy.getValue(), (String) this.ratioLazy.getValue()));
            ArrayList<CropRequest> arrayList2 = this.cropResults;
            if (arrayList2 != null) {
                arrayList2.clear();
            }
            this.cropResults = new ArrayList<>(arrayList);
        }
        AvatarViewModel vm = (AvatarViewModel) getVm();
        String str = (String) this.fileNameLazy.getValue();
        ArrayList<CropRequest> arrayList3 = this.cropResults;
        Object obj = arrayList3.get(0);
        // Starts generation with the file name, the first request and the holder's source.
        AvatarViewModel.startCrop(vm, str, (CropRequest) obj, getCropViewModel().photoHolder.getSource());
    }

    // Shows the progress fragment on first call, then advances it; at 100 the finishing task is launched
    public static void updateProgress(AvatarCropActivity activity, int i) {
        AvatarProgressFragment dialog = activity.proDialog;
        // With no fragment, values of 10 or more are only recorded. With a fragment, a value is
        // applied when above the current one and below 100; 100 or more is applied and launches
        // the finishing task. Smaller or equal values are ignored.
        if (dialog != null || i >= 10) {
            if (dialog != null && dialog.isActive()) {
                int current = dialog.progress;
                if (current < i && i < 100) {
                    dialog.setProgress(i);
                } else if (i > 99) {
                    dialog.setProgress(i);
                    CoroutineLauncher.launch(StringUtils.getScope(dialog), null, new ProgressFinishTask(dialog, null, (byte) 1), 3);
                }
            }
        } else if (!activity.isFinishing() && !activity.isDestroyed() && activity.proDialog == null) {
            AvatarProgressFragment newDialog = new AvatarProgressFragment();
            newDialog.source = activity.getCropViewModel().photoHolder.getSource();
            newDialog.label = PropertyKeys.get("", "");
            newDialog.listener = new ActivityListener(activity, (byte) 7);
            activity.proDialog = newDialog;
            // Added into the full-screen container; the listener routes its callbacks back to this
            // activity.
            FragmentNavigator.addFragment(activity, newDialog, AvatarProgressFragment.class, R.id.full_screen_fragment_for_pro, false, true);
            AvatarProgressFragment shownDialog = activity.proDialog;
            if (shownDialog != null) {
                shownDialog.setProgress(i);
            }
        }
        activity.progress = i;
    }

    public final void openPaywall() {
        Bundle bundle = new Bundle();
        // The bundle value tells the paywall whether it was opened from the premium ratio or from
        // the pro button.
        bundle.putString(PropertyKeys.get("", ""), this.pendingPro ? PropertyKeys.get("", "") : PropertyKeys.get("", ""));
        FragmentNavigator.openProPage(this, bundle, false, true);
    }
}
