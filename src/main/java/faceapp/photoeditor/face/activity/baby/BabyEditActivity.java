/*
 * Shows a result image generated from two input bitmaps and lets the user switch between two
 * generation modes (0 and 1), save, report or leave. Mode switching first reuses a result already
 * held in the view model's result store and only asks the view model to generate when none loads,
 * which needs a network connection. `onCreate` runs two signature comparisons before any setup,
 * then closes when no image paths exist, or else launches background coroutines and wires the four
 * buttons to one click handler. `onDestroy` launches a cleanup coroutine and recycles the bitmaps.
 */
package faceapp.photoeditor.face.activity.baby;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import unnamed.ActionWrapper;
import unnamed.ActivityBabyEditBinding;
import unnamed.ActivityHelper;
import kotlinx.coroutines.CoroutineScope;
import unnamed.AnalyticsProvider;
import unnamed.AppDispatchers;
import unnamed.BabyEditAction;
import unnamed.BabyEditMode;
import unnamed.BabyEditViewModel;
import unnamed.BackPressedHandler;
import unnamed.BackgroundDispatcher;
import unnamed.BaseActivity;
import unnamed.BindingBase;
import unnamed.BitmapHelper;
import unnamed.BitmapLoader;
import unnamed.CancelHandler;
import unnamed.CleanupTask;
import unnamed.CloseAction;
import unnamed.CollectResultsTask;
import unnamed.ConsentManager;
import unnamed.CoroutineLauncher;
import unnamed.EditSession;
import unnamed.EventLogger;
import unnamed.EventName;
import unnamed.FragmentChecker;
import unnamed.FragmentNavigator;
import unnamed.GeneratedImage;
import unnamed.IoDispatchers;
import unnamed.LazyValue;
import unnamed.LoadImagesTask;
import unnamed.NetworkUtils;
import unnamed.PackageVerifier;
import unnamed.PreferenceValue;
import unnamed.PropertyKeys;
import unnamed.RandomSource;
import unnamed.ReportIssueArgs;
import app.imageedit.ReportIssueFragment;
import unnamed.ResultRunnable;
import unnamed.RewardUnlocker;
import unnamed.SignatureVerifier;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.TextCharsets;
import unnamed.ToastHelper;
import unnamed.ViewUtils;
import unnamed.BabyResultStore;

/**
 * One `onClick` serves the back, report, switch and save buttons by comparing the clicked view's
 * id against each binding view's id in turn.
 */
public final class BabyEditActivity extends BaseActivity implements View.OnClickListener {
    public static final int $r8$clinit;
    public EditSession session;
    /**
     * The two inputs passed to `generate`, released in `onDestroy`.
     */
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    /**
     * The currently shown result, set when a stored result is reloaded on switch.
     */
    public Bitmap resultBitmap;
    /**
     * Set to true on the first switch click and never cleared in this class.
     */
    public boolean switched;
    /**
     * Stays null until `onCreate` passes both checks, so the save path tests it before use.
     */
    public RewardUnlocker unlocker;
    public final String tag = PropertyKeys.decode("", "");
    public final LazyValue lazyArgs;
    public final boolean hideNavigationBar;
    /**
     * Lazily built list of input paths; `onCreate` reads it once the checks pass and closes the
     * screen when it is empty.
     */
    public final LazyValue imagePaths;
    /**
     * Starts at -1 and is then taken from the launching intent; the switch button toggles it.
     */
    public int modeIndex;
    /**
     * Path of the stored result that was last shown by a switch, empty until then.
     */
    public String resultPath;
    public int lastIndex;

    static {
        $r8$clinit = 0;
    }

    /**
     * Only the lazy holders are created here; their actions run on first `getValue`.
     */
    public BabyEditActivity() {
        BabyEditAction argsAction = new BabyEditAction(this, (byte) 1);
        lazyArgs = new LazyValue(argsAction);
        hideNavigationBar = true;
        BabyEditAction pathsAction = new BabyEditAction(this, (byte) 2);
        imagePaths = new LazyValue(pathsAction);
        modeIndex = -1;
        resultPath = "";
        lastIndex = -1;
    }

    @Override
    public final boolean getHideNavigationBar() {
        return hideNavigationBar;
    }

    @Override
    public final String getTAG() {
        return tag;
    }

