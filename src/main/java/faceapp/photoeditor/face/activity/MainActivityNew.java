/*
 * Runs the app's main screen. It inflates the view binding, sets up the system bars and the
 * consent prompt, updates the launch counters, mounts Compose content for the main and overlay
 * areas, and drives the ad container, the promo banner, the startup/notice flow and push-topic
 * subscriptions. Collaborators such as the view models, the billing holder, the feature flag and
 * settings are held in LazyValue fields and resolved on first use; process-wide state lives in
 * AppState, SettingsStore, PrefKeys and InitGuard. onCreate seeds MainViewModel from intent extras
 * and AppState.launchMode, then either hands off to a deep-link task or enters the startup path.
 * onNewIntent can restart the activity or merge the new extras into the current intent, and
 * onResume refreshes banner visibility.
 */
package faceapp.photoeditor.face.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.firebase.messaging.FirebaseMessaging;

import faceapp.photoeditor.face.App;
import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.List;

import unnamed.ActivityMainBinding;
import unnamed.ActivityRouter;
import unnamed.ActivityTask;
import unnamed.Analytics;
import unnamed.AppDispatchers;
import unnamed.AppState;
import unnamed.BackPressedCallback;
import unnamed.BaseActivity;
import unnamed.BillingHolder;
import unnamed.BindingHolder;
import unnamed.ClickListeners;
import unnamed.ComposeContent;
import unnamed.ComposeStrategy;
import unnamed.ConsentFormListener;
import unnamed.ConsentManager;
import unnamed.ConsentMessage;
import unnamed.ConsentReporter;
import unnamed.ConsentSettings;
import unnamed.ContentFactory;
import unnamed.CoroutineLauncher;
import unnamed.DebugLog;
import unnamed.DeepLinkTask;
import unnamed.DefaultDispatcher;
import unnamed.DelayedAction;
import unnamed.DimensionUtils;
import unnamed.EdgeToEdge;
import unnamed.EventLiveData;
import unnamed.FlowState;
import androidx.fragment.app.Fragment;
import unnamed.FragmentCleaner;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.InitGuard;
import unnamed.InsetsController;
import unnamed.IntentHandler;
import unnamed.LaunchTask;
import unnamed.LazyFactory;
import unnamed.LazyValue;
import app.face.coroutines.FormatArgs;
import unnamed.Logger;
import unnamed.LoginState;
import unnamed.MainActivityViewModel;
import faceapp.photoeditor.face.vm.MainViewModel;
import unnamed.NavBarStyle;
import unnamed.NavigationHelper;
import unnamed.NotchHelper;
import unnamed.ObserverAdapter;
import unnamed.ObserverFactory;
import unnamed.OverlayContent;
import unnamed.PrefKeys;
import unnamed.PreferenceValue;
import unnamed.PropertyKeys;
import unnamed.ScreenType;
import unnamed.SecondViewModel;
import unnamed.SessionLauncher;
import unnamed.SessionTimer;
import unnamed.SettingsStore;
import unnamed.StartupCallback;
import kotlinx.coroutines.Job;
import unnamed.StartupTask;
import unnamed.StateFactory;
import unnamed.StateKey;
import unnamed.StatusBarSetup;
import unnamed.StringCompat;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.ThrottledRunner;
import unnamed.TopicRequest;
import unnamed.TopicSet;
import unnamed.TopicSubscribeListener;
import unnamed.TouchListener;
import unnamed.ViewUtils;

/**
 * BaseActivity gets its binding from getVB, its view model type from getVMClass and its log tag
 * from getTAG; the remaining overrides react to notch, pro-status and lifecycle callbacks.
 */
public final class MainActivityNew extends BaseActivity {

    /**
     * Read once in the constructor from PropertyKeys; getTAG returns it and onCreate uses it as
     * the DebugLog tag.
     */
    public final String tag;

    /**
     * Each LazyValue below wraps a LazyFactory built in the constructor with this activity and a
     * distinct byte, and is read through getValue() by an accessor or at its use site.
     */
    public final LazyValue thirdLazy;
    public final LazyValue billingHolderLazy;
    /**
     * Set in onCreate from an intent extra, and only when the activity is created fresh
     * (savedInstanceState is null); otherwise it keeps its default false.
     */
    public boolean launchedFromIntent;
    public static final int DEFAULT_MODE = 0;
    /**
     * When true, onResume returns before launching its IO ActivityTask; nothing in this class sets
     * it.
     */
    public boolean initialized;
    /**
     * Copied from AppState.launchMode near the end of onCreate; a value of 0, with the feature
     * flag on and AppState not ready, launches ActivityTask variant 1.
     */
    public byte pageType;
    /**
     * Receives the cutout height passed to onNotchReady.
     */
    public final NotchHelper notchHelper;
    /**
     * Created in onCreate and cleared in onDestroy, so every use checks it for null before posting
     * to it.
     */
    public NavigationHelper navigationHelper;

