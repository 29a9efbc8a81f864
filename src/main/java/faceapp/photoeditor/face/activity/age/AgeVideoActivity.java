/*
 * Runs the screen that turns one chosen photo or video frame into an age video: onCreate reads the
 * lazily built intent values, loads the first path into a bitmap, and starts the view model's
 * background work. While that work runs, updateProgress maps a percentage to a stage label on the
 * progress view. Three buttons go through onClick: back, report an issue, and the continue action,
 * which may first show an interstitial. The loaded bitmap is shared through BitmapHolder.current
 * and the field on this activity. AppState.bannerSource is read during creation and cleared in
 * onDestroy.
 */
package faceapp.photoeditor.face.activity.age;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityAgeVideoBinding;
import unnamed.AdCallback;
import unnamed.AgeVideoAction;
import unnamed.AgeVideoBackCallback;
import unnamed.AgeVideoLayoutListener;
import unnamed.AgeVideoLoadTask;
import unnamed.AgeVideoResumeTask;
import unnamed.AgeVideoStep;
import unnamed.AgeVideoViewModel;
import unnamed.AppState;
import unnamed.BackgroundDispatchers;
import unnamed.BannerLimit;
import unnamed.BaseActivity;
import unnamed.BindingBase;
import unnamed.BitmapHolder;
import unnamed.BitmapLoader;
import unnamed.CancelCallback;
import unnamed.CleanupTask;
import unnamed.ClickGuard;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DimensionUtils;
import unnamed.EventLogger;
import unnamed.EventReporter;
import unnamed.EventType;
import unnamed.FlowTracker;
import unnamed.FragmentNavigator;
import unnamed.FragmentUtils;
import unnamed.InterstitialAdHelper;
import unnamed.LazyValue;
import unnamed.LoginState;
import unnamed.ModelScopes;
import unnamed.PreferenceRegistry;
import unnamed.PrefsHelper;
import unnamed.PropertyKeys;
import unnamed.RandomSource;
import unnamed.ReportIssueArgs;
import app.imageedit.ReportIssueFragment;
import kotlinx.coroutines.Job;
import unnamed.SettingsStore;
import unnamed.StatusBarHelper;
import unnamed.StringMatcher;
import unnamed.StringUtils;
import unnamed.ViewModelImageTask;
import unnamed.ViewModelStyleTask;
import unnamed.ViewUtils;

