/*
 * Works as a launch trampoline: onCreate lays the window out edge to edge and runs startup
 * bookkeeping. It records the version in PrefsHelper preferences, may start UpdateService, may
 * show an UpdateDialog built from cached JSON, starts the consent request and a StartupTask
 * coroutine, and seeds SettingsStore keys. It then forwards to MainActivityNew or SplashActivity
 * and finishes. Nearly all of this runs only when the build_time integer resource is nonzero.
 * State passes to later screens through static fields on AppState, AppConstants and
 * ConsentManager.instance and through the two preference stores.
 */
package faceapp.photoeditor.face.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzj;


import faceapp.photoeditor.face.App;
import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.UUID;

import org.json.JSONObject;

import unnamed.ConsentManager;
import unnamed.StringUtils;
import unnamed.StartupTask;
import unnamed.ServerSetup;
import unnamed.SettingsStore;
import unnamed.PermissionHelper;
import unnamed.AppConstants;
import unnamed.CoroutineLauncher;
import unnamed.PrefsHelper;
import unnamed.ConsentInfoListener;
import unnamed.DimensionUtils;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.UpdateDialog;
import unnamed.LazyValue;
import unnamed.PreferenceValue;
import unnamed.ToastHelper;
import unnamed.DecorViewHolder;
import unnamed.LegacyInsetsController;
import unnamed.R30InsetsController;
import unnamed.PropertyKeys;
import unnamed.R35InsetsController;
import unnamed.UpdateService;
import unnamed.InitialSetupTask;
import unnamed.ConsentRequestParams;
import unnamed.LoginState;
import unnamed.InsetsController;
import unnamed.StatusBarHelper;
import unnamed.AppState;
import unnamed.ConsentReporter;
import unnamed.ConsentSettings;
import unnamed.ConsentFormListener;
import unnamed.PreferenceKeys;

/**
 * Shows no layout of its own; each path through onCreate either finishes early, starts another
 * activity and finishes, or only shows a toast.
 */
public final class DummyActivity extends Activity {
    /**
     * Read once per instance from PropertyKeys and used only as the tag passed to Logger2.logEvent
     * for logged-in users.
     */
    public final String tag = PropertyKeys.get("", "");

