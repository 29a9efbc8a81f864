// Stand-in for Firebase Crashlytics' NDK component registrar (a = build the NDK crash reporter): native crashes are
// not reported here, so there is no reporter to build.
package com.google.firebase.crashlytics.ndk;

public final class CrashlyticsNdkRegistrar {
    public static Object a(CrashlyticsNdkRegistrar registrar, Object container) {
        return null;
    }
}