public final class AgeVideoActivity
extends BaseActivity
implements View.OnClickListener {
    public static final int defaultProgress = 0;
    /**
     * Returned by getTAG as this screen's identifier.
     */
    public final String tag = PropertyKeys.resolve("", "");
    /**
     * Each lazy value is computed on first getValue by AgeVideoAction with its own code (0 to 4),
     * so repeated reads reuse the first result; code 5 is used by the continue action in onClick.
     */
    public final LazyValue imagePaths = new LazyValue(new AgeVideoAction(this, (byte) 0));
    public final LazyValue mediaId = new LazyValue(new AgeVideoAction(this, (byte) 1));
    public final LazyValue extraSource = new LazyValue(new AgeVideoAction(this, (byte) 2));
    public final LazyValue gender = new LazyValue(new AgeVideoAction(this, (byte) 3));
    public final LazyValue ageGroup = new LazyValue(new AgeVideoAction(this, (byte) 4));
    /**
     * Set once in onCreate from the first path and then passed to the view model's image task.
     */
    public Bitmap bitmap;
    /**
     * True when the first path matched the text check in onCreate; it decides between the style
     * task and the image task.
     */
    public boolean isVideoSource;
    /**
     * An empty value means no work is waiting; onResume acts only when this is non-empty.
     */
    public String pendingPath = "";
    public int position;
    public String styleName = "";
    /**
     * Created in onCreate only after the empty-path check, so it stays null if the activity
     * finishes early.
     */
    public InterstitialAdHelper interstitialAd;

    /**
     * Picks the label by band: 0 to 29 is upload, 30 to 59 is face, 60 to 69 is render, and
     * anything else, including negatives and 70 or more, is finish. For example, 45 shows the face
     * label and sets the bar to 45.
     */
    public final void updateProgress(int n10) {
        String string2 = n10 >= 0 && n10 < 30 ? this.getString(faceapp.photoeditor.face.R.string.age_video_progress_upload) : (30 <= n10 && n10 < 60 ? this.getString(faceapp.photoeditor.face.R.string.age_video_progress_face) : (60 <= n10 && n10 < 70 ? this.getString(faceapp.photoeditor.face.R.string.age_video_progress_render) : this.getString(faceapp.photoeditor.face.R.string.age_video_progress_finish)));
        ((ActivityAgeVideoBinding) this.getVb()).progressView.setText(string2);
        ((ActivityAgeVideoBinding) this.getVb()).progressView.setProgress(n10);
    }

    @Override
    public final Class getVMClass() {
        return AgeVideoViewModel.class;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final BindingBase getVB() {
        ActivityAgeVideoBinding binding = ActivityAgeVideoBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    /**
     * Every click first passes ClickGuard, so a rejected rapid tap does nothing at all.
     */
    @Override
    public void onClick(View view) {
        if (!ClickGuard.allow(PropertyKeys.resolve("", ""))) {
            return;
        }
        // Back goes through the dispatcher instead of finish, so the AgeVideoBackCallback
        // registered in onCreate handles it.
        if (view.equals(((ActivityAgeVideoBinding) this.getVb()).btnBack)) {
            this.getOnBackPressedDispatcher().onBackPressed();
        } else if (view.equals(((ActivityAgeVideoBinding) this.getVb()).btnReport)) {
            String event = PropertyKeys.resolve("", "");
            EventLogger.logEvent(this, EventType.Report_Click, event, true);
            // Returning when the report fragment is already showing stops repeated taps from
            // stacking copies.
            if (FragmentUtils.isShowing(this, ReportIssueFragment.class)) {
                return;
            }
            // The report screen gets the view model's reportSource and reportExtra and is placed
            // into the full-screen report container.
            FragmentNavigator.add(this, ReportIssueFragment.class, ReportIssueArgs.create(PropertyKeys.resolve("", ""), ((AgeVideoViewModel) this.getVm()).reportSource, ((AgeVideoViewModel) this.getVm()).reportExtra), R.id.full_container_report_issue, true, true);
        } else {
            if (!view.equals(((ActivityAgeVideoBinding) this.getVb()).btnAction)) return;
            // The continuation is built up front so the same action can run either directly or
            // after the ad.
            AgeVideoAction onContinue = new AgeVideoAction(this, (byte) 5);
            // The interstitial is shown first unless one of these checks lets the user skip it
            if (!StatusBarHelper.isEnabled(this) && !LoginState.isLoggedIn() && !DimensionUtils.isAdFree()) {
                InterstitialAdHelper ad = this.interstitialAd;
                // With no ad helper, the click ends here and the continuation is not run.
                if (ad == null) return;
                ad.show(new AdCallback(onContinue, (byte) 2), true);
                return;
            }
            // Reached when any of the three checks is true, so the continuation runs at once
            // without an ad.
            onContinue.invoke();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ConstraintLayout layoutContainer = ((ActivityAgeVideoBinding) this.getVb()).layoutContainer;
        layoutContainer.requestLayout();
        // The container is re-laid out and a layout-change listener is attached, so sizes are
        // recomputed for the new configuration.
        layoutContainer.addOnLayoutChangeListener(new AgeVideoLayoutListener(this, (byte) 0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no input paths there is nothing to process, so the activity closes before creating
        // the ad helper or starting any work.
        if (((ArrayList) this.imagePaths.getValue()).isEmpty()) {
            this.finish();
            return;
        }
        this.interstitialAd = new InterstitialAdHelper(this);
        // Only the first path is used to build the bitmap; the full list still goes to the image
        // task below.
        String path = (String) ((ArrayList) this.imagePaths.getValue()).get(0);
        Bitmap bitmap;
        // A match marks a video source and picks one of three style names through two further
        // checks on the same path.
        if (StringMatcher.containsText(path, PropertyKeys.resolve("", ""), false)) {
            this.isVideoSource = true;
            this.styleName = StringMatcher.containsText(path, PropertyKeys.resolve("", ""), false) ? PropertyKeys.resolve("", "") : (StringMatcher.containsText(path, PropertyKeys.resolve("", ""), false) ? PropertyKeys.resolve("", "") : PropertyKeys.resolve("", ""));
            bitmap = BitmapLoader.loadFromPath(this, path);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Other paths are decoded as local files through a file Uri with default decode
            // options.
            bitmap = BitmapLoader.decodeUri(this, Uri.fromFile(new File(path)), options);
        }
        this.bitmap = bitmap;
        // The bitmap is published to BitmapHolder.current as well as kept in this field.
        BitmapHolder.current = bitmap;
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new AgeVideoLoadTask(this, null, (byte) 2), 3);
        if (BitmapLoader.isValid(this.bitmap)) {
            // The IO load task starts only when BitmapLoader accepts the bitmap, while the task
            // launched just above always starts.
            CoroutineLauncher.launch(StringUtils.lifecycleScope(this), BackgroundDispatchers.IO, new AgeVideoLoadTask(this, null, (byte) 0), 2);
        }
        ViewUtils.setVisible(((ActivityAgeVideoBinding) this.getVb()).progressView, true);
        // The starting value comes from RandomSource with bounds 5 and 10, so it always falls
        // inside the upload band of updateProgress.
        this.updateProgress(RandomSource.DEFAULT.nextInt(5, 10));
        // The banner is counted and reported only while its stored count is below the limit and a
        // banner source is set, and each report adds one to the count.
        if (SettingsStore.getCount(SettingsStore.INSTANCE, PreferenceRegistry.bannerPreference()) < BannerLimit.DEFAULT.ordinal()) {
            if (AppState.bannerSource.length() > 0) {
                SettingsStore.updateCount(PreferenceRegistry.bannerPreference(), 1);
                EventReporter.report("", "", EventReporter.format(AppState.bannerSource), EventType.MainBanner);
            }
        }
        AgeVideoViewModel vm = (AgeVideoViewModel) this.getVm();
        ArrayList paths = (ArrayList) this.imagePaths.getValue();
        Bitmap sourceBitmap = this.bitmap;
        String mediaIdValue = (String) this.mediaId.getValue();
        int genderValue = ((Number) this.gender.getValue()).intValue();
        int ageGroupValue = ((Number) this.ageGroup.getValue()).intValue();
        boolean videoSource = this.isVideoSource;
        String style = this.styleName;
        String genderKey;
        String genderKeyExtra;
        if (genderValue == 0) {
            genderKey = "";
            genderKeyExtra = "";
        } else {
            genderKey = "";
            genderKeyExtra = "";
        }
        vm.genderTag = PropertyKeys.resolve(genderKey, genderKeyExtra);
        // Age groups 0, 1 and 2 each map to their own tag, and every other value falls through to
        // the last tag.
        vm.ageGroupTag = ageGroupValue != 0
                ? ageGroupValue != 1 ? ageGroupValue != 2 ? PropertyKeys.resolve("", "") : PropertyKeys.resolve("", "")
                : PropertyKeys.resolve("", "") : PropertyKeys.resolve("", "");
        vm.mediaId = mediaIdValue;
        if (videoSource) {
            // Any earlier style job is cancelled before a new one is stored, so the view model
            // tracks only one style job at a time.
            Job loadJob = vm.loadJob;
            if (loadJob != null) {
                loadJob.cancel(null);
            }
            vm.loadJob = CoroutineLauncher.launch(ModelScopes.scopeOf(vm), BackgroundDispatchers.IO, new ViewModelStyleTask(vm, style, null, (byte) 2), 2);
        } else {
            // The image task takes the whole path list and the decoded bitmap; unlike the style
            // task, its job is not kept.
            CoroutineLauncher.launch(ModelScopes.scopeOf(vm), BackgroundDispatchers.IO, new ViewModelImageTask(vm, paths, sourceBitmap, null, (byte) 1), 2);
        }
        View[] views = new View[]{((ActivityAgeVideoBinding) this.getVb()).btnBack, ((ActivityAgeVideoBinding) this.getVb()).btnAction, ((ActivityAgeVideoBinding) this.getVb()).btnReport};
        ViewUtils.setClickListener(this, views);
        ((ActivityAgeVideoBinding) this.getVb()).progressView.setCancelListener(new CancelCallback(this, (byte) 4));
        // Registering with this activity as lifecycle owner ties the back callback to the
        // activity's lifecycle.
        this.getOnBackPressedDispatcher().addCallback(this, new AgeVideoBackCallback(this, (byte) 0));
        ConstraintLayout layoutContainer = ((ActivityAgeVideoBinding) this.getVb()).layoutContainer;
        layoutContainer.requestLayout();
        layoutContainer.addOnLayoutChangeListener(new AgeVideoLayoutListener(this, (byte) 0));
    }

    @Override
    public final void onDestroy() {
        // Queues the cleanup task on IO before calling super.onDestroy.
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), CoroutineContexts.combine(PrefsHelper.createJob(), BackgroundDispatchers.IO), new CleanupTask(2, null, (byte) 0), 2);
        // The banner source is cleared so the next screen does not count or report it again.
        AppState.bannerSource = "";
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The 200 ms post lets the content view settle after returning before the pending path is
        // handled.
        if (this.pendingPath.length() > 0) {
            ((ActivityAgeVideoBinding) this.getVb()).contentView.postDelayed(new AgeVideoResumeTask(this, (byte) 0), 200L);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Records that the flow reached the AGE_VIDEO step, using the step's enum position as its
        // value.
        FlowTracker.trackStep(PreferenceRegistry.flowPreference(), EventType.AgeVideo_Flow, AgeVideoStep.AGE_VIDEO.ordinal(), PropertyKeys.resolve("", ""), null, 48);
    }
}
