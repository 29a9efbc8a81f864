/*
 * Lets the user apply a chosen clothing item to a copy of the shared edit-session bitmap, with
 * items locked by pro status, a rewarded ad or a remote flag. onCreate copies the session bitmap,
 * writes it to a cache file whose path survives recreation through the saved state, shows lock
 * badges based on the current item's type, and launches a lifecycle-scoped job. The apply click, a
 * matching ad event (onChanged), pro turning on (onProObserve) and a pending reward seen in
 * onResume all end in applySelection, which passes the item's resource key and id to the view
 * model. The progress fragment, pending task and bitmap are released in onDestroy.
 */
package faceapp.photoeditor.face.activity.cloth;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.io.File;
import java.util.UUID;

import unnamed.ActivityBackCallback;
import unnamed.ActivityClothSelectBinding;
import unnamed.ActivityJob;
import unnamed.ActivityListener;
import unnamed.ActivityTask;
import app.face.coroutines.FormatArgs;
import unnamed.AdState;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.Binding;
import unnamed.BitmapCache;
import unnamed.BitmapUtils;
import unnamed.ClothItem;
import unnamed.ClothSelectAction;
import unnamed.ClothSelectViewModel;
import unnamed.CommonUtils;
import unnamed.ConfigKeys;
import unnamed.CoroutineLauncher;
import unnamed.EditSession;
import unnamed.FileStore;
import unnamed.ActivityHelper;
import unnamed.LazyValue;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.Prefs;
import unnamed.PrefsReader;
import unnamed.ProgressFragment;
import unnamed.RandomUtils;
import unnamed.RemoteFlag;
import unnamed.RewardAdLoader;
import unnamed.StringCodec;
import unnamed.TaskHandle;
import unnamed.ViewUtils;

public final class ClothSelectActivity extends BaseActivity implements View.OnClickListener {

    public static final int initialValue = 0;
    public final String tag = StringCodec.decode("", "");
    /**
     * Built on first access by ClothSelectAction selector 0; the code casts it to RewardAdLoader,
     * shows the reward ad through it, and matches its adKey against incoming events in onChanged.
     */
    public final LazyValue proState;
    public final LazyValue secondaryLazy;
    /**
     * Read from prefs in onCreate with a default of 3, and compared with usageCount when an ad
     * event arrives.
     */
    public int quota;
    public Bitmap bitmap;
    /**
     * Stays empty until onCreate saves the bitmap copy; updateProgress loads a preview only when
     * this is non-empty.
     */
    public String cachePath;
    /**
     * Raised once each time a non-pro user taps apply on a type-1 item, before the ad is shown.
     */
    public int usageCount;
    public final LazyValue currentItemLazy;
    /**
     * Highest value accepted by updateProgress; each new apply run resets it to 0 so its start
     * value is accepted again.
     */
    public int progress;
    public ProgressFragment fullScreenFragment;
    /**
     * Set when a type-3 item sends the user to the pro screen; onProObserve clears it and resumes
     * the apply once pro becomes true.
     */
    public boolean waitingForPro;
    public TaskHandle pendingTask;
    public final boolean hideNavigationBar;

    public ClothSelectActivity() {
        this.proState = new LazyValue(new ClothSelectAction(this, (byte) 0));
        this.secondaryLazy = new LazyValue(new ClothSelectAction(this, (byte) 1));
        this.cachePath = "";
        this.currentItemLazy = new LazyValue(new ClothSelectAction(this, (byte) 2));
        this.hideNavigationBar = true;
    }

