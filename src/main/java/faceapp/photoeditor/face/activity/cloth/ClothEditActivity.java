/*
 * Hosts a clothing edit screen. onCreate takes the shared bitmap, writes a copy into the
 * ClothViewModel image cache, seeds the EditViewModel item list, registers a network listener and
 * sets up the Compose UI. A simulated progress preview runs while ClothViewModel generates:
 * updateProgress decides when startPreview launches the preview and its tick job, and
 * cancelPreview stops them. onResult applies a finished bitmap and turns the window's secure flag
 * on or off through setFullScreen. Selection, progress and cache state are written in
 * onSaveInstanceState and read back in onCreate, and onDestroy undoes the listener, channel and
 * idle-handler setup.
 */
package faceapp.photoeditor.face.activity.cloth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityClothBinding;
import unnamed.ActivityHelper;
import unnamed.ActivityHolder;
import unnamed.ActivityViewModelLazy;
import unnamed.Analytics;
import unnamed.AppFlags;
import unnamed.AppState;
import unnamed.BackPressedCallback;
import unnamed.BannerSource;
import unnamed.BaseActivity;
import unnamed.BaseDialog;
import unnamed.BaseFragment;
import unnamed.BitmapFileSaver;
import unnamed.BitmapUtils;
import unnamed.CancellableJob;
import unnamed.ChannelFactory;
import unnamed.ClassRefs;
import unnamed.ClickListener;
import unnamed.ClothIdleHandler;
import unnamed.ClothItem;
import unnamed.ClothViewModel;
import unnamed.ComposableLambdaHolder;
import unnamed.ComposeContent;
import unnamed.CompositionStrategies;
import unnamed.DimensionUtils;
import unnamed.EditFragment;
import unnamed.EditResult;
import unnamed.EditType;
import unnamed.EditViewModel;
import unnamed.ErrorReporter;
import unnamed.Extensions;
import unnamed.FlowAction;
import unnamed.FragmentFinder;
import unnamed.FragmentNavigator;
import unnamed.ImageCache;
import unnamed.ImageHolder;
import unnamed.ImageRef;
import unnamed.Images;
import unnamed.IntStateHolder;
import unnamed.JsonCodec;
import unnamed.LazyInit;
import unnamed.LazyValue;
import unnamed.LifecycleUtils;
import unnamed.LogConfig;
import unnamed.MainThreadPoster;
import unnamed.MathHelper;
import unnamed.NetworkListener;
import app.network.NetworkMonitor;
import app.network.NetworkReceiver;
import unnamed.PageTracker;
import unnamed.PostAction;
import unnamed.PrefKey;
import unnamed.PrefKeys;
import unnamed.PreviewAction;
import unnamed.ProDialog;
import unnamed.ProgressAction;
import unnamed.PropertyKeys;
import unnamed.RefreshAction;
import unnamed.RemoteConfig;
import unnamed.ResetAction;
import unnamed.Router;
import unnamed.RunningTask;
import unnamed.ScopeUtils;
import unnamed.Session;
import unnamed.SetBitmapAction;
import unnamed.SetLoadingState;
import unnamed.SettingsStore;
import unnamed.ShowLimit;
import unnamed.StringMapSerializer;
import unnamed.StringSerializers;
import unnamed.StringUtils;
import unnamed.TaskRunnable;
import unnamed.TaskState;
import unnamed.TickAction;
import unnamed.ToolbarListener;
import unnamed.Tracker;
import unnamed.UnitValue;
import unnamed.UpdateChannel;
import unnamed.ViewBindingBase;
import unnamed.ViewModelLauncher;
import unnamed.ViewModelOwner;
import unnamed.ViewUtils;
import unnamed.SizeState;

/**
 * Uses two view models: getViewModel() returns the lazily created EditViewModel, and getVm()
 * returns the base activity's model, which getVMClass reports as ClothViewModel.
 */
