/*
 * Keeps a single shared instance that records the activity most recently resumed, or saving its
 * state, through the application's activity callbacks. When the observed lifecycle reaches
 * ON_START, it hands that activity to the app-start listener held by AdListenerHolder. It skips
 * the handoff when the recorded activity is a full-screen ad activity or the full-screen-ad flag
 * in ViewUtils is set. onMoveToForeground reads currentActivity, so it can only act after an
 * activity has been resumed and before that activity is destroyed.
 */
package com.zj.lib.ad.simple;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bh.StringUtils;

import com.google.android.gms.ads.AdActivity;

import fa.AdListenerHolder;

import fc.AdDebugConfig;

import r6.ViewUtils;

import tg.AppStartCallback;

import ug.Intrinsics;

/**
 * currentActivity is a static Activity reference, so the lint warning is suppressed here; the
 * reference is dropped when that same activity is destroyed.
 */
@SuppressLint("StaticFieldLeak")
public final class AppOpenBackAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isAdShowing = false;

    /**
     * Null until the first resume or save-state callback, and null again after the recorded
     * activity is destroyed.
     */
    public static Activity currentActivity = null;

    public static final AppOpenBackAdManager INSTANCE = new AppOpenBackAdManager();

    private AppOpenBackAdManager() {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clears only when the destroyed activity is the recorded one: after A resumes and then B
        // resumes, destroying A keeps B.
        if (Intrinsics.areEqual(activity, currentActivity)) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Resume records the activity now in front, which onMoveToForeground later checks and
        // passes on.
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
        currentActivity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        if (AdDebugConfig.isDebug) {
            Log.e("ad_log", "AppOpenBackAdManager onMoveToForeground");
        }
        // With no recorded activity, nothing is logged past the first line and no callback runs.
        Activity ctx = currentActivity;
        if (ctx != null) {
            // A full-screen ad activity is in front; skip the app-open callback
            if (ctx instanceof AdActivity) {
                if (AdDebugConfig.isDebug) {
                    Log.e("ad_log", "full screen ad is showing.1");
                }
                return;
            }
            String className = ctx.getClass().getName();
            // These class-name tests catch full-screen activities from other ad SDKs that are not
            // AdActivity instances.
            if (StringUtils.startsWith(className, "com.bytedance.sdk.openadsdk.activity", false) ||
                    StringUtils.contains(className, "VungleActivity") ||
                    StringUtils.contains(className, "AudienceNetworkActivity") ||
                    StringUtils.contains(className, "AppLovinFullscreenActivity")) {
                if (AdDebugConfig.isDebug) {
                    Log.e("ad_log", "full screen ad is showing.1");
                }
                return;
            }

            // The callback is also suppressed when this global flag is set, even if the front
            // activity passes the name tests.
            if (ViewUtils.isFullScreenAdShowing) {
                if (AdDebugConfig.isDebug) {
                    Log.e("ad_log", "full screen ad is showing.2");
                }
                return;
            }

            if (AdDebugConfig.isDebug) {
                Log.e("ad_log", "AppOpenBackAdManager appOnStartCallback");
            }
            // The listener is cast to AppStartCallback, so a listener of another type would throw
            // ClassCastException; a null listener just skips the call.
            AppStartCallback appOnStartCallback = (AppStartCallback) AdListenerHolder.INSTANCE.listener;
            if (appOnStartCallback != null) {
                appOnStartCallback.onAppStart(ctx);
            }

        }
    }
}
