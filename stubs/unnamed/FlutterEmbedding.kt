// Stand-in for the Flutter engine's embedding classes under their obfuscated names (c73 FlutterEngine, f73 FlutterInjector, l73 FlutterLoader, kv1 DartEntrypoint, gk8 TraceSection, tt1 MethodChannel): no Dart runs here.
package unnamed

import android.content.Context
import android.os.Trace
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BinaryMessenger

/** The engine: b is its Dart executor, which is also the messenger of its channels. */
class c73(context: Context) {
    @JvmField
    val b = DartExecutor(FlutterJNI(), context.assets)
}

/** The engine's injector: b is the loader of the Flutter assets. */
class f73 private constructor() {
    @JvmField
    val b: Any = l73()

    companion object {
        private val instance = f73()

        @JvmStatic
        fun a0() = instance
    }
}

/** The loader: d.c is the folder of the Flutter assets in the app's assets. */
class l73 {
    @JvmField
    val d = Info()

    class Info {
        @JvmField
        val c: Any = "flutter_assets"
    }
}

/** A Dart entry point: a the bundle's path, b the function's name. */
class kv1(@JvmField val a: String, @JvmField val b: String)

object gk8 {
    @JvmStatic
    fun c(name: String) = Trace.beginSection(name)
}

/** A method channel: I sets the handler of the calls that come from Dart on it. */
class tt1(private val messenger: BinaryMessenger, private val name: String, private val codec: Any?, private val taskQueue: Any?) {
    var handler: Any? = null
        private set

    fun I(handler: Any?) {
        this.handler = handler
    }
}
