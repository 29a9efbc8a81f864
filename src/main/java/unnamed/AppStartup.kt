package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import app.config.ResourcePaths
import app.lookup.SettingsStore as LookupStore
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.init.HeavyInitializer
import flutter.ad.AdLifecycleCallbacks
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.StandardMessageCodec
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// What the application's start-up (faceapp.photoeditor.face.init) runs, under the names its code uses.


typealias fi1 = CoroutineScope

/** androidx.startup's Initializer as the app's initializers implement it: a() lists its dependencies, b() does its work. */
interface jm4 : Initializer<Any> {
    fun a(): MutableList<Any?>

    fun b(context: Context): Any?

    override fun create(context: Context): Any = b(context) ?: Unit

    @Suppress("UNCHECKED_CAST")
    override fun dependencies(): List<Class<out Initializer<*>>> = a() as List<Class<out Initializer<*>>>
}

/** The process's lifecycle (ProcessLifecycleOwner): i is the owner, f its lifecycle, a adds an observer. */
class np6 private constructor() {
    @JvmField
    val f = Registry()

    class Registry {
        fun a(observer: LifecycleObserver) = ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    companion object {
        @JvmField
        val i = np6()
    }
}

/** launch: starts the block in the scope, in the given context when there is one. */
object fo0 {
    @JvmStatic
    fun A(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}

/** CoroutineScope(context). */
object me1 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

/** The dispatchers: c runs blocking work (IO). */
object v02 {
    @JvmField
    val c = Dispatchers.IO
}

/** SupervisorJob(): one failed child does not cancel the others. */
object g86 {
    @JvmStatic
    fun b(): Job = SupervisorJob()
}

/** Reads the whole settings store once, so that its values are in the cache before the screens ask. */
class SettingsInitTask(private val app: Application, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = LookupStore
        val prefs = store.getDataStore(this.app).data.first()
        @Suppress("UNCHECKED_CAST")
        prefs.asMap().forEach { (key, value) ->
            if (store.cache[key] == null) store.cache[key as androidx.datastore.preferences.core.Preferences.Key<Any>] = value
        }
    }
}

/** The start's deferred part: the first time the app comes to the front, the data folders are set up. */
class DeferredInitObserver(
    private val started: AtomicBoolean, private val initializer: HeavyInitializer, private val context: Context
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (started.compareAndSet(false, true)) {
            ResourcePaths.initExternalDir(context)
        }
    }
}

/** The Dart side's start values: the entry point's arguments and its handler. */
object FlutterDefaults {
    @JvmField
    val entrypointArgs: List<String> = emptyList()
    @JvmField
    val entryHandler: Any? = null
}

/** The app's Flutter engine and what talks to it. */
object FlutterHost {
    @JvmField
    var application: Application? = null
    @JvmField
    var engine: c73? = null
    @JvmField
    var entryHandler: Any? = null
    @JvmField
    var bridge: DartBridge? = null

    /** A value for the Dart side's preferences (its plugin keeps them in "FlutterSharedPreferences", prefixed "flutter."). */
    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.$key", value).apply()
    }
}

/** The messenger between the app and the Dart side. */
class DartBridge(@JvmField val executor: DartExecutor)

/** The handler of one channel's calls from the Dart side, by kind (no Dart runs here, so none arrive). */
class ChannelHandler(private val kind: Int)

object CoreChannelCodec {
    @JvmStatic
    fun codec(): Any = StandardMessageCodec.INSTANCE
}

object AuxChannelCodec {
    @JvmField
    val codec: Lazy<Any> = lazy { StandardMessageCodec.INSTANCE }
}

object ExtraChannelCodec {
    @JvmField
    val codec: Lazy<Any> = lazy { StandardMessageCodec.INSTANCE }
}

/** The activities' callbacks: without a bridge they are the ads' (app-open and interstitial on return). */
class ActivityCallbacks(private val bridge: DartBridge? = null) : Application.ActivityLifecycleCallbacks {
    private val ads = if (bridge == null) AdLifecycleCallbacks() else null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ads?.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        ads?.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        ads?.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        ads?.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        ads?.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        ads?.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ads?.onActivityDestroyed(activity)
    }
}

/** A thread that runs the block once. */
class WorkerThread(block: () -> Any?) : Thread({ block() })

/** What the start hands to the start-up manager. */
class AppStartupContext(@JvmField val app: Application)

class AppSingleton(private val kind: Int) {
    companion object {
        @JvmField
        var instance: AppSingleton? = null
    }
}

/** The device's record of the app's starts: when it first started (-1 never) and how often. */
class LaunchRecordStore private constructor() {
    class Record(@JvmField val recordTime: Long, @JvmField val recordCount: Int)

    private val prefs get() = App.appContext.getSharedPreferences("launch_record", Context.MODE_PRIVATE)

    fun getRecord() = Record(prefs.getLong("time", -1L), prefs.getInt("count", 0))

    /** Counts this start; the first one also keeps its time. */
    fun record() {
        val record = getRecord()
        prefs.edit()
            .putLong("time", if (record.recordTime == -1L) System.currentTimeMillis() else record.recordTime)
            .putInt("count", record.recordCount + 1)
            .apply()
    }

    companion object {
        private val instance = LaunchRecordStore()

        @JvmStatic
        fun getInstance() = instance
    }
}

object StartupManager {
    @JvmStatic
    fun register(context: AppStartupContext) {
        if (LaunchRecordStore.getInstance().getRecord().recordCount == 0) {
            val info = context.app.packageManager.getPackageInfo(context.app.packageName, 0)
            @Suppress("DEPRECATION")
            LookupStore.put(LookupStore.Keys.savedVersionCode, info.versionCode)
        }
        LaunchRecordStore.getInstance().record()
    }
}

/** A value built once at start (the device's description). */
class ConfigHolder private constructor() {
    @JvmField
    var value: String? = null

    companion object {
        private val instance = ConfigHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