    public final LazyValue primaryLazy;
    public final LazyValue extraLazy;
    /**
     * Job of the last StartupTask; startStartupTask refuses to start another while this one is
     * still active.
     */
    public Job pendingCheck;
    public final LazyValue featureEnabledLazy;
    public final LazyValue statusLazy;
    public final LazyValue mainViewModelLazy;
    public final LazyValue secondViewModelLazy;
    public final LazyValue settingsLazy;

    /**
     * Only builds the lazy holders and reads the tag; none of the wrapped objects is created here.
     */
    public MainActivityNew() {
        LazyFactory primaryFactory = new LazyFactory(this, (byte) 13);
        this.primaryLazy = new LazyValue(primaryFactory);
        LazyFactory mainViewModelFactory = new LazyFactory(this, (byte) 14);
        this.mainViewModelLazy = new LazyValue(mainViewModelFactory);
        LazyFactory secondViewModelFactory = new LazyFactory(this, (byte) 15);
        this.secondViewModelLazy = new LazyValue(secondViewModelFactory);
        this.notchHelper = new NotchHelper(0);
        this.tag = PropertyKeys.get("", "");
        LazyFactory thirdFactory = new LazyFactory(this, (byte) 16);
        this.thirdLazy = new LazyValue(thirdFactory);
        LazyFactory billingHolderFactory = new LazyFactory(this, (byte) 17);
        this.billingHolderLazy = new LazyValue(billingHolderFactory);
        LazyFactory extraFactory = new LazyFactory(this, (byte) 18);
        this.extraLazy = new LazyValue(extraFactory);
        LazyFactory featureEnabledFactory = new LazyFactory(this, (byte) 19);
        this.featureEnabledLazy = new LazyValue(featureEnabledFactory);
        LazyFactory statusFactory = new LazyFactory(this, (byte) 8);
        this.statusLazy = new LazyValue(statusFactory);
        LazyFactory settingsFactory = new LazyFactory(this, (byte) 9);
        this.settingsLazy = new LazyValue(settingsFactory);
    }