    // Raises the progress shown in the full-screen progress fragment, creating the fragment on first use.
    public static void updateProgress(ClothSelectActivity activity, int progress) {
        // Values below the current progress are ignored, so the bar never moves back: after 30, a
        // call with 20 changes nothing.
        if (activity.progress <= progress) {
            activity.progress = progress;
            ProgressFragment current = activity.fullScreenFragment;
            // A fragment is created only when none exists and the value is below 10, meaning at
            // the start of a run; a later, higher value with no fragment shown is stored but
            // displays nothing.
            if (current == null && progress < 10) {
                Integer startProgress = RandomUtils.between(5, 9);
                // Fragment transactions are not allowed once the activity is finishing, destroyed
                // or has saved its state, so the fragment is skipped in those cases.
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.getSupportFragmentManager().isStateSaved()
                        && activity.fullScreenFragment == null) {
                    String cachePath = activity.cachePath;
                    Bitmap preview = cachePath.length() > 0 ? BitmapCache.load(cachePath) : null;
                    ProgressFragment fragment = new ProgressFragment();
                    fragment.previewBitmap = preview;
                    fragment.title = activity.getString(faceapp.photoeditor.face.R.string.cloth_progress_title);
                    fragment.message = StringCodec.decode("", "");
                    fragment.cancelListener = new ActivityListener(activity, (byte) 13);
                    activity.fullScreenFragment = fragment;
                    // The new fragment starts at the random startProgress, not at the value passed
                    // in.
                    Navigator.showFragment(activity, fragment, ProgressFragment.class, R.id.full_screen_fragment_for_pro, false, true);
                    ProgressFragment shown = activity.fullScreenFragment;
                    if (shown != null) {
                        shown.setProgress(startProgress);
                    }
                }
            } else if (current != null) {
                // With a fragment already shown, every accepted value is forwarded to it.
                current.setProgress(progress);
            }
        }
    }

    @Override
    public final boolean getHideNavigationBar() {
        return this.hideNavigationBar;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final Binding getVB() {
        ActivityClothSelectBinding z = ActivityClothSelectBinding.inflate(
                getLayoutInflater());
        return z;
    }

    @Override
    public final Class getVMClass() {
        return ClothSelectViewModel.class;
    }

    public final ClothItem getCurrentItem() {
        return (ClothItem) this.currentItemLazy.getValue();
    }

    @Override
    public final void onChanged(FormatArgs version) {
        // Only events whose code equals the reward loader's adKey are handled. With quota 3 and
        // usageCount 3, the button switches to the buy-pro state and the selection is applied;
        // with usageCount 2 the button shows the free-use label instead.
        if (version.code == ((RewardAdLoader) this.proState.getValue()).adKey) {
            if (this.quota <= this.usageCount) {
                updateButtonState(true, false);
                applySelection();
            } else {
                updateButtonState(false, false);
                ((ActivityClothSelectBinding) getVb()).applyText.setText(getString(R.string.vip_free_use));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ((ActivityClothSelectBinding) getVb()).backButton.getId()) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view.getId() == ((ActivityClothSelectBinding) getVb()).applyButton.getId()) {
            ClothItem currentItem = getCurrentItem();
            if (currentItem != null) {
                boolean pro = AppConfig.INSTANCE.isPro();
                int type = currentItem.type;
                // Non-pro users on a type-1 item pay with a rewarded ad: usage is counted, the
                // button swaps its text for the loading view, and the ad is shown; the apply then
                // continues from onChanged.
                if (!pro && type == 1) {
                    this.usageCount++;
                    updateButtonState(false, true);
                    RewardAdLoader proStateVM = (RewardAdLoader) this.proState.getValue();
                    proStateVM.show(this, null);
                    return;
                }

                // For a type-3 item the remote flag, defaulting to true, decides whether the item
                // is free; when it is false the user goes to the pro screen and waitingForPro lets
                // onProObserve finish the apply.
                if (!pro && type == 3) {
                    boolean isDrawUnlockedByAd = AppConfig.getFlag((RemoteFlag) ConfigKeys.clothUnlockFlag.getValue(), true);
                    if (!isDrawUnlockedByAd) {
                        this.waitingForPro = true;
                        Bundle params = new Bundle();
                        params.putString(StringCodec.decode("", ""), StringCodec.decode("", ""));
                        Navigator.openPro(Navigator.INSTANCE, this, params);
                        return;
                    }
                }

                // Progress is reset so the guard in updateProgress accepts the random start value
                // and creates the fragment.
                this.progress = 0;
                updateProgress(this, RandomUtils.between(5, 9));
                applySelection();
            }
        } else if (view.getId() == ((ActivityClothSelectBinding) getVb()).proButton.getId()) {
            // Unlike the type-3 path this leaves waitingForPro unset, so buying pro from here does
            // not apply the item by itself.
            Bundle params = new Bundle();
            params.putString(StringCodec.decode("", ""), StringCodec.decode("", ""));
            Navigator.openPro(Navigator.INSTANCE, this, params);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int cloth = PrefsReader.getInt(Prefs.store, null, StringCodec.decode("", ""), 3);
        this.quota = cloth;
        // The screen needs a valid session bitmap and a non-null session source; otherwise it
        // finishes before any view setup.
        if (BitmapUtils.isValid(EditSession.sourceBitmap)) {
            if (EditSession.source == null) {
                finish();
                return;
            }

            // The returned bitmap is what onDestroy recycles.
            this.bitmap = ActivityHelper.copyBitmap(EditSession.sourceBitmap);
            FileStore fileStore = ((ClothSelectViewModel) getVm()).fileStore;
            Bitmap bitmap = this.bitmap;
            // Cache file name is the hash code of a random UUID under the view model's cache
            // directory.
            String path = "" + fileStore.cacheDirPath() + File.separator + UUID.randomUUID().hashCode();
            BitmapCache.save(path, bitmap);
            this.cachePath = path;
            // On recreation the saved path replaces the fresh one, so the preview keeps using the
            // file written before the restart.
            if (savedInstanceState != null) {
                String cachePath = savedInstanceState.getString(StringCodec.decode("", ""), "");
                this.cachePath = cachePath;
            }
            ((ActivityClothSelectBinding) getVb()).previewView.post(new ActivityTask(this, (byte) 19));

            // All pro markers start hidden; only non-pro users get them shown again, depending on
            // the item type.
            ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proIcon, false);
            ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proBadge, false);
            ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proButton, false);

            AppConfig localRemoteConfig = AppConfig.INSTANCE;
            if (!localRemoteConfig.isPro()) {
                ClothItem currentItem = getCurrentItem();
                if (currentItem != null) {
                    int type = currentItem.type;
                    if (type == 1) {
                        ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proIcon, true);
                        ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proBadge, true);
                        ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proButton, true);
                    } else if (type == 3) {
                        boolean isInternationalUnlocked = AppConfig.getFlag((RemoteFlag) ConfigKeys.clothUnlockFlag.getValue(), true);
                        if (!isInternationalUnlocked) {
                            // Type-3 items show only the ad-lock icon, and only when the remote
                            // flag is false.
                            ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).adLockIcon, true);
                        }
                    }
                }
            }

            CoroutineLauncher.launch(CommonUtils.lifecycleScope(this), null, new ActivityJob(this, null, (byte) 27), 3);
            ViewUtils.setOnClickListeners(this, new View[]{((ActivityClothSelectBinding) getVb()).applyButton, ((ActivityClothSelectBinding) getVb()).proButton, ((ActivityClothSelectBinding) getVb()).backButton});
            getOnBackPressedDispatcher().addCallback(this, new ActivityBackCallback(this, (byte) 9));
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The fragment is closed and the pending task cancelled before the bitmap is recycled, so
        // neither uses it after recycling.
        ProgressFragment previous = this.fullScreenFragment;
        if (previous != null) {
            ProgressFragment fragment = previous;
            fragment.close();
        }
        this.fullScreenFragment = null;
        TaskHandle job = this.pendingTask;
        if (job != null) {
            job.cancel();
        }
        this.pendingTask = null;

        this.fullScreenFragment = null;

        BitmapUtils.recycle(bitmap);
        super.onDestroy();
    }

    @Override
    public final void onProObserve(Boolean isPro) {
        // Only a true value acts; null or false leaves the UI as it is.
        if (CommonUtils.isEqual(isPro, Boolean.TRUE)) {
            ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proIcon, false);
            ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proBadge, false);
            ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proButton, false);
            if (this.waitingForPro) {
                this.waitingForPro = false;
                this.progress = 0;
                updateProgress(this, RandomUtils.between(5, 9));
                applySelection();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before applying, so one reward triggers a single apply. Progress is
        // not reset here, so if it already stands above the random value the bar keeps its level.
        if (AdState.pendingReward) {
            AdState.pendingReward = false;
            updateButtonState(true, false);
            updateProgress(this, RandomUtils.between(5, 9));
            applySelection();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the cache path so onCreate can restore it after recreation.
        outState.putString(StringCodec.decode("", ""), this.cachePath);
    }

    public final void applySelection() {
        ClothItem currentItem = getCurrentItem();
        // A null current item makes this a no-op.
        if (currentItem != null) {
            ClothItem item = currentItem;
            // Offline, a network-error prompt is shown with ClothSelectAction selector 3 as its
            // action, and nothing is loaded.
            if (!NetworkUtils.isConnected(this)) {
                ActivityHelper.showNetworkError(this, new ClothSelectAction(this, (byte) 3));
                return;
            }

            ClothSelectViewModel viewModel = (ClothSelectViewModel) getVm();
            viewModel.loadStyle(item.resourceKey, item.itemId);
        }
    }

    /**
     * isBuyPro shows only the loading view and hides the text, icon and badge; otherwise isPro
     * shows icon and badge and picks the buy_pro label. For example, (false, true) from the apply
     * click leaves just the spinner, and (true, false) shows text, icon and badge with buy_pro.
     */
    public final void updateButtonState(boolean isPro, boolean isBuyPro) {
        ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).applyText, !isBuyPro);

        ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proIcon, isPro && !isBuyPro);

        ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).loadingView, isBuyPro);

        ViewUtils.setVisible(((ActivityClothSelectBinding) getVb()).proBadge, isPro && !isBuyPro);

        ((ActivityClothSelectBinding) getVb()).applyText.setText(getString(isPro ? R.string.buy_pro : R.string.vip_free_use));
    }
}