    /**
     * Order matters here: window setup comes first, then the version check, whose versionChanged
     * result feeds the update-service decision. The consent and settings work follows, and routing
     * comes last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(getWindow(), false);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The value 1 is the platform's short-edges cutout mode, so content may extend into a
        // display cutout on the short edges.
        attributes.layoutInDisplayCutoutMode = 1;
        window.setAttributes(attributes);

        View decorView = window.getDecorView();
        DecorViewHolder viewHolder = new DecorViewHolder(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        // Picks the controller by API level, checking the newest first: 35 and up, then 30 to 34,
        // else the legacy controller.
        InsetsController insetsController = sdkInt >= 35 ?
                new R35InsetsController(window, viewHolder) :
                sdkInt >= 30 ?
                        new R30InsetsController(window, viewHolder) :
                        new LegacyInsetsController(window, viewHolder);

        insetsController.applyBarsBehavior();
        insetsController.hide(1);

        // Published before any other work so code reached from here can find the running activity
        // through AppState.
        AppState.currentActivity = this;
        Context appContext = this.getApplicationContext();
        try {
            // Server setup runs only while no server_url key exists, so it happens once unless
            // that key is later removed; any exception is printed and startup continues.
            if (!PrefsHelper.getPrefs(appContext).contains("server_url")) {
                ServerSetup.init(appContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean versionChanged = false;

        AppConstants.versionCode = '\ubb80';  // 48000

        // request_version is rewritten to 2 and extends_request_data cleared on every launch, not
        // just after an upgrade.
        PrefsHelper.getPrefs(appContext).edit()
                .putInt("request_version", 2)
                .apply();

        PrefsHelper.getPrefs(appContext).edit()
                .putString("extends_request_data", null)
                .apply();

        // バージョンチェック
        try {
            int currentVersionCode = PrefsHelper.getPrefs(appContext)
                    .getInt("app_version_code", 0);
            char versionCode = AppConstants.versionCode;
            // A fresh install reads the default 0, which differs from 48000, so the first launch
            // stores the code and counts as a version change.
            if (currentVersionCode != versionCode) {
                PrefsHelper.getPrefs(appContext).edit()
                        .putInt("app_version_code", versionCode)
                        .apply();
                versionChanged = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // 更新サービス起動判定
        try {
            long now = System.currentTimeMillis();

            long lastTimestamp = PrefsHelper.getPrefs(appContext).getLong("last_post_time", 0);
            int intervalDays = PrefsHelper.getPrefs(appContext).getInt("update_interval", 5); // デフォルト5日

            // The multiplication is done in long, so large intervals do not overflow int. With the
            // default 5 days and last_post_time 0, diff is far above zero and the service starts;
            // with a post 2 days ago, diff is about -259200000 and it starts only if the version
            // changed.
            long diff = now - (lastTimestamp + (intervalDays * 86400000L));

            if (diff > 0 || versionChanged) {
                // 更新サービス起動条件
                Intent serviceIntent = new Intent(appContext, UpdateService.class);
                appContext.startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With build_time left at 0, none of the update, consent, settings or routing steps run
        // and only a toast appears.
        if (appContext.getResources().getInteger(R.integer.build_time) != 0) {
            final int updateLaterCount = PrefsHelper.getPrefs(this).getInt("update_later_count", 0);
            // Counts 0 and 6 check for an update prompt without changing the counter. Counts 1 to
            // 5 are bumped by one per launch until they reach 6. Counts of 7 or more neither
            // prompt nor change.
            if (updateLaterCount == 0 || updateLaterCount == 6) {
                final String updateInfo = PrefsHelper.getPrefs(this).getString("updateinfoCode", "");
                if (updateInfo != null && !updateInfo.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(updateInfo);
                        // an installed target package skips the update prompt
                        boolean installed = false;
                        // The installed-package check runs only below API 30; from API 30 on,
                        // installed stays false and the prompt decision rests on type and version
                        // alone.
                        if (Build.VERSION.SDK_INT < 30) {
                            final String packageName = jsonObject.getString("package");
                            // 检查是否存在该程序
                            PackageInfo packageInfo = null;
                            try {
                                // Flag 8192 asks the package manager to include uninstalled
                                // packages that kept their data; a missing package throws, which
                                // is swallowed so the lookup just yields null.
                                packageInfo = getPackageManager().getPackageInfo(packageName, 8192);
                            } catch (Throwable e) {
                                // lookup failure leaves packageInfo null
                            }
                            //如果这个包名存在
                            if (packageInfo != null) {
                                installed = true;
                            } else {
                                Log.e("AppUtils", "" + packageName);
                            }
                        }
                        if (!installed) {
                            int updateType = jsonObject.getInt("type");
                            // Only update types 1 and 3 can prompt, and only for an update_ver
                            // above the stored update_version. For example, update_ver 12 against
                            // a stored 10 shows the dialog, while 10 does not.
                            if (updateType == 1 || updateType == 3) {
                                int updateVersion = jsonObject.getInt("update_ver");
                                // 比较是否已经更新过了，或忽略过这个版本
                                int lastVersion = PrefsHelper.getPrefs(this).getInt("update_version", 0);
                                if (updateVersion > lastVersion) {
                                    String url_market = jsonObject.optString("url_market");
                                    String info = jsonObject.optString("info");
                                    String title = jsonObject.optString("title");
                                    UpdateDialog.show(this, url_market, title, info, updateVersion);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any JSON error, such as a missing package, type or update_ver field,
                        // skips the prompt and is only logged.
                        Logger.get().logError(e);
                    }
                }
            } else if (updateLaterCount < 7) {
                PrefsHelper.getPrefs(this).edit().putInt("update_later_count", updateLaterCount + 1).apply();
            }

            AppConstants.consentChecked = true;
            ConsentManager consentManager = ConsentManager.instance;
            // Lazily creates the shared ConsentManager once per process; later launches reuse
            // ConsentManager.instance and only replace its reporter.
            if (consentManager == null) {
                consentManager = new ConsentManager((byte) 21, false);
                ConsentManager.instance = consentManager;
            }
            ConsentReporter reporter = ConsentSettings.defaultReporter;
            Context consentContext = this.getApplicationContext();
            consentManager.reporter = reporter;
            try {
                Logger.get().logInfo("ConsentManager init...");
                // Fetches the consent information object from the consent SDK's provider and
                // stores it on the manager before b is called with the request params and the form
                // and info listeners. Any failure is logged and reported through
                // ConsentReporter.reportFailure.
                zzj consentInformation = (zzj) ((zzc) zza.a(consentContext)).consentInformationProvider.get();
                consentManager.consentInformation = consentInformation;
                consentInformation.b(this, new ConsentRequestParams((byte) 7),
                        new ConsentFormListener(consentManager, consentContext),
                        new ConsentInfoListener(consentContext));
            } catch (Throwable e) {
                Logger.get().logError(e);
                e.getMessage();
                ConsentReporter.reportFailure();
            }

            Application application = this.getApplication();
            // Hands StartupTask to the application-wide scope so it can outlive this activity,
            // which finishes at the end of onCreate.
            CoroutineLauncher.launch(((App) application).getAppScope().scope, null,
                    new StartupTask(this, null, (byte) 0), 3);

            int statusBarHeight = DimensionUtils.getStatusBarHeight(this);
            PreferenceValue startupKey = (PreferenceValue) PreferenceKeys.startupFlag.getValue();
            SettingsStore.put(startupKey, Boolean.FALSE);
            PreferenceValue observedKey = PreferenceKeys.observedKey();
            InitialSetupTask setupTask = new InitialSetupTask(statusBarHeight, this, null);
            SettingsStore.observe(observedKey, SettingsStore.scope, setupTask);
            LazyValue initialKey = PreferenceKeys.initialValue;
            // This check runs before a unique id is generated below. On a fresh install the id is
            // still empty, so the status bar height is stored; an install that already has an id
            // stores 1. The value is written only while the stored int is 0.
            if (SettingsStore.getInt((PreferenceValue) initialKey.getValue(), 0) == 0) {
                SettingsStore.put((PreferenceValue) initialKey.getValue(),
                        SettingsStore.getString((PreferenceValue) PreferenceKeys.uniqueId.getValue(), "").length() != 0
                                ? 1 : statusBarHeight);
            }
            if (!LoginState.isLoggedIn()) {
                SettingsStore.put((PreferenceValue) PreferenceKeys.loggedOutFlag.getValue(), Boolean.TRUE);
            }
            LazyValue uniqueIdKey = PreferenceKeys.uniqueId;
            // Generates a random UUID only when no id is stored, so the id stays stable across
            // launches once set.
            if (SettingsStore.getString((PreferenceValue) uniqueIdKey.getValue(), "").length() == 0) {
                UUID uuid = UUID.randomUUID();
                SettingsStore.put((PreferenceValue) uniqueIdKey.getValue(), uuid.toString());
            }

            if (LoginState.isLoggedIn()) {
                String event = PropertyKeys.get("", "");
                Logger2.logEvent(tag, event);
                PermissionHelper.requestStartup(this);
            }

            if (!this.isTaskRoot()) {
                String action = getIntent().getAction();

                // When this activity is not the task root and the intent matches this category,
                // action and missing-extra combination, it finishes without forwarding anywhere.
                if (getIntent().hasCategory(PropertyKeys.get("", "")) && !getIntent().hasExtra(PropertyKeys.get("", "")) && action != null && action.equals(PropertyKeys.get("", ""))) {
                    finish();
                    return;
                }
            }
            Intent output = getIntent();
            String launchExtra = output.getStringExtra(PropertyKeys.get("", ""));
            if (launchExtra == null) {
                launchExtra = "";
            }
            boolean openMain = StringUtils.isEqual(
                    output.getStringExtra(PropertyKeys.get("", "")),
                    PropertyKeys.get("", ""));

            boolean forwardRequested = output.getBooleanExtra(PropertyKeys.get("", ""), false);

            // The forward extra takes precedence over the open-main check; the splash screen is
            // used only when neither applies.
            if (forwardRequested) {
                SettingsStore.put((PreferenceValue) PreferenceKeys.forwardFlag.getValue(), Boolean.TRUE);
                String forwardedText = output.getStringExtra(PropertyKeys.get("", ""));
                boolean forwardedOption = output.getBooleanExtra(PropertyKeys.get("", ""), false);
                String forwardedExtra = output.getStringExtra(PropertyKeys.get("", ""));
                String forwardedTarget = output.getStringExtra(PropertyKeys.get("", ""));
                int forwardedPosition = output.getIntExtra(PropertyKeys.get("", ""), -1);
                Intent uri = new Intent(this, MainActivityNew.class);
                // 67108864 is the clear-top flag, so an existing MainActivityNew instance and the
                // activities above it are reused rather than stacked.
                uri.setFlags(67108864);
                uri.putExtra(PropertyKeys.get("", ""), true);
                uri.putExtra(PropertyKeys.get("", ""), forwardedText);
                uri.putExtra(PropertyKeys.get("", ""), forwardedOption);
                uri.putExtra(PropertyKeys.get("", ""), forwardedExtra);
                uri.putExtra(PropertyKeys.get("", ""), forwardedTarget);
                uri.putExtra(PropertyKeys.get("", ""), forwardedPosition);
                startActivity(uri);
            } else if (openMain) {
                Intent uri = new Intent(this, MainActivityNew.class);
                // 268468224 combines the new-task and clear-task flags, so MainActivityNew starts
                // in a fresh task with the old one cleared.
                uri.setFlags(268468224);
                uri.putExtra(PropertyKeys.get("", ""), true);
                uri.putExtra(PropertyKeys.get("", ""), launchExtra);
                startActivity(uri);
            } else {
                Intent splashIntent = new Intent(this, SplashActivity.class);
                // AppState.firstLaunch is static, so clear-top is applied only to the first splash
                // launch in this process.
                if (AppState.firstLaunch) {
                    splashIntent.setFlags(67108864);
                    AppState.firstLaunch = false;
                }
                startActivity(splashIntent);
            }
            // Finishes after forwarding so this activity does not stay in the back stack.
            finish();
        } else {
            ToastHelper.showToast("Please set build_time in app build.gradle.");
        }
    }
}
