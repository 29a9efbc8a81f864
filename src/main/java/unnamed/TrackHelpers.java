/*
 * Sends an analytics event named after a TrackEvent constant, with one "Content" parameter.
 */
package unnamed;

import app.analytics.Analytics;
import faceapp.photoeditor.face.App;

/** Builds event names and sends them. */
public final class TrackHelpers {
    private TrackHelpers() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void trackBuilder(String prefix, String suffix, StringBuilder name, TrackEvent event) {
        android.os.Bundle params = new android.os.Bundle();
        // The value is prefix, then name, then suffix: "Edit_", "Blur" and "_Click" give
        // "Edit_Blur_Click".
        params.putString("Content", prefix + name + suffix);
        Analytics.logEvent(App.getAppContext(), event.name(), params, true);
    }
}
