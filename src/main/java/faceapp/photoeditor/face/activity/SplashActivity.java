/*
 * Runs the launch screen. On creation it records that the splash started and starts device ad
 * setup on the IO dispatcher when supported. It warns when offline and sorts the launch into a
 * new-user or returning-user flow, resetting stored tip and prompt flags on a fresh install. It
 * then launches a SplashTask coroutine, navigates onward at once, or starts a ProgressTask whose
 * job is kept in pendingJob so restartFlow and resumeFlow can cancel it before launching their own
 * SplashTask. The restoring flag is saved with instance state and read back in onCreate, so a
 * recreated activity skips the splash work and onResume navigates directly.
 */
package faceapp.photoeditor.face.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.viewbinding.ViewBinding;

import app.analytics.Analytics;
import config.RemoteConfig;
import faceapp.photoeditor.face.App;
import faceapp.photoeditor.face.databinding.ActivitySplashBinding;
import faceapp.photoeditor.face.faceedit.faceeditor.R;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.AdFactory;
import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.AppHolder;
import unnamed.AppInterface;
import unnamed.AppState;
import unnamed.BackPressHandler;
import unnamed.CoroutineLauncher;
import unnamed.DeviceInitTask;
import unnamed.Event;
import unnamed.FlowType;
import unnamed.LazyValue;
import unnamed.LoginState;
import unnamed.Logger;
import unnamed.LogUtils;
import unnamed.NavBarStyle;
import unnamed.NetworkChecker;
import unnamed.Navigation;
import unnamed.PreferenceKey;
import unnamed.PreferenceKeys;
import unnamed.ProgressTask;
import unnamed.PropertyKeys;
import unnamed.ResultCallback;
import unnamed.ServiceLocator;
import unnamed.SettingViewModelClass;
import unnamed.SettingsStore;
import unnamed.SplashRunnable;
import unnamed.SplashTask;
import unnamed.StatusBarHelper;
import unnamed.StringHelper;
import unnamed.StringUtils;
import unnamed.SystemUiHelper;
import unnamed.TextUtils;
import unnamed.ToastHelper;
import unnamed.Tracker;

public final class SplashActivity extends BaseActivity implements AppInterface {
    /**
     * Holds the ProgressTask job started in onCreate when the remote value is positive.
     * restartFlow and resumeFlow cancel it before launching a new SplashTask, so the older
     * coroutine stops first.
     */
    public Job pendingJob;
    public final String tag;
    /**
     * Becomes true only when saved state carries a true flag. When it is true, onCreate skips the
     * launch branch, onResume navigates straight on and resumeFlow does nothing.
     */
    public boolean restoring = false;
    public final short splashDelay = 3000;
    /**
     * Taken from the monotonic elapsed-realtime clock when the instance is built, so it does not
     * move with wall-clock changes.
     */
    public final long startTime = SystemClock.elapsedRealtime();

    public SplashActivity() {
        String key = PropertyKeys.resolve("", "");
        this.tag = key;
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        return new NavBarStyle(getColor(R.color.black_color));
    }