public final class ClothEditActivity extends BaseActivity {
    public static final int STABLE_FLAGS = 0;
    public ActivityHelper activityHelper;
    public ProDialog dialog;
    public boolean resumed;
    /**
     * When true, a later Boolean.TRUE in onProObserve runs resetPreview. resetPreview sets it back
     * to false.
     */
    public boolean pendingRestore;
    /**
     * Path of the bitmap copy written in onCreate. It is saved and restored with the instance
     * state, but a valid shared bitmap in onCreate overwrites the restored value.
     */
    public String savedImagePath;
    public ImageRef sourceHolder;
    public EditResult editResult;
    public TaskState taskState;
    public Bitmap bitmap;
    public final ActivityViewModelLazy viewModelLazy;
    public final LazyValue pageDataLazy;
    public String id = "";
    public String title = "";
    public final LazyValue proState;
    public final LazyValue itemsLazy;
    public final LazyValue selectionLazy;
    public final UpdateChannel updateChannel;
    public final NetworkListener networkListener;
    /**
     * Filled by onNotchReady and read by startPreview, which passes the current height to
     * PreviewAction.
     */
    public final IntStateHolder notchHeight;
    public final SizeState sizeState;
    public final String tag;
    public final boolean hideNavigationBar;
    /**
     * Highest progress value accepted so far. updateProgress ignores smaller values, and only
     * resetPreview lowers it, back to 0.
     */
    public int progress;
    public final ClothIdleHandler idleHandler;
    public final ActivityHolder lifecycleHelper;
    public volatile RunningTask runningJob;

    public ClothEditActivity() {
        this.tag = PropertyKeys.decode("", "");
        this.hideNavigationBar = true;

        this.proState = new LazyValue(new LazyInit(this, (byte) 0));
        this.pageDataLazy = new LazyValue(new LazyInit(this, (byte) 6));
        this.itemsLazy = new LazyValue(new LazyInit(this, (byte) 9));
        this.selectionLazy = new LazyValue(new LazyInit(this, (byte) 10));

        ViewModelOwner owner = new ViewModelOwner(this, (byte) 0);

        this.viewModelLazy = new ActivityViewModelLazy(ClassRefs.of(EditViewModel.class), new ViewModelOwner(this, (byte) 1), owner, new ViewModelOwner(this, (byte) 2));
        this.lifecycleHelper = LifecycleUtils.create(this);

        // Receives a single Unit offer in onCreate and is closed in onDestroy.
        this.updateChannel = ChannelFactory.create(-1, 6, null);
        this.networkListener = new NetworkListener(this);

        this.savedImagePath = "";

        this.notchHeight = new IntStateHolder(0);
        this.sizeState = new SizeState(0, 0);
        // Added to the main looper's idle queue in onCreate and removed in onDestroy, so it never
        // outlives the activity.
        this.idleHandler = new ClothIdleHandler(this, (byte) 1);
    }

