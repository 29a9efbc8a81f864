/*
 * Registers, from its constructor, a FlutterUiDisplayListener on the given FlutterJNI whose two
 * callbacks do nothing. The AtomicLong, Handler and HashSet created there are not kept anywhere.
 */
package app.flutter;

import android.os.Handler;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

public final class DisplayListenerRegistrar {

    public DisplayListenerRegistrar(FlutterJNI jni) {
        new AtomicLong(0L);
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one or it throws.
        new Handler();
        new HashSet<>();
        jni.addIsDisplayingFlutterUiListener(new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        });
    }
}
