package unnamed;

import android.app.Activity;

import app.systembar.EdgeToEdge;

/** How a portrait screen lays itself out: edge to edge, behind transparent system bars. */
public final class HistoryScreenSetup {
    private HistoryScreenSetup() {
    }

    public static void setup(Activity activity) {
        EdgeToEdge.apply(activity);
    }
}
