/*
 * Turns tracking calls into Analytics events named after the TrackEvent constant, sometimes with a
 * "Content" string. track takes the application context from App and always prints the log.
 */
package unnamed;

import android.content.Context;

import app.analytics.Analytics;
import faceapp.photoeditor.face.App;

/** The editor tool bar's events, sent through app.analytics.Analytics. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(Context context, TrackEvent event, String content, boolean printLog) {
        android.os.Bundle params = new android.os.Bundle();
        params.putString("Content", content);
        Analytics.logEvent(context, event.name(), params, printLog);
    }

    public static void trackAbGroup(Context context, String group, boolean printLog) {
        Analytics.Companion.logAbTest(context, group, printLog);
    }

    public static void track(TrackEvent event, String content) {
        trackEvent(App.getAppContext(), event, content, true);
    }

    public static void trackClick(Context context, TrackEvent event) {
        Analytics.logEvent(context, event.name(), true);
    }

    public static void trackFunctionClick(Context context, int funcType, String prefix, int mode) {
        // A mode of -1 drops the suffix: prefix "Edit_", type 3, mode 2 gives "Edit_3_2", while
        // mode -1 gives "Edit_3".
        Analytics.logEvent(context, prefix + funcType + (mode == -1 ? "" : "_" + mode), true);
    }
}
