// Stand-in for the Flutter engine's FlutterEngine (R8 name a_2; b = its DartExecutor, the messenger).
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public final class a_2 {
    public final FlutterJNI a = new FlutterJNI();
    public final DartExecutor b;

    public a_2(Context context) {
        this.b = new DartExecutor(a, context.getAssets());
    }
}