    @Override
    public final NavBarStyle baseNavBarStyle() {
        // The navigation bar takes the bg_main colour; the false flag is passed through to
        // NavBarStyle unchanged.
        int navBarColor = this.getColor(R.color.bg_main);

        return new NavBarStyle(navBarColor, false);
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final BindingHolder getVB() {
        // Inflates a new binding on every call, so callers should keep the instance BaseActivity
        // stores (read back through getVb()) rather than calling this again.
        ActivityMainBinding binding = ActivityMainBinding.inflate(this.getLayoutInflater());
        binding.getClass();
        return binding;
    }

    @Override
    public final Class getVMClass() {
        return MainActivityViewModel.class;
    }

    public final boolean isFeatureEnabled() {
        // Unboxing the lazily computed Boolean throws NullPointerException if the factory yields
        // null.
        return (Boolean) this.featureEnabledLazy.getValue();
    }

    public final MainViewModel getMainViewModel() {
        return (MainViewModel) this.mainViewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with this activity as the LifecycleOwner ties the back callback to its
        // lifecycle, so it is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, (byte) 18));

        // Window setup is best effort: a failure is reported and onCreate carries on with default
        // bars.
        try {
            EdgeToEdge.apply(this);
            StatusBarSetup.apply(this);
        } catch (NoSuchMethodError error) {
            error.printStackTrace();
            String exMsg = error.getMessage();
            String prefix = PropertyKeys.get("", "");
            String message = new StringBuilder(prefix).append((Object) exMsg).toString();
            LoginState.report(new NoSuchMethodError(message));
        } catch (Exception ex) {
            ex.printStackTrace();
            String exMsg = ex.getMessage();
            String prefix = PropertyKeys.get("", "");
            String message = new StringBuilder(prefix).append((Object) exMsg).toString();
            LoginState.report(new IllegalArgumentException(message));
        }

        Analytics.logScreen(this, ScreenType.Screen, PropertyKeys.get("", ""), true);
        // The consent step runs only when ConsentSettings.consentEnabled is set;
        // ConsentManager.instance is created on first use and then reused.
        if (ConsentSettings.consentEnabled) {
            ConsentManager consentManager = ConsentManager.instance;
            if (consentManager == null) {
                consentManager = new ConsentManager((byte) 21, false);
                ConsentManager.instance = consentManager;
            }
            Context applicationContext = this.getApplicationContext();
            try {
                zzbe consentInformation = (zzbe) consentManager.consentInformation;
                ConsentReporter reporter = (ConsentReporter) consentManager.reporter;
                // With consent information present, this activity and a ConsentFormListener
                // carrying the application context are handed to it; with only a reporter,
                // ConsentReporter.onFinished is called directly; with neither, nothing happens.
                if (consentInformation != null) {
                    consentInformation.a(this, new ConsentFormListener(consentManager, applicationContext));
                } else if (reporter != null) {
                    ConsentReporter.onFinished();
                }
            } catch (Throwable error) {
                Logger.getInstance().getClass();
                Logger.recordException(error);
                if ((ConsentReporter) consentManager.reporter != null) {
                    error.getMessage();
                    ConsentReporter.onFinished();
                }
            }
        }

        AppState.INSTANCE.getClass();
        // Clears the deep link left from an earlier launch before this intent's extras are read.
        AppState.deepLink = "";
        String stringExtra = getIntent().getStringExtra(PropertyKeys.get("", ""));
        if (stringExtra == null) {
            // A missing extra becomes "" so the later length check at the deep-link branch cannot
            // throw.
            stringExtra = "";
        }

        boolean isDeepLink = getIntent().getBooleanExtra(PropertyKeys.get("", ""), false);
        StateFactory stateFactory = StateKey.factory;
        byte launchMode = AppState.launchMode;
        stateFactory.getClass();
        // The page mode derived from AppState.launchMode is pushed into MainViewModel.pageMode and
        // passed again to ContentFactory below, so both see the same value.
        StateKey pageMode = StateFactory.of(launchMode);
        FlowState pageModeState = getMainViewModel().pageMode;
        pageModeState.getClass();
        pageModeState.update(null, pageMode);
        if (getIntent().getBooleanExtra(PropertyKeys.get("", ""), false)) {
            ActivityRouter.INSTANCE.getClass();
            // One request id from ActivityRouter is used for both the cancel and the track call.
            int requestId = ActivityRouter.getRequestId();
            ActivityRouter.cancel(this, requestId);
            ActivityRouter.track(this, requestId);
        }

        if (isFeatureEnabled()) {
            // Start the one-time background initialisation only once per process
            synchronized (InitGuard.LOCK) {
                // Both flags are checked under the lock, and starting is set before the lock is
                // released, so a second activity entering here concurrently does not launch the
                // init task again.
                if (!InitGuard.started && !InitGuard.starting) {
                    InitGuard.starting = true;
                    CoroutineLauncher.launch(InitGuard.scope, DefaultDispatcher.INSTANCE, new ActivityTask(this, null, (byte) 0), 2);
                }
            }
            SettingsStore settingsStore = SettingsStore.INSTANCE;
            PrefKeys.INSTANCE.getClass();
            LazyValue firstLaunchHandledKey = PrefKeys.firstLaunchHandled;
            PreferenceValue firstLaunchHandled = (PreferenceValue) firstLaunchHandledKey.getValue();
            settingsStore.getClass();
            // Runs once, until the firstLaunchHandled flag is stored: if the open count exceeds 2
            // and SessionTimer reports no time left, launchCount jumps to 10.
            if (!SettingsStore.getBoolean(firstLaunchHandled, false)) {
                if (SettingsStore.getInt((PreferenceValue) PrefKeys.openCount.getValue(), 1) > 2 && SessionTimer.getRemainingMillis(true) <= 0L) {
                    SettingsStore.put((PreferenceValue) PrefKeys.launchCount.getValue(), 10);
                }
                SettingsStore.put((PreferenceValue) firstLaunchHandledKey.getValue(), Boolean.TRUE);
            }

            LazyValue launchCountKey = PrefKeys.launchCount;
            // Example: stored 1 with the onboarding flag unset becomes 4, so lowLaunch is false
            // and 5 is stored; stored 2 with the flag set stays 2, lowLaunch is true and 3 is
            // stored; stored 15 is capped to 10 and 11 is stored.
            int launchCount = SettingsStore.getInt((PreferenceValue) launchCountKey.getValue(), 1);
            if (launchCount < 4 && !SettingsStore.getBoolean(PrefKeys.getOnboardingKey(), false)) {
                launchCount = 4;
            }

            // lowLaunch is decided before the cap is applied, but the cap only touches values
            // above 10, so the result is the same either way.
            AppState.lowLaunch = launchCount < 4;
            if (launchCount > 10) {
                launchCount = 10;
            }
            SettingsStore.put((PreferenceValue) launchCountKey.getValue(), launchCount + 1);
            // For non-pro users, a count below 4 clears the timestamp to -1, exactly 4 records the
            // current time, and higher counts leave it unchanged, so the timestamp marks the
            // launch on which the count reached 4.
            if (!settingsStore.isPro()) {
                if (launchCount < 4) {
                    SettingsStore.put((PreferenceValue) PrefKeys.launchTimestamp.getValue(), -1L);
                } else if (launchCount == 4) {
                    SettingsStore.put((PreferenceValue) PrefKeys.launchTimestamp.getValue(), System.currentTimeMillis());
                }
            }

            CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), null, new LaunchTask(this, null, (byte) 20), 3);
        }

