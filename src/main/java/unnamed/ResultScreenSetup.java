package unnamed;

import android.app.Activity;

import app.systembar.EdgeToEdge;

/** How a portrait screen lays itself out: edge to edge, behind transparent system bars. */
public final class ResultScreenSetup {
    private ResultScreenSetup() {
    }

    public static void apply(Activity activity) {
        EdgeToEdge.apply(activity);
    }
}