    /**
     * Resolved through viewModelLazy on first use. Later calls return the same cached instance.
     */
    public final EditViewModel getViewModel() {
        return (EditViewModel) this.viewModelLazy.getValue();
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
    public final ViewBindingBase getVB() {
        return ActivityClothBinding.inflate(getLayoutInflater());
    }

    @Override
    public final Class getVMClass() {
        return ClothViewModel.class;
    }

    // Bit 2 of defaults drops savePath, bit 4 drops viewUnlimited.
    public static void openSavePage(ClothEditActivity activity, String sourcePath, String savePath, boolean viewUnlimited, int defaults) {
        // Worked example: defaults = 6 sets both bits, so path is null and viewUnlimited2 is false
        // whatever the caller passed.
        final String path = (defaults & 2) != 0 ? null : savePath;
        boolean viewUnlimited2 = (defaults & 4) != 0 ? false : viewUnlimited;

        EditType editType = EditType.CLOTH;
        boolean isPro;
        // A cached Boolean skips the remote lookup. A missing remote value is cached as null, so
        // the lookup repeats on every call and isPro comes out true.
        Boolean cached = AppState.remoteFlag;
        if (cached != null) {
            isPro = cached;
        } else {
            String value = RemoteConfig.getString(PropertyKeys.decode("", ""), null);
            AppState.remoteFlag = value != null ? Boolean.valueOf(Boolean.parseBoolean(value)) : null;
            String logTag = LogConfig.TAG;
            Analytics.logValue(new StringBuilder(PropertyKeys.decode("", "")), value, logTag);
            isPro = value == null || Boolean.parseBoolean(value);
        }

        PageTracker.mark(activity, PropertyKeys.decode("", ""), true);
        // Three outcomes. If isPro and viewUnlimited2 are both true, a ProDialog is shown. If only
        // isPro is true, the Router opens with the source path. If isPro is false, the pro
        // fragment is shown in the full-screen container.
        if (isPro) {
            String str = sourcePath;
            if (viewUnlimited2) {
                Bundle bundle = new Bundle();
                bundle.putString(PropertyKeys.decode("", ""), activity.getString(faceapp.photoeditor.face.R.string.cloth_unlimited));
                bundle.putInt(PropertyKeys.decode("", ""), 30);
                // The dialog is stored on the activity so that onPause and onResume can dismiss
                // it. Its click listeners are attached after show().
                ProDialog proDialog = (ProDialog) Router.newInstance(activity, ProDialog.class, bundle);
                activity.dialog = proDialog;
                proDialog.show(activity.getSupportFragmentManager());
                proDialog.leftClickListener = new ToolbarListener(activity);
                proDialog.rightClickListener = new ToolbarListener(activity);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(PropertyKeys.decode("", ""), str);
                bundle.putBoolean(PropertyKeys.decode("", ""), true);
                String b = path;
                // The save path extra is added only when it is non-null, so setting bit 2 of
                // defaults leaves it out of the bundle.
                if (b != null) {
                    bundle.putString(PropertyKeys.decode("", ""), b);
                }
                Router.open(Router.INSTANCE, activity, bundle);
            }
        } else {
            String source = sourcePath;
            FragmentNavigator.showProFragment(activity, source, editType, R.id.full_screen_fragment_for_pro, viewUnlimited2);
        }
    }

    /**
     * savePath must be non-null because equals is called on it. The extra boolean flag is added
     * only when the path matches the decoded key.
     */
    public final void openPage(String savePath) {
        final String path = savePath;
        Bundle bundle = new Bundle();
        bundle.putString(PropertyKeys.decode("", ""), path);

        if (path.equals(PropertyKeys.decode("", ""))) {
            bundle.putBoolean(PropertyKeys.decode("", ""), true);
        }
        Router.open(Router.INSTANCE, this, bundle);
    }

    public final void updateProgress(int value, boolean force) {
        // Keeps progress monotonic: a value below the stored progress does nothing at all.
        if (this.progress <= value) {
            this.progress = value;
            // When no preview is running, a small value (under 10) or a forced call starts one.
            // The forced case uses the exact value; otherwise a random start from randomInt(5, 9)
            // is used. Trace: progress 0, value 7, not forced gives startPreview(random).
            if (!getViewModel().previewing && (value < 10 || force)) {
                startPreview(force ? value : MathHelper.randomInt(5, 9));
                return;
            }
            if (getViewModel().previewing) {
                EditViewModel viewModel = getViewModel();
                // While a preview runs, the view model advances only on a strictly larger value.
                // Equal or smaller values are dropped.
                if (viewModel.previewProgress < value) {
                    viewModel.previewProgress = value;
                    ViewModelLauncher.launch(viewModel, new ProgressAction(viewModel, value, this, null, (byte) 0));
                    return;
                }
            } else if (value < 100) {
                startPreview(value);
            }
        }
    }

    public final void cancelPreview() {
        // The loading state is launched even when no preview is active. The rest of the method
        // runs only if previewing is set.
        ViewModelLauncher.launch(getViewModel(), new SetLoadingState(true, null, (byte) 2));

        EditViewModel previewController = getViewModel();
        if (!previewController.previewing) {
            return;
        }
        previewController.previewing = false;

        // The tick job is cancelled and cleared and previewProgress is zeroed. this.progress is
        // left as it is, so onResume can restart from it.
        CancellableJob job = previewController.previewJob;
        if (job != null) job.cancel(null);
        previewController.previewJob = null;
        previewController.previewProgress = 0;

        ViewModelLauncher.launch(previewController, new ResetAction(2, null, (byte) 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks that the main page is no longer showing before any other setup runs.
        AppState.inMainPage = false;

        this.lifecycleHelper.start();
        this.activityHelper = new ActivityHelper(this);

        // Title and id both come from the selectionLazy item. A missing item or a null field
        // becomes an empty string.
        ClothItem pageData = (ClothItem) this.selectionLazy.getValue();
        String str = "";
        if (pageData != null) {
            str = pageData.title;
            if (str == null) str = "";
        }
        this.title = str;

        pageData = (ClothItem) this.selectionLazy.getValue();
        String pageStr = "";
        if (pageData != null) {
            pageStr = pageData.id;
            if (pageStr == null) pageStr = "";
        }
        this.id = pageStr;
        if (getIntent().getBooleanExtra(PropertyKeys.decode("", ""), false)) {
            // Only when the intent's boolean extra is set and the title is non-empty is the title
            // added to the ClothViewModel selected ids.
            if (this.title.length() > 0) {
                ((ClothViewModel) getVm()).selectedIds.add(this.title);
            }
        }

        // 8192 is FLAG_SECURE
        getWindow().clearFlags(8192);

        // Restores what onSaveInstanceState wrote. The saved item replaces the selected item and
        // also overrides the id read from selectionLazy.
        if (savedInstanceState != null) {
            String savedData = savedInstanceState.getString(PropertyKeys.decode("", ""));
            if (savedData != null) {
                JsonCodec json = Images.JSON;
                ClothItem savedPageData = (ClothItem) json.decode(ClothItem.Companion.serializer(), savedData);
                getViewModel().selectedItem = savedPageData;
                this.id = savedPageData.id;
            }
            String imageMap = savedInstanceState.getString(PropertyKeys.decode("", ""));
            if (imageMap != null) {
                JsonCodec json = Images.JSON;
                Map value = (Map) json.decode(new StringMapSerializer(StringSerializers.INSTANCE, StringSerializers.INSTANCE, (byte) 1), imageMap);

                // The cache map is cleared and refilled in place rather than replaced, so any code
                // holding the same map object sees the restored entries.
                ImageCache imageState = ((ClothViewModel) getVm()).imageCache;
                ((LinkedHashMap) imageState.map).clear();
                imageState = ((ClothViewModel) getVm()).imageCache;
                ((LinkedHashMap) imageState.map).putAll(value);
            }
            ArrayList<String> textList = savedInstanceState.getStringArrayList(PropertyKeys.decode("", ""));
            // The restored list replaces the selected ids entirely, including any title added from
            // the intent above.
            if (textList != null) {
                ((ClothViewModel) getVm()).selectedIds.clear();
                ((ClothViewModel) getVm()).selectedIds.addAll(textList);
            }

            // select() is called again with the restored index so the view model reapplies that
            // selection. Progress defaults to 0 and the path defaults to an empty string when the
            // keys are absent.
            EditViewModel previewController = getViewModel();
            previewController.selectedIndex = savedInstanceState.getInt(PropertyKeys.decode("", ""), 0);
            previewController.select(previewController.selectedIndex);
            this.progress = savedInstanceState.getInt(PropertyKeys.decode("", ""), 0);
            String path = savedInstanceState.getString(PropertyKeys.decode("", ""), "");
            this.savedImagePath = path;
        }

        this.bitmap = Images.loadBitmap(ImageHolder.bitmapKey);
        // Both a valid bitmap and a non-null ImageHolder.source are required. Otherwise the
        // activity returns to the main activity.
        if (BitmapUtils.isValid(this.bitmap) && ImageHolder.source != null) {
            if (BitmapUtils.isValid(this.bitmap)) {
                ImageCache imageCache = ((ClothViewModel) getVm()).imageCache;
                // The file name is the UUID's int hash, which can be negative. Example: <cache
                // dir>/-1543219876.
                String path = imageCache.getDirectory() + File.separator + UUID.randomUUID().hashCode();
                BitmapFileSaver.save(path, this.bitmap);
                this.savedImagePath = path;
            }
            this.sourceHolder = ImageHolder.source;
        } else {
            this.return2MainActivity();
        }

        // Resets the list to a single original item before FlowAction fills it, so a recreated
        // activity does not keep duplicate entries.
        EditViewModel itemsViewModel = getViewModel();
        ArrayList items = itemsViewModel.items;
        items.clear();
        items.add(EditViewModel.createOriginalItem(this));
        ViewModelLauncher.launch(itemsViewModel, new FlowAction(itemsViewModel, this, null, (byte) 16));

        // The singleton's receiver is created and registered only if none exists and the monitor
        // has a context.
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        if ((NetworkReceiver) networkMonitor.receiver == null && (Context) networkMonitor.context != null) {
            networkMonitor.receiver = new NetworkReceiver();
            networkMonitor.register((Context) networkMonitor.context);
        }
        NetworkReceiver receiver = (NetworkReceiver) networkMonitor.receiver;
        if (receiver != null) {
            List listeners = receiver.listeners;
            NetworkListener networkListener = this.networkListener;
            // The contains check keeps this activity's listener from being added twice. onDestroy
            // removes it.
            if (networkListener != null && !listeners.contains(networkListener)) {
                listeners.add(networkListener);
            }
        }

        // Sends one Unit into the update channel. Next, PostAction is posted to the compose view,
        // so it runs on the UI thread after the current setup finishes rather than inside
        // onCreate.
        this.updateChannel.offer(UnitValue.VALUE);

        ((ActivityClothBinding) getVb()).composeView.post(new PostAction(this, (byte) 17));

        ViewUtils.setClickListener(new ClickListener(this, (byte) 7), findViewById(R.id.tv_banner_unlock));

        ComposeView view = ((ActivityClothBinding) getVb()).composeView;
        view.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
        ComposeContent content = new ComposeContent(this, (byte) 1);
        Extensions.setContent(view, new ComposableLambdaHolder(1790944445, true, content));

        // The first refresh passes null as its first argument. onProObserve repeats this refresh
        // with Boolean.TRUE.
        EditViewModel refreshViewModel = getViewModel();
        ViewModelLauncher.launch(refreshViewModel, new RefreshAction(null, refreshViewModel, this, null, (byte) 7));

        EditViewModel taskViewModel = getViewModel();
        // The extra task is posted to the main thread only when AppFlags.clothTaskEnabled is set.
        if (AppFlags.clothTaskEnabled) {
            MainThreadPoster.run(new TaskRunnable(taskViewModel, this, (byte) 20));
        }

        Looper.myQueue().addIdleHandler(this.idleHandler);
        // The callback is tied to this activity's lifecycle, so the dispatcher drops it once the
        // activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, (byte) 8));
    }

    @Override
    public final void onDestroy() {
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        NetworkListener networkListener = this.networkListener;
        // The atomic flag guards removal. If another removal is already in progress, this whole
        // block is skipped.
        AtomicBoolean unregistering = (AtomicBoolean) networkMonitor.unregistering;
        if ((NetworkReceiver) networkMonitor.receiver != null && !unregistering.get()) {
            unregistering.set(true);
            ((NetworkReceiver) networkMonitor.receiver).listeners.remove(networkListener);
            // The receiver is unregistered and cleared only when no listeners remain, so the next
            // onCreate registers a fresh one.
            if (((NetworkReceiver) networkMonitor.receiver).listeners.isEmpty()) {
                Context context = (Context) networkMonitor.context;
                if (context != null) {
                    context.unregisterReceiver((NetworkReceiver) networkMonitor.receiver);
                    networkMonitor.receiver = null;
                }
            }
            unregistering.set(false);
        }

        UpdateChannel channel = this.updateChannel;
        channel.close(null);

        // Clearing bannerSource stops startGenerate from logging banner analytics for this source
        // later.
        AppState.bannerSource = "";

        Looper.myQueue().removeIdleHandler(this.idleHandler);
        super.onDestroy();
    }

    @Override
    public final void onNotchReady(int i) {
        super.onNotchReady(i);
        // The new height reaches the next startPreview call. A preview that is already running
        // keeps the height it started with.
        this.notchHeight.set(i);
    }

    @Override
    public final void onPause() {
        super.onPause();
        BaseDialog dialogRef = this.dialog;
        if (dialogRef != null) {
            dialogRef.dismissDialog();
        }
        // Stops the preview and its tick job while paused. The stored progress survives so that
        // onResume can resume it.
        this.cancelPreview();
    }

    @Override
    public final void onProObserve(Boolean str) {
        Boolean isTrue = Boolean.TRUE;
        // Only a value equal to Boolean.TRUE triggers the refresh, the list flow and clearing of
        // the secure flag. Any other value does nothing.
        if (StringUtils.areEqual(str, isTrue)) {
            EditViewModel refreshViewModel = getViewModel();
            ViewModelLauncher.launch(refreshViewModel, new RefreshAction(isTrue, refreshViewModel, this, null, (byte) 7));
            EditViewModel flowViewModel = getViewModel();
            ViewModelLauncher.launch(flowViewModel, new FlowAction(flowViewModel, this, null, (byte) 15));
            this.setFullScreen(false);

            // Runs a deferred resetPreview, which also clears pendingRestore.
            if (this.pendingRestore) {
                this.resetPreview();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int progress = this.progress;
        // Resumes an interrupted preview. Trace: paused at 40, so updateProgress(40, true) passes
        // the monotonic check, finds no preview running and forces startPreview(40). Progress 0 or
        // 100 is left alone.
        if ((1 <= progress && progress < 100)) {
            this.updateProgress(progress, true);
        }
        FrameLayout adContainer = ((ActivityClothBinding) getVb()).adContainer;
        boolean isLandscape = DimensionUtils.isLandscape(this);
        // The ad container shows only in portrait when nothing is purchased.
        ViewUtils.setVisible(adContainer, !isLandscape && !SettingsStore.INSTANCE.isPurchased());

        // The refresh path needs resumed, Session.pendingRefresh and a selected item all to hold.
        // Clearing the flag makes the path run once per request.
        if (!this.resumed || !Session.pendingRefresh || getViewModel().selectedItem == null) return;
        Session.pendingRefresh = false;

        PageTracker.mark(this, PropertyKeys.decode("", ""), false);

        BaseDialog dialogRef = this.dialog;
        if (dialogRef != null) {
            dialogRef.dismissDialog();
        }

        BaseFragment fragment = FragmentFinder.find(this, EditFragment.class);
        EditFragment editFragment;
        if (fragment instanceof EditFragment) {
            editFragment = (EditFragment) fragment;
        } else {
            editFragment = null;
        }
        // Marks any EditFragment as unlocked before the preview restarts.
        if (editFragment != null) {
            editFragment.proUnlocked = true;
            editFragment.onProUnlocked();
        }
        this.resetPreview();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        JsonCodec json = Images.JSON;
        // Writes the same keys that onCreate restores: the cache map as JSON, the selected ids,
        // the saved path, the selected index and the progress.
        LinkedHashMap imageMap = (LinkedHashMap) ((ClothViewModel) getVm()).imageCache.map;
        outState.putString(PropertyKeys.decode("", ""), json.encode(new StringMapSerializer(StringSerializers.INSTANCE, StringSerializers.INSTANCE, (byte) 1), imageMap));
        outState.putStringArrayList(PropertyKeys.decode("", ""), new ArrayList<>(((ClothViewModel) getVm()).selectedIds));
        outState.putString(PropertyKeys.decode("", ""), this.savedImagePath);
        outState.putInt(PropertyKeys.decode("", ""), getViewModel().selectedIndex);
        outState.putInt(PropertyKeys.decode("", ""), this.progress);

        // The item is written only when one exists, so onCreate skips restoring it when the key is
        // absent.
        ClothItem pageData = getViewModel().selectedItem;
        if (pageData != null) {
            outState.putString(PropertyKeys.decode("", ""), json.encode(ClothItem.Companion.serializer(), pageData));
        }
    }

    public final void startGenerate() {
        // Nothing is generated without a selected item. Otherwise it ends with
        // ClothViewModel.generate(item.title, item.source).
        ClothItem item = getViewModel().selectedItem;
        if (item == null) {
            return;
        }
        SettingsStore settings = SettingsStore.INSTANCE;
        // The banner event is logged only while the stored count is below ShowLimit.ONCE.ordinal()
        // and a banner source is set. Storing 1 records that the event has been logged.
        if (SettingsStore.getInt(settings, PrefKeys.bannerCountKey()) < ShowLimit.ONCE.ordinal()) {
            if (AppState.bannerSource.length() > 0) {
                SettingsStore.put(PrefKeys.bannerCountKey(), 1);
                BannerSource source = BannerSource.MainBanner;
                Analytics.logEvent("", "", Analytics.toParam(AppState.bannerSource), source);
            }
        }
        ((ClothViewModel) getVm()).generate(item.title, item.source);
    }

    public final void resetPreview() {
        // pendingRestore is cleared even when there is no selected item.
        this.pendingRestore = false;
        if (getViewModel().selectedItem == null) {
            return;
        }
        EditViewModel viewModel = getViewModel();
        viewModel.select(viewModel.selectedIndex);
        // Progress is reset to 0 so the monotonic check in updateProgress accepts the new value.
        // The value is always under 10 and the call is unforced, so updateProgress starts the
        // preview with a second randomInt(5, 9) draw.
        this.progress = 0;
        updateProgress(MathHelper.randomInt(5, 9), false);
        startGenerate();
    }

    public final void onResult(Bitmap bitmap) {
        if (BitmapUtils.isValid(bitmap)) {
            EditViewModel viewModel = getViewModel();
            viewModel.select(viewModel.selectedIndex);
            // Records the selected index as the applied one before the bitmap is set.
            getViewModel().appliedIndex = getViewModel().selectedIndex;
            ViewModelLauncher.launch(getViewModel(), new SetBitmapAction(bitmap, null, (byte) 0));
            ViewModelLauncher.launch(getViewModel(), new SetLoadingState(true, null, (byte) 1));
            ClothItem item = getViewModel().selectedItem;
            // Only a type 3 item, with no purchase and a false proState, clears the trial pref and
            // turns the secure flag on. Every other valid result clears the flag.
            if (item != null && item.type == 3 && !SettingsStore.INSTANCE.isPurchased() && !(Boolean) this.proState.getValue()) {
                SettingsStore.put((PrefKey) PrefKeys.clothTrialKey.getValue(), Boolean.FALSE);
                setFullScreen(true);
            } else {
                setFullScreen(false);
            }
            EditViewModel refreshViewModel = getViewModel();
            ViewModelLauncher.launch(refreshViewModel, new RefreshAction(null, refreshViewModel, this, null, (byte) 7));
            return;
        }
        // Both an invalid bitmap and a null bitmap are routed to onFailed.
        onFailed();
    }

    public final void onFailed() {
        // The failure is reported only while the activity is alive, so late results after finish
        // are ignored.
        if (!isFinishing() && !isDestroyed()) {
            ErrorReporter.report();
            getViewModel().onGenerateFailed();
        }
    }

    public final void startPreview(int target) {
        if (!isFinishing() && !isDestroyed()) {
            // Launches the loading-state action with false, where cancelPreview launches it with
            // true.
            ViewModelLauncher.launch(getViewModel(), new SetLoadingState(false, null, (byte) 2));
            EditViewModel viewModel = getViewModel();
            boolean previewEnabled = ((ClothViewModel) getVm()).previewEnabled;
            int notch = this.notchHeight.get();
            viewModel.previewProgress = target;
            viewModel.previewing = true;
            // Any previous tick job is cancelled first, so at most one job is stored in
            // previewJob. cancelPreview can then stop it.
            CancellableJob job = viewModel.previewJob;
            if (job != null) {
                job.cancel(null);
            }
            ViewModelLauncher.launch(viewModel, new PreviewAction(viewModel, this, previewEnabled, notch, target, null));
            viewModel.previewJob = Extensions.launch(ScopeUtils.scopeOf(viewModel), null, new TickAction(viewModel, null, (byte) 5), 3);
        }
    }

    /**
     * The flag sets FLAG_SECURE on the window or clears it. It also stores the value in
     * viewModel.secure and passes it to SetLoadingState, so the UI follows the window state.
     */
    public final void setFullScreen(boolean secure) {
        if (secure) {
            Window window = getWindow();
            ViewUtils.addSecureFlag(window);
        } else {
            getWindow().clearFlags(8192);
        }
        EditViewModel viewModel = getViewModel();
        viewModel.secure = secure;
        ViewModelLauncher.launch(viewModel, new SetLoadingState(secure, null, (byte) 0));
    }
}