        this.navigationHelper = new NavigationHelper(this);
        // A recreated activity (non-null savedInstanceState) skips this block, so the flagged
        // navigation is not posted again after a configuration change.
        if (getIntent() != null && savedInstanceState == null) {
            boolean launchedFromIntent = this.launchedFromIntent = getIntent()
                    .getBooleanExtra(PropertyKeys.get("", ""), false);
            String tag = this.tag;
            String prefix = PropertyKeys.get("", "");
            DebugLog.d(tag, new StringBuilder(prefix).append(launchedFromIntent).toString());
            if (this.launchedFromIntent) {
                NavigationHelper navigationHelper = this.navigationHelper;
                if (navigationHelper != null) {
                    navigationHelper.post(new LazyFactory(this, (byte) 10), true);
                }
            }
        }

        // In launch mode 3 a non-empty pending route is pushed into MainViewModel.currentRoute,
        // and the route is then cleared so it is used only once.
        if (AppState.launchMode == 3) {
            MainViewModel mainViewModel = getMainViewModel();
            String pendingRoute = AppState.pendingRoute;
            mainViewModel.getClass();
            pendingRoute.getClass();
            if (pendingRoute.length() > 0) {
                FlowState currentRoute = mainViewModel.currentRoute;
                currentRoute.getClass();
                currentRoute.update(null, pendingRoute);
            }
            AppState.pendingRoute = "";
        }
        this.pageType = AppState.launchMode;

        // Both ComposeViews get the same composition strategy; the main content receives the
        // pageMode computed above.
        ComposeView mainCompose = ((ActivityMainBinding) getVb()).mainCompose;
        ComposeStrategy strategy = ComposeStrategy.DEFAULT;
        mainCompose.setViewCompositionStrategy(strategy);

        ContentFactory contentFactory = new ContentFactory(this, pageMode, (byte) 0);
        CoroutineLauncher.setComposeContent(mainCompose, new ComposeContent(1845868423, true, contentFactory));

        // Two SessionLauncher coroutines, with bytes 1 and 2, are started on the lifecycle scope
        // and are cancelled with it.
        CoroutineLauncher.launch(StringUtils.getLifecycleScope(this),
                null, new SessionLauncher(this, null, (byte) 1), 3);
        CoroutineLauncher.launch(StringUtils.getLifecycleScope(this),
                null, new SessionLauncher(this, null, (byte) 2), 3);

        View touchMask = ((ActivityMainBinding) getVb()).touchMask;
        touchMask.setOnTouchListener(new TouchListener(touchMask, (byte) 24));

        ComposeView composeView = ((ActivityMainBinding) getVb()).overlayCompose;
        composeView.setViewCompositionStrategy(strategy);

        OverlayContent overlayContent = new OverlayContent(this, (byte) 1);
        CoroutineLauncher.setComposeContent(composeView, new ComposeContent(-1825350724, true, overlayContent));

        // Looked up by id instead of through the binding; findViewById returns null if the id is
        // not in the layout, and the next call would then throw.
        View unlockButton = findViewById(R.id.tv_banner_unlock);
        unlockButton.setOnClickListener(new ClickListeners(this, (byte) 0));