    @Override
    public final BindingBase getVB() {
        // Each call inflates a new binding through the activity's layout inflater.
        ActivityBabyEditBinding binding = ActivityBabyEditBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final Class getVMClass() {
        return BabyEditViewModel.class;
    }

    @Override
    public void onClick(View view) {
        // Dereferences `view` so that a null view fails with `NullPointerException` here.
        view.getClass();
        int id = view.getId();
        if (id == ((ActivityBabyEditBinding) getVb()).btnBack.getId()) {
            // The same close action as the empty-paths exit in `onCreate`.
            ActivityHelper.runAction(this, new CloseAction(this, (byte) 8));
            return;
        }
        int reportId = ((ActivityBabyEditBinding) getVb()).btnReport.getId();
        String urlKeyStart = "";
        String idKeyStart = "";
        if (id == reportId) {
            String eventLabel = PropertyKeys.decode("", "");
            EventLogger.logEvent(this, EventName.Report_Click, eventLabel, true);
            // Opens the report screen only when no `ReportIssueFragment` is already added, so
            // repeated taps do not stack copies.
            if (!FragmentChecker.isAdded(this, ReportIssueFragment.class)) {
                FragmentNavigator navigator = FragmentNavigator.INSTANCE;
                ReportIssueArgs args = ReportIssueArgs.INSTANCE;
                String source = PropertyKeys.decode("", "");
                BabyEditViewModel viewModel = (BabyEditViewModel) getVm();
                int mode = this.modeIndex;
                LinkedHashMap taskIds = viewModel.reportTaskIds;
                String idKeyEnd;
                // Mode 0 picks one lookup key; any other value, including -1, picks the other.
                if (mode == 0) {
                    idKeyStart = "";
                    idKeyEnd = "";
                } else {
                    idKeyEnd = "";
                }
                String taskId = (String) taskIds.get(PropertyKeys.decode(idKeyStart, idKeyEnd));
                String fallback = "";
                // A missing task id becomes "" so `ReportIssueArgs.create` always gets a string; a
                // missing URL likewise falls back to "".
                if (taskId == null) {
                    taskId = "";
                }
                BabyEditViewModel viewModel2 = (BabyEditViewModel) getVm();
                int mode2 = this.modeIndex;
                LinkedHashMap imageUrls = viewModel2.reportImageUrls;
                String urlKeyEnd;
                if (mode2 == 0) {
                    urlKeyStart = "";
                    urlKeyEnd = "";
                } else {
                    urlKeyEnd = "";
                }
                String foundUrl = (String) imageUrls.get(PropertyKeys.decode(urlKeyStart, urlKeyEnd));
                String imageUrl = foundUrl != null ? foundUrl : fallback;
                args.getClass();
                Bundle bundle = ReportIssueArgs.create(source, taskId, imageUrl);
                navigator.getClass();
                FragmentNavigator.show(this, ReportIssueFragment.class, bundle, R.id.full_container_report_issue, true, true);
                return;
            }
        } else {
            if (id == ((ActivityBabyEditBinding) getVb()).btnSwitch.getId()) {
                this.switched = true;
                int nextMode;
                // Toggle: 0 becomes 1, and 1 or the initial -1 becomes 0.
                if (this.modeIndex == 0) {
                    nextMode = 1;
                } else {
                    nextMode = 0;
                }
                this.modeIndex = nextMode;
                // Key under which the result store holds the result for the new mode.
                String resultKey = nextMode == 0 ? PropertyKeys.decode("", "") : PropertyKeys.decode("", "");
                BabyEditViewModel viewModel = (BabyEditViewModel) getVm();
                BabyResultStore store = viewModel.resultStore;
                GeneratedImage image = (GeneratedImage) ((LinkedHashMap) store.results).get(resultKey);
                String path;
                if (image != null) {
                    path = image.path;
                } else {
                    path = null;
                }
                // A stored result is reused only when its path is non-empty and the loaded bitmap
                // passes `isValid`; then the two views are updated through posted runnables, the
                // report button shows, and no generation starts.
                if (path != null && path.length() != 0) {
                    Bitmap bitmap = this.resultBitmap = BitmapLoader.load(path);
                    this.resultPath = path;
                    if (BitmapHelper.isValid(bitmap)) {
                        ((ActivityBabyEditBinding) getVb()).resultImage.post(new ResultRunnable(this, (byte) 0));
                        ((ActivityBabyEditBinding) getVb()).resultPreview.post(new ResultRunnable(this, (byte) 1));
                        ViewUtils.setVisible(((ActivityBabyEditBinding) getVb()).btnReport, true);
                        return;
                    }
                }
                // Without a stored result, generation needs a connection; offline, action 3 runs
                // instead and nothing is requested.
                if (!NetworkUtils.isConnected(this)) {
                    ActivityHelper.runAction(this, new BabyEditAction(this, (byte) 3));
                    return;
                }
                ((ActivityBabyEditBinding) getVb()).progressView.state = 0;
                ((ActivityBabyEditBinding) getVb()).progressView.setAlpha(1.0F);
                int startProgress = RandomSource.shared.nextInt(5, 9);
                ((ActivityBabyEditBinding) getVb()).progressView.setProgress(startProgress);
                ViewUtils.setVisible(((ActivityBabyEditBinding) getVb()).progressView, true);
                ((BabyEditViewModel) getVm()).generate(firstBitmap, secondBitmap, this.modeIndex);
                return;
            }
            if (id == ((ActivityBabyEditBinding) getVb()).btnSave.getId()) {
                BabyEditViewModel viewModel = (BabyEditViewModel) getVm();
                int mode = this.modeIndex;
                // A mode whose key is already in `savedKeys` only shows a toast, so one result is
                // not saved twice.
                if (viewModel.savedKeys.contains(mode == 0 ? PropertyKeys.decode("", "") : PropertyKeys.decode("", ""))) {
                    String string = getString(faceapp.photoeditor.face.R.string.baby_already_saved);
                    string.getClass();
                    ToastHelper.show(0, string);
                    return;
                }
                BabyEditAction saveAction = new BabyEditAction(this, (byte) 0);
                String unlockerTag = RewardUnlocker.TAG;
                // When already unlocked the save runs at once; otherwise it is wrapped and handed
                // to the reward unlocker, and nothing happens while the unlocker is still null.
                if (StatusBarHelper.isUnlocked(this)) {
                    saveAction.invoke();
                    return;
                }
                RewardUnlocker currentUnlocker = this.unlocker;
                if (currentUnlocker != null) {
                    currentUnlocker.show(new ActionWrapper(saveAction, (byte) 12), true);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int flag;
        // Integrity check: compare a slice of the read value against the reference bytes
        try {
            // Reads a fixed 31-character slice (indices 1238 to 1268); a too-short value throws
            // and reaches the catch below.
            String signature = SignatureVerifier.readSignature(this).substring(1238, 1269);
            Charset charset = TextCharsets.DEFAULT;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // An even millisecond time selects the partial comparison, an odd one the full
            // `Arrays.equals` comparison.
            long parity = System.currentTimeMillis() % 2L;
            flag = 16;
            if (parity == 0L) {
                // Compares indices 0 through `limit` inclusive, with `limit` drawn below half the
                // length. Running past `limit` yields 134217728, which equals 0x8000000, so the
                // XOR is 0 and the check passes. A mismatch yields 16, and 16 ^ 0x8000000 =
                // 0x8000010 is non-zero, so it fails.
                int limit = SignatureVerifier.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureVerifier.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureVerifier.fail();
            throw null;
        }
        // Second integrity check against another reference value
        try {
            // Same scheme as the first check, but it reads a slice at indices 2620 to 2650.
            String signature = PackageVerifier.readSignature(this).substring(2620, 2651);
            Charset charset = TextCharsets.DEFAULT;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % 2L == 0L) {
                // Reuses `flag`, which still holds 16 from the first block. A mismatch breaks with
                // 16 left, so it fails; only running past `limit` sets 0x8000000 and passes.
                int limit = PackageVerifier.random.nextInt(0, actual.length / 2);
                int index = 0;
                while (true) {
                    if (index > limit) {
                        flag = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        break;
                    }
                    index++;
                }
                if ((flag ^ 0x8000000) != 0) {
                    PackageVerifier.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                PackageVerifier.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PackageVerifier.fail();
            throw null;
        }
        LazyValue paths = this.imagePaths;
        // With no input paths there is nothing to edit, so the screen closes before any setup.
        if (((ArrayList) paths.getValue()).isEmpty() && ((ArrayList) paths.getValue()).size() < 2) {
            ActivityHelper.runAction(this, new CloseAction(this, (byte) 8));
            return;
        }
        unlocker = new RewardUnlocker(this);
        // Mode comes from the intent, -1 when the extra is absent.
        this.modeIndex = getIntent().getIntExtra(PropertyKeys.decode("", ""), -1);
        // Two coroutines start on the lifecycle scope; the second is dispatched on the IO
        // dispatcher.
        CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), null, new CollectResultsTask(this, null, (byte) 2), 3);
        CoroutineScope scope = StringUtils.getLifecycleScope(this);
        BackgroundDispatcher background = AppDispatchers.background;
        CoroutineLauncher.launch(scope, IoDispatchers.io, new LoadImagesTask(this, null, (byte) 6), 2);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        View[] views = {((ActivityBabyEditBinding) getVb()).btnSwitch, ((ActivityBabyEditBinding) getVb()).btnSave, ((ActivityBabyEditBinding) getVb()).btnBack, ((ActivityBabyEditBinding) getVb()).btnReport};
        viewUtils.getClass();
        // Routes all four buttons to `onClick`.
        ViewUtils.setOnClickListeners(this, views);
        ((ActivityBabyEditBinding) getVb()).progressView.setCancelListener(new CancelHandler(this, (byte) 11));
        // The back-press callback is registered with this activity as its lifecycle owner.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, (byte) 5));
    }

    @Override
    public final void onDestroy() {
        CoroutineScope scope = StringUtils.getLifecycleScope(this);
        BackgroundDispatcher background = AppDispatchers.background;
        // Cleanup is launched on the IO dispatcher before the bitmaps are released.
        CoroutineLauncher.launch(scope, IoDispatchers.io, new CleanupTask(2, null, (byte) 8), 2);
        BitmapHelper.recycle(firstBitmap, secondBitmap, resultBitmap);
        // Clearing the fields after recycling keeps later code from drawing recycled bitmaps
        // through them.
        firstBitmap = null;
        secondBitmap = null;
        resultBitmap = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        PreferenceValue tracker = AnalyticsProvider.getTracker();
        int ordinal = BabyEditMode.DEFAULT.ordinal();
        String label = PropertyKeys.decode("", "");
        // Logs a page view on every resume, including returns from the report or reward screens.
        ActivityHelper.logPageView(tracker, EventName.BabyGenerator, ordinal, label, null, 32);
    }
}
