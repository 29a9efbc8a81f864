// Stand-in for Firebase Crashlytics: reports nothing anywhere; logs and recorded exceptions go to the log ("Crashlytics").
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) { Log.d("Crashlytics", message); }

    public void recordException(Throwable throwable) { Log.w("Crashlytics", "recorded exception", throwable); }
}