    @Override
    public final boolean getEdgeToEdgeEnabled() {
        return false;
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final ViewBinding getVB() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public final Class getVMClass() {
        return SettingViewModelClass.class;
    }

    /**
     * Logs an analytics event whose Content is the key cut to at most 100 characters, unless the
     * key matches either given string. It then cancels any pending ProgressTask job and launches
     * SplashTask with code 2 on the activity's lifecycle scope.
     */
    public final void restartFlow() {
        String key = PropertyKeys.resolve("", "");
        if (!StringHelper.equalsAny("ADEvent/", key, "FbAnalyticsUtils", key)) {
            Bundle bundle$iv = new Bundle();
            bundle$iv.putString("Content", TextUtils.truncate(100, key));
            LoginState.instance.getClass();
            Analytics.logEvent(App.getAppContext(), "", bundle$iv, true);
        }
        Job pendingJob = this.pendingJob;
        if (pendingJob != null) {
            pendingJob.cancel(null);
        }
        CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new SplashTask(this, null, (byte) 2), 3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppInterface.companion.getClass();

        // Publishes this instance in AppHolder.activity for the rest of the app; onDestroy clears
        // it again.
        AppHolder.activity = this;
        SettingsStore.instance.getClass();
        PreferenceKeys.instance.getClass();
        // Marks that the splash has started before any branch below can return early.
        SettingsStore.putValue((PreferenceKey) PreferenceKeys.splashStartedKey.getValue(), Boolean.valueOf(true));

        String channel = AppConfig.channel;

        // Ad and device setup runs only when StatusBarHelper reports support. It runs on the IO
        // dispatcher, so the work stays off the main thread.
        if (StatusBarHelper.isSupported(this)) {
            AdManager.instance.getClass();
            AdManager adManager = AdFactory.getAdManager();

            LifecycleCoroutineScope lifecycleScope = StringUtils.lifecycleScope(this);

            adManager.getClass();
            Dispatchers dispatcherSet = Dispatchers.INSTANCE;
            CoroutineLauncher.launch(lifecycleScope, Dispatchers.getIO(), new DeviceInitTask(adManager, null, (byte) 5), 2);
        }

        // An offline launch still continues; the user only sees a toast.
        boolean k = NetworkChecker.isConnected(this);

        if (!k) {
            String string = this.getString(R.string.network_unavailable);
            string.getClass();
            ToastHelper.show(0, string);
        }
        // The callback is registered enabled, so back presses go to BackPressHandler instead of
        // the default back handling.
        this.getOnBackPressedDispatcher().addCallback(new BackPressHandler(true));

        AppState.instance.getClass();


        FlowType flow;

        // Only an AppState.launchCount of 1 with isFirstInstall true takes the new-user branch. A
        // count of 1 without a fresh install, or any other count, takes the returning-user branch.
        if (AppState.launchCount == 1) {
            LoginState.instance.getClass();
            if (LoginState.isFirstInstall()) {
                // Fresh install: clear the stored flags and start the new-user flow
                SettingsStore.resetFlag(35);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.introShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.tutorialShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.editTipShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.saveTipShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.shareTipShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.rateShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.proShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.offerShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.visitCountKey.getValue(), 1);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.cameraTipShownKey.getValue(), false);
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.galleryTipShownKey.getValue(), false);

                // Clears six stored entries whose keys come from PropertyKeys.resolve.
                SettingsStore.remove(PropertyKeys.resolve("", ""));
                SettingsStore.remove(PropertyKeys.resolve("", ""));
                SettingsStore.remove(PropertyKeys.resolve("", ""));
                SettingsStore.remove(PropertyKeys.resolve("", ""));
                SettingsStore.remove(PropertyKeys.resolve("", ""));
                SettingsStore.remove(PropertyKeys.resolve("", ""));

                SettingsStore.putValue((PreferenceKey) PreferenceKeys.faceTipShownKey.getValue(), false);
                // A stored user flow of 1 marks a new user; returning users get 2 below.
                SettingsStore.putValue((PreferenceKey) PreferenceKeys.userFlowKey.getValue(), 1);
                flow = FlowType.NewUser_Flow;
            } else {
                LazyValue userFlowKey = PreferenceKeys.userFlowKey;
                // Writes 2 only when no flow is stored (read as 0), so an earlier 1 from a fresh
                // install is kept.
                if (SettingsStore.getInt((PreferenceKey) userFlowKey.getValue(), 0) == 0) {
                    SettingsStore.putValue((PreferenceKey) userFlowKey.getValue(), 2);
                }
                flow = FlowType.OldUser_Flow;
            }
        } else {
            LazyValue userFlowKey = PreferenceKeys.userFlowKey;
            if (SettingsStore.getInt((PreferenceKey) userFlowKey.getValue(), 0) == 0) {
                SettingsStore.putValue((PreferenceKey) userFlowKey.getValue(), 2);
            }
            flow = FlowType.OldUser_Flow;
        }
        // When the reset flag is set, the three daily flags are cleared and the reset time is
        // stamped with wall-clock milliseconds.
        if (SettingsStore.getBoolean((PreferenceKey) PreferenceKeys.resetOnLaunchKey.getValue(), false)) {
            SettingsStore.putValue((PreferenceKey) PreferenceKeys.dailyPromptKey.getValue(), false);
            SettingsStore.putValue((PreferenceKey) PreferenceKeys.dailyOfferKey.getValue(), false);
            SettingsStore.putValue((PreferenceKey) PreferenceKeys.dailyDialogKey.getValue(), false);
            SettingsStore.putValue((PreferenceKey) PreferenceKeys.lastResetTimeKey.getValue(), System.currentTimeMillis());
        }

        // Records the chosen flow with Logger, then logs its enum name followed by a resolved
        // suffix.
        Logger.setFlow(this, flow, PropertyKeys.resolve("", ""), true);
        Logger.log(this, StringHelper.builder(flow.name()).append(PropertyKeys.resolve("", "")).toString());

        boolean proceed = true;
        // With no saved state, proceed stays true. With saved state it is the inverse of the
        // restored flag: a saved true gives restoring true and proceed false.
        if (savedInstanceState != null) {
            this.restoring = savedInstanceState.getBoolean(PropertyKeys.resolve("", ""));
            proceed = !restoring;
        }

        if (proceed) {
            // On a launch count of 1, the screen flow is logged and SplashTask with code 3 decides
            // what follows.
            if (AppState.launchCount == 1) {
                Logger.setFlow(this, FlowType.Screen, PropertyKeys.resolve("", ""), true);
                CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new SplashTask(this, null, (byte) 3), 3);
            } else {
                // Increments the stored launch counter and skips the splash while the new value is
                // below 3. For example, a stored 0 becomes 1, 1 < 3, and the activity navigates
                // right away with navigate true.
                SettingsStore.putValue(PreferenceKeys.launchCountKey(), SettingsStore.getInt(PreferenceKeys.launchCountKey(), 0) + 1);
                if (SettingsStore.getInt(PreferenceKeys.launchCountKey(), 0) < 3) {
                    navigateToNext(true);
                    return;
                }

                ServiceLocator.instance.getClass();
                Tracker tracker = ServiceLocator.tracker;
                // With no tracker, SplashTask with code 4 runs instead of tracking and the
                // progress task.
                if (tracker == null) {
                    CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new SplashTask(this, null, (byte) 4), 3);
                    return;
                }
                tracker.track(new Event((byte) 8), "SplashActivity", savedInstanceState != null);
                LoginState.instance.getClass();
                // The remote int defaults to 0, and only a positive value starts the ProgressTask.
                // Its job is stored so it can be cancelled later; zero or negative leaves nothing
                // pending.
                int prefer = RemoteConfig.getInt(App.getAppContext(), PropertyKeys.resolve("", ""), PropertyKeys.resolve("", ""), 0);
                if (prefer > 0) {
                    this.pendingJob = CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new ProgressTask(prefer, this, null), 3);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppInterface.companion.getClass();

        // Cleared so AppHolder does not keep a reference to a destroyed activity.
        AppHolder.activity = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SystemUiHelper.instance.getClass();
        // Posting to the decor view runs SplashRunnable later on the main thread, after onResume
        // has returned.
        getWindow().getDecorView().post(new SplashRunnable(this, (byte) 1));
        SettingsStore.instance.getClass();
        // Sets a fixed list of flag ids to true on every resume; ids 8, 17, 26, 28, 29 and 30 are
        // not set here. Flag 35, reset in onCreate on a fresh install, becomes true again here.
        SettingsStore.setFlag(33, true);


        SettingsStore.setFlag(1, true);
        SettingsStore.setFlag(2, true);
        SettingsStore.setFlag(3, true);
        SettingsStore.setFlag(4, true);
        SettingsStore.setFlag(5, true);
        SettingsStore.setFlag(6, true);
        SettingsStore.setFlag(7, true);
        SettingsStore.setFlag(9, true);
        SettingsStore.setFlag(10, true);
        SettingsStore.setFlag(12, true);
        SettingsStore.setFlag(11, true);
        SettingsStore.setFlag(15, true);
        SettingsStore.setFlag(14, true);
        SettingsStore.setFlag(13, true);
        SettingsStore.setFlag(16, true);
        SettingsStore.setFlag(18, true);
        SettingsStore.setFlag(19, true);
        SettingsStore.setFlag(23, true);
        SettingsStore.setFlag(20, true);
        SettingsStore.setFlag(22, true);
        SettingsStore.setFlag(21, true);
        SettingsStore.setFlag(24, true);
        SettingsStore.setFlag(25, true);
        SettingsStore.setFlag(27, true);
        SettingsStore.setFlag(31, true);
        SettingsStore.setFlag(32, true);
        SettingsStore.setFlag(34, true);
        SettingsStore.setFlag(35, true);
        // A restored instance skips the splash and navigates immediately with navigate false.
        if (this.restoring) {
            navigateToNext(false);
        } else {
            AppState.instance.getClass();
            // Returning launches send a message on a BasicMessageChannel over the tracker's api
            // using the standard codec. The reply goes to a ResultCallback holding event 9.
            if (AppState.launchCount > 1) {

                ServiceLocator.instance.getClass();
                Tracker tracker = ServiceLocator.tracker;
                if (tracker != null) {
                    Event event = new Event((byte) 9);
                    new BasicMessageChannel<Object>(tracker.api, PropertyKeys.resolve("", ""), StandardMessageCodec.INSTANCE, null).send(LogUtils.create("SplashActivity"), new ResultCallback(event, (byte) 0));
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Calling getClass on outState throws NullPointerException if it is null, so it acts as a
        // non-null check.
        outState.getClass();
        super.onSaveInstanceState(outState);
        // Stores restoring so onCreate can read it back when the activity is recreated.
        outState.putBoolean(PropertyKeys.resolve("", ""), this.restoring);
    }

    /**
     * Does nothing once the activity is finishing, so a second call after a successful start and
     * finish opens no further screen.
     */
    public final void navigateToNext(boolean navigate) {
        if (!isFinishing()) {
            SettingsStore.instance.getClass();
            PreferenceKeys.instance.getClass();
            Intent intent;
            // The guide flag defaults to true, so the guide screen opens when nothing is stored;
            // once it is false, the main screen opens.
            if (SettingsStore.getBoolean((PreferenceKey) PreferenceKeys.showGuideKey.getValue(), true)) {
                intent = new Intent(this, GuideActivity.class);
            } else {
                intent = new Intent(this, MainActivityNew.class);
            }

            Intent incomingIntent = getIntent();
            // When the incoming intent carries the flag, its string, boolean-array and int extras
            // are forwarded, and the int defaults to -1 if absent. Otherwise two booleans are set,
            // the second being the navigate argument.
            if (incomingIntent != null && incomingIntent.getBooleanExtra(PropertyKeys.resolve("", ""), false)) {
                intent.putExtra(PropertyKeys.resolve("", ""), true);
                intent.putExtra(PropertyKeys.resolve("", ""), incomingIntent.getStringExtra(PropertyKeys.resolve("", "")));
                intent.putExtra(PropertyKeys.resolve("", ""), incomingIntent.getBooleanArrayExtra(PropertyKeys.resolve("", "")));
                intent.putExtra(PropertyKeys.resolve("", ""), incomingIntent.getStringExtra(PropertyKeys.resolve("", "")));
                intent.putExtra(PropertyKeys.resolve("", ""), incomingIntent.getStringExtra(PropertyKeys.resolve("", "")));
                intent.putExtra(PropertyKeys.resolve("", ""), incomingIntent.getIntExtra(PropertyKeys.resolve("", ""), -1));
            } else {
                AppState.instance.getClass();

                intent.putExtra(PropertyKeys.resolve("", ""), true);
                intent.putExtra(PropertyKeys.resolve("", ""), navigate);
            }

            // finish runs only after startActivity succeeds; a failure is printed and leaves the
            // splash open.
            try {
                startActivity(intent);
                finish();
                MainActivityNew mainActivity = Navigation.mainActivity;
                // Called right after startActivity and finish, so the fade pair applies to this
                // screen change.
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the same analytics event as restartFlow. It cancels the pending job and launches
     * SplashTask with code 6 only when the activity is neither restoring nor finishing.
     */
    public final void resumeFlow() {
        String key = PropertyKeys.resolve("", "");
        if (!StringHelper.equalsAny("ADEvent/", key, "FbAnalyticsUtils", key)) {

            Bundle bundle$iv = new Bundle();
            bundle$iv.putString("Content", TextUtils.truncate(100, key));
            LoginState.instance.getClass();
            Analytics.logEvent(App.getAppContext(), "", bundle$iv, true);
        }
        if (!this.restoring && !this.isFinishing()) {
            Job pendingJob = this.pendingJob;
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }

            CoroutineLauncher.launch(StringUtils.lifecycleScope(this), null, new SplashTask(this, null, (byte) 6), 3);
        }
    }
}
