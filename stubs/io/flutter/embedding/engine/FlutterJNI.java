// Stand-in for the Flutter engine's JNI bridge: libflutter.so and the Dart snapshot are not here, so no Dart code
// runs; the UI-display listeners are kept and never told that Flutter UI is shown.
package io.flutter.embedding.engine;

import android.content.res.AssetManager;
import android.util.Log;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlutterJNI {
    private final Set<FlutterUiDisplayListener> displayListeners = new CopyOnWriteArraySet<>();

    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        displayListeners.add(listener);
    }

    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypoint, String library, AssetManager assets, List<String> args) {
        Log.w("FlutterJNI", "No Dart snapshot in this build; entrypoint " + entrypoint + " does not run.");
    }
}