        ((ActivityMainBinding) getVb()).promoBanner.setOnClickListener(
                new ClickListeners(this, (byte) 1));

        ((ActivityMainBinding) getVb()).promoClose.setOnClickListener(
                new ClickListeners(this, (byte) 2));

        Application application = getApplication();

        application.getClass();
        // The cast throws ClassCastException unless the Application is App; this task runs on the
        // application's scope, not the activity's lifecycle scope.
        CoroutineLauncher.launch(((App) application).getAppScope().scope, null, new TaskRunner(2, null, (byte) 6), 3);
        // For a deep-link launch with a non-empty extra, DeepLinkTask runs on the IO dispatcher
        // and onCreate returns early, which skips both the startup path and the billing observer
        // below.
        if (isDeepLink && stringExtra.length() > 0) {
            try {
                CoroutineLauncher.launch(StringUtils.getLifecycleScope(this),
                        AppDispatchers.io, new DeepLinkTask(stringExtra, this, null, (byte) 27), 2);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                LoginState.report(ex);
            }
        }

        // A ready AppState goes straight to startStartupTask; otherwise only page type 0 with the
        // feature flag on starts ActivityTask variant 1, and any other case starts nothing here.
        if (AppState.isReady) {
            startStartupTask();
        } else if (this.pageType == 0 && isFeatureEnabled()) {
            CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), null, new ActivityTask(this, null, (byte) 1), 3);
        }

        EventLiveData events = ((BillingHolder) this.billingHolderLazy.getValue()).events;
        ObserverFactory observerFactory = new ObserverFactory(this, (byte) 5);
        // Observed with this activity as the lifecycle owner, so billing events reach
        // ObserverFactory variant 5 only while the activity is active.
        events.observe(this, new ObserverAdapter(observerFactory));
    }

    @Override
    public final void onDestroy() {
        NavigationHelper navigationHelper = this.navigationHelper;
        if (navigationHelper != null) {
            // Detaching the host before dropping the helper stops it from holding a reference to a
            // destroyed activity.
            navigationHelper.host = null;
        }
        this.navigationHelper = null;

        ((ActivityMainBinding) this.getVb()).promoBanner.handler.removeCallbacksAndMessages(null);
        FragmentCleaner fragmentCleaner = FragmentCleaner.INSTANCE;
        // Fragment cleanup runs only when the activity is not already finishing or destroyed;
        // every step swallows its exceptions.
        if (!this.isFinishing() && !this.isDestroyed()) {
            try {
                FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                supportFragmentManager.getClass();
                // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the whole back
                // stack.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                List fragments = supportFragmentManager.getFragments();
                fragments.getClass();
                if (!fragments.isEmpty()) {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    for (Fragment fragment : (List<Fragment>) fragments) {
                        if (fragment != null && fragment.isAdded()) {
                            try {
                                transaction.remove(fragment);
                            } catch (Exception ignored) {
                                // Skip fragments that cannot be removed
                            }
                        }
                    }
                    try {
                        // commitAllowingStateLoss is used because onDestroy may follow
                        // onSaveInstanceState, where a plain commit throws.
                        transaction.commitAllowingStateLoss();
                    } catch (IllegalStateException ignored) {
                        // State may already be saved
                    }
                }
            } catch (Exception ignored) {
                // Cleanup is best effort
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Throws NullPointerException on a null intent before any state changes.
        intent.getClass();
        super.onNewIntent(intent);
        AppState.INSTANCE.getClass();
        // pendingStart is cleared before startStartupTask runs, so it triggers at most one start.
        if (AppState.pendingStart) {
            AppState.pendingStart = false;

            startStartupTask();
        }

        String stringExtra = intent.getStringExtra(PropertyKeys.get("", ""));
        if (stringExtra == null) {
            stringExtra = "";
        }

        // When the extra matches the expected key, this activity finishes and a new one starts
        // with two extras set; 1 << 26 equals 0x04000000, the value of
        // Intent.FLAG_ACTIVITY_CLEAR_TOP.
        if (StringUtils.areEqual(intent.getStringExtra(PropertyKeys.get("", "")), PropertyKeys.get("", ""))) {
            this.finish();
            Intent intent2 = new Intent(this, MainActivityNew.class);
            intent2.setFlags(1 << 26);
            intent2.putExtra(PropertyKeys.get("", ""), true);
            intent2.putExtra(PropertyKeys.get("", ""), stringExtra);
            this.startActivity(intent2);
            return;
        }

        // Read before the back stack is popped, and used below to decide whether the new extras
        // are merged.
        boolean consumed = intent.getBooleanExtra(PropertyKeys.get("", ""),
                false);

        if (intent.getBooleanExtra(PropertyKeys.get("", ""), false)) {
            FragmentCleaner.INSTANCE.getClass();
            try {
                FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                supportFragmentManager.getClass();
                // Same full back-stack pop as in onDestroy, with failures only printed.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The new intent's values are copied into getIntent(), so later code that reads the
        // activity's current intent sees them; the intent itself is then handed to IntentHandler
        // through the navigation helper.
        if (consumed) {
            getIntent().putExtra(PropertyKeys.get("", ""), true);
            getIntent().putExtra(PropertyKeys.get("", ""),
                    intent.getBooleanExtra(PropertyKeys.get("", ""),
                            false));
            getIntent().putExtra(PropertyKeys.get("", ""),
                    intent.getStringExtra(PropertyKeys.get("", "")));
            getIntent().putExtra(PropertyKeys.get("", ""),
                    intent.getStringExtra(PropertyKeys.get("", "")));
            getIntent().putExtra(PropertyKeys.get("", ""),
                    intent.getStringExtra(PropertyKeys.get("", "")));

            NavigationHelper navigationHelper = this.navigationHelper;
            if (navigationHelper != null) {
                navigationHelper.post(new IntentHandler(intent, this, (byte) 9), true);
            }
        }

        // Starts another MainActivityNew with one boolean extra and no flags, and does not finish
        // this one.
        if (intent.getBooleanExtra(PropertyKeys.get("", ""), false)) {
            Intent intent2 = new Intent(this, MainActivityNew.class);
            intent2.putExtra(PropertyKeys.get("", ""), true);
            this.startActivity(intent2);
        }
    }

    @Override
    public final void onNotchReady(int hasCutout) {
        super.onNotchReady(hasCutout);
        this.notchHelper.setNotchHeight(hasCutout);
    }

    @Override
    public final void onProObserve(Boolean isPro) {
        // StringUtils.areEqual also accepts a null isPro, which leaves the ad container unchanged;
        // only TRUE hides it.
        if (StringUtils.areEqual(isPro, Boolean.TRUE)) {
            FrameLayout adContainer = ((ActivityMainBinding) this.getVb()).adContainer;
            ViewUtils.setVisible(adContainer, false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppState.INSTANCE.getClass();
        AppState.paused = false;
        FrameLayout adContainer = ((ActivityMainBinding) getVb()).adContainer;
        DimensionUtils.INSTANCE.getClass();
        // The ad container is shown only on a non-compact screen for a non-pro user, and this is
        // recomputed on every resume.
        ViewUtils.setVisible(adContainer, !DimensionUtils.isCompactScreen(this) && !SettingsStore.INSTANCE.isPro());
        // The promo banner is posted through ThrottledRunner only when the user is not pro, promos
        // are enabled and the banner was not dismissed; in every other case the banner and its
        // close button are both hidden.
        if (!SettingsStore.INSTANCE.isPro()) {
            ConsentMessage.Companion.getClass();
            if (ConsentMessage.promoEnabled) {
                PrefKeys.INSTANCE.getClass();
                if (!SettingsStore.getBoolean((PreferenceValue) PrefKeys.promoDismissed.getValue(), false)) {
                    ThrottledRunner.post(new ObserverFactory(this, (byte) 4));
                } else {
                    ViewUtils.setVisible(((ActivityMainBinding) getVb()).promoBanner, false);
                    ViewUtils.setVisible(((ActivityMainBinding) getVb()).promoClose, false);
                }
            } else {
                ViewUtils.setVisible(((ActivityMainBinding) getVb()).promoBanner, false);
                ViewUtils.setVisible(((ActivityMainBinding) getVb()).promoClose, false);
            }
        } else {
            ViewUtils.setVisible(((ActivityMainBinding) getVb()).promoBanner, false);
            ViewUtils.setVisible(((ActivityMainBinding) getVb()).promoClose, false);
        }

        // Resumes after initialized is set skip the IO task; until then each resume launches it
        // again.
        if (this.initialized) {
            return;
        }

        CoroutineLauncher.launch(StringUtils.getLifecycleScope(this),
                AppDispatchers.io, new ActivityTask(this, null, (byte) 2), 2);
    }

    @Override
    public final void onChanged(FormatArgs value) {
        // Only the null check runs; the value itself is not used.
        value.getClass();
    }

    public final SecondViewModel getSecondViewModel() {
        return (SecondViewModel) this.secondViewModelLazy.getValue();
    }

    /**
     * When the feature is enabled, posts DelayedAction 300 ms later on mainCompose, then asks
     * SessionTimer.check with a callback that knows whether a notice string is stored.
     */
    public final void showNotice() {
        if (isFeatureEnabled()) {
            ComposeView mainCompose = ((ActivityMainBinding) getVb()).mainCompose;
            mainCompose.postDelayed(new DelayedAction(this, (byte) 21), 300L);
        }

        // Repeats the flag check so the notice lookup is skipped when the feature is off.
        if (!isFeatureEnabled()) {
            return;
        }

        SettingsStore settingsStore = SettingsStore.INSTANCE;
        PrefKeys.INSTANCE.getClass();
        PreferenceValue noticeKey = PrefKeys.getNoticeKey();
        settingsStore.getClass();
        // hasValue is true for any non-empty stored notice string; a missing value reads as "" and
        // gives false.
        boolean hasValue = SettingsStore.getString(noticeKey, "").length() > 0;

        SessionTimer.check(this, new StartupCallback(hasValue, this, (byte) 6));
    }

    public final void startStartupTask() {
        Job pendingCheck = this.pendingCheck;
        // A still-active pendingCheck makes the call do nothing, so repeated calls from onCreate
        // and onNewIntent do not stack StartupTasks.
        if (pendingCheck == null || !pendingCheck.isActive()) {
            // Before AppState is ready, an autoStart flag stored as false ends the call (a missing
            // value counts as true), and a logged-in user gets showNotice instead of a
            // StartupTask; once ready, both checks are skipped.
            if (!AppState.isReady) {
                SettingsStore settingsStore = SettingsStore.INSTANCE;
                PrefKeys.INSTANCE.getClass();
                PreferenceValue autoStart = (PreferenceValue) PrefKeys.autoStartEnabled.getValue();
                settingsStore.getClass();
                if (!SettingsStore.getBoolean(autoStart, true)) {
                    return;
                }
            }

            if (!AppState.isReady) {
                LoginState.INSTANCE.getClass();
                if (LoginState.isLoggedIn()) {
                    this.showNotice();
                    return;
                }
            }

            // The returned Job is kept so the next call can tell whether this task is still
            // running.
            this.pendingCheck = CoroutineLauncher.launch(StringUtils.getLifecycleScope(this), null, new StartupTask(this, null, (byte) 28), 3);
        }
    }

    public final void subscribeTopics() {
        DimensionUtils.INSTANCE.getClass();
        String topic = DimensionUtils.getTopic(this);
        LazyValue subscribedTopicKey = TopicSet.subscribedTopic;
        TopicSet topicSet = InsetsController.getTopicSet();
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        PreferenceValue subscribedTopic = (PreferenceValue) TopicSet.subscribedTopic.getValue();
        settingsStore.getClass();
        String savedTopic = SettingsStore.getString(subscribedTopic, "");
        // A subscription is requested only for a non-empty topic, and is skipped when
        // StringCompat.contains(topic, savedTopic, false) is true; TopicSubscribeListener receives
        // the outcome along with savedTopic and topicSet.
        if (!TextUtils.isEmpty(topic) && !StringCompat.contains(topic, savedTopic, false)) {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            topic.getClass();
            messaging.i.onSuccessTask(new TopicRequest(topic, (byte) 1))
                    .addOnCompleteListener(new TopicSubscribeListener(topic, savedTopic, topicSet, this));
        }

        InsetsController.getTopicSet();
        // The discount topic gets a TopicRequest with byte 0 for pro users and byte 1 otherwise,
        // while the retouch topic always gets byte 1.
        if (settingsStore.isPro()) {
            FirebaseMessaging.getInstance().i.onSuccessTask(new TopicRequest("facepic_discount", (byte) 0));
        } else {
            FirebaseMessaging.getInstance().i.onSuccessTask(new TopicRequest("facepic_discount", (byte) 1));
        }

        InsetsController.getTopicSet();
        FirebaseMessaging.getInstance().i.onSuccessTask(new TopicRequest("facepic_retouch", (byte) 1));
    }
}
