// Stand-in for the Flutter engine's DartExecutor (a = running, b = the JNI bridge, c = assets): its messenger
// has no Dart isolate behind it, so every message is answered with null.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

public final class DartExecutor implements BinaryMessenger {
    public boolean a;
    public final Object b;
    public final Object c;

    public DartExecutor(FlutterJNI jni, AssetManager assets) {
        this.b = jni;
        this.c = assets;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.reply(null));
    }
}
