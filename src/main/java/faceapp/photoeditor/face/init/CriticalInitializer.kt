/*
 * Runs the startup work that must finish inside jm4's b call on the App context. It first restores
 * stored account fields from preferences and opens a ConnectionClient, choosing one of two tasks
 * depending on whether a stored account exists. It then starts the Dart entrypoint on a new
 * Flutter engine, publishes the engine, its DartBridge and entry handler through FlutterHost, and
 * binds channel handlers on the engine's messenger. Afterwards it registers lifecycle observers,
 * increments the persisted launch counter, creates the AppSingleton once, and starts ServerSetup
 * only on a first launch. For any other Context it only records the context and returns.
 */
package faceapp.photoeditor.face.init

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.Process
import android.os.Trace
import android.util.Log

import faceapp.photoeditor.face.App

import io.flutter.embedding.engine.FlutterJNI

import unnamed.ActivityCallbacks
import faceapp.photoeditor.face.ad.RegisterLifecycleObserver as AppLifecycleObserver
import unnamed.AppSingleton
import unnamed.AppStartupContext
import unnamed.AppState
import unnamed.AuthConfig
import unnamed.AuthListener
import unnamed.AuxChannelCodec
import unnamed.ChannelHandler
import unnamed.ConfigHolder
import unnamed.ConnectedTask
import unnamed.ConnectionClient
import unnamed.ConnectionTask
import unnamed.CoreChannelCodec
import unnamed.DartBridge
import unnamed.ExtraChannelCodec
import unnamed.FlutterDefaults
import unnamed.FlutterHost
import unnamed.LaunchRecordStore
import unnamed.PrefKeys
import unnamed.PropertyKeys
import unnamed.ServerSetup
import unnamed.SettingsInitTask
import unnamed.SettingsStore
import unnamed.StartupManager
import unnamed.StringUtils
import unnamed.UserAccount
import unnamed.ViewConfigHolder
import unnamed.WorkerThread
import unnamed.c73
import unnamed.f73
import unnamed.fo0
import unnamed.gk8
import unnamed.jm4
import unnamed.kv1
import unnamed.l73
import unnamed.np6
import unnamed.tt1

class CriticalInitializer : jm4 {
    override fun a(): MutableList<Any?> = ArrayList()

    override fun b(context: Context): Any? {
        // The context is stored only when none is set yet, so an earlier value survives even if
        // this call receives a different one.
        if (App.appContext == null) {
            App.appContext = context
        }

        // Everything below needs the App subclass; for any other context the method returns right
        // after the assignment above.
        if (context !is App) {
            return Unit
        }
        val app: App = context
        val entrypointArgs = FlutterDefaults.entrypointArgs
        val entryHandler = FlutterDefaults.entryHandler
        FlutterHost.application = app
        val engine = c73(app)
        val dartExecutor = engine.b
        val entrypoint = kv1((f73.a0().b as l73).d.c as String, PropertyKeys.get("", ""))
        val pendingValue = UserAccount.pendingValue
        var savedValue = ""
        try {
            val applicationContext = app.applicationContext
            applicationContext as Application
            // -1 is the default when no id is stored. A -1 id or an empty name sends control to
            // the else branch below.
            UserAccount.storedId = UserAccount.prefs(applicationContext).getInt(PropertyKeys.get("", ""), -1)
            UserAccount.storedName = UserAccount.prefs(applicationContext).getString(PropertyKeys.get("", ""), "") ?: ""
            UserAccount.storedValue = UserAccount.prefs(applicationContext).getString(PropertyKeys.get("", ""), "") ?: ""
            AuthConfig.update(UserAccount.storedName, UserAccount.storedValue)
            UserAccount.load(applicationContext)
            // A stored id and a non-empty name mean an existing account, so the client connects
            // with ConnectedTask, which receives the service and the pending value. Otherwise
            // ConnectionTask is used.
            if (UserAccount.storedId != -1 && UserAccount.storedName.length > 0) {
                val service = UserAccount.service.value
                val client = ConnectionClient(applicationContext)
                client.connect(ConnectedTask(client, service, pendingValue, applicationContext, 1))
            } else {
                // With an empty pending value, the saved string is neither read nor copied into
                // FlutterHost, and no WorkerThread is started.
                if (pendingValue.length > 0) {
                    try {
                        val saved = UserAccount.prefs(applicationContext).getString(PropertyKeys.get("", ""), "")
                        if (saved != null) {
                            savedValue = saved
                        }
                        if (savedValue.length > 0) {
                            FlutterHost.putString(applicationContext, PropertyKeys.get("", ""), savedValue)
                        }
                    } catch (e: Exception) {
                        // A failure reading or copying the saved string is printed and does not
                        // stop the WorkerThread below from starting.
                        e.printStackTrace()
                    }
                    WorkerThread(ViewConfigHolder(applicationContext, 15)).start()
                }
                val client = ConnectionClient(applicationContext)
                client.connect(ConnectionTask(client, applicationContext, 25))
            }
        } catch (e: Exception) {
            // Any failure in the account block is printed and startup continues, so the
            // UserAccount fields may be left partly set.
            e.printStackTrace()
        }
        AuthConfig.listener = AuthListener(19)

        // The signing certificate hash is passed to Dart as the last entrypoint argument.
        val dartArgs = ArrayList(entrypointArgs)
        // Flag 64 is PackageManager.GET_SIGNATURES. The first signature's hashCode becomes a
        // decimal string, so a hash of -12345 gives "-12345". With no signatures or a failed
        // lookup, the PropertyKeys value is used instead.
        val signatureHash: String = run {
            try {
                val signatures = app.packageManager.getPackageInfo(app.packageName, 64).signatures
                if (signatures != null && signatures.isNotEmpty()) {
                    return@run signatures.first().hashCode().toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            PropertyKeys.get("", "")
        }
        dartArgs.add(signatureHash)

        // The bundle starts only while dartExecutor.a is false. The flag is set to true only after
        // runBundleAndSnapshotFromLibrary returns, so a start that throws leaves it false.
        if (dartExecutor.a) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.")
        } else {
            gk8.c("")
            try {
                (dartExecutor.b as FlutterJNI).runBundleAndSnapshotFromLibrary(
                    entrypoint.a, entrypoint.b, null, dartExecutor.c as AssetManager, dartArgs
                )
                dartExecutor.a = true
            } catch (e: Throwable) {
                // endSection also runs on the failure path; an error from it is attached as
                // suppressed, so the original throwable is the one rethrown.
                try {
                    Trace.endSection()
                } catch (e1: Throwable) {
                    e.addSuppressed(e1)
                }
                throw e
            }
            Trace.endSection()
        }

        // Reached whenever the Dart start did not throw, so FlutterHost then points at the engine
        // created in this call.
        FlutterHost.engine = engine
        FlutterHost.entryHandler = entryHandler
        val bridge = DartBridge(dartExecutor)
        FlutterHost.bridge = bridge
        // This callbacks object carries the bridge. A second ActivityCallbacks without a bridge is
        // registered further down, and both receive every activity event.
        app.registerActivityLifecycleCallbacks(ActivityCallbacks(bridge))

        // The messenger is read back from FlutterHost rather than from the local engine; if it is
        // null, no channel handlers are bound.
        val messenger = FlutterHost.engine?.b
        if (messenger != null) {
            // Handler ids 7–12 use the core codec, 15–18 the aux codec, and 13–14 the extra codec.
            // Each tt1 is built on the same messenger with a channel name from PropertyKeys.
            tt1(messenger, PropertyKeys.get("", ""), CoreChannelCodec.codec(), null).I(ChannelHandler(7))
            tt1(messenger, PropertyKeys.get("", ""), CoreChannelCodec.codec(), null).I(ChannelHandler(8))
            tt1(messenger, PropertyKeys.get("", ""), CoreChannelCodec.codec(), null).I(ChannelHandler(9))
            tt1(messenger, PropertyKeys.get("", ""), CoreChannelCodec.codec(), null).I(ChannelHandler(10))
            tt1(messenger, PropertyKeys.get("", ""), CoreChannelCodec.codec(), null).I(ChannelHandler(11))
            tt1(messenger, PropertyKeys.get("", ""), CoreChannelCodec.codec(), null).I(ChannelHandler(12))
            val auxCodec = AuxChannelCodec.codec
            tt1(messenger, PropertyKeys.get("", ""), auxCodec.value, null).I(ChannelHandler(15))
            tt1(messenger, PropertyKeys.get("", ""), auxCodec.value, null).I(ChannelHandler(16))
            tt1(messenger, PropertyKeys.get("", ""), auxCodec.value, null).I(ChannelHandler(17))
            tt1(messenger, PropertyKeys.get("", ""), auxCodec.value, null).I(ChannelHandler(18))
            val extraCodec = ExtraChannelCodec.codec
            tt1(messenger, PropertyKeys.get("", ""), extraCodec.value, null).I(ChannelHandler(13))
            tt1(messenger, PropertyKeys.get("", ""), extraCodec.value, null).I(ChannelHandler(14))
        }

        np6.i.f.a(AppLifecycleObserver(app))
        app.registerActivityLifecycleCallbacks(ActivityCallbacks())
        App.mainThreadId = Process.myTid()
        // The store receives its context before any read, write or task below uses it.
        SettingsStore.appContext = app
        fo0.A(SettingsStore.scope, null, SettingsInitTask(app, null, 0), 3)
        SettingsStore.put(PrefKeys.resetKey.value, 0L)
        // The stored count plus one, starting at 1 when nothing is stored. For example, a stored 4
        // gives 5, which is written back and mirrored into AppState.
        val launchCount = SettingsStore.getInt(PrefKeys.launchCountKey(), 0) + 1
        SettingsStore.put(PrefKeys.launchCountKey(), launchCount)
        AppState.launchCount = launchCount
        try {
            // A failure while building the string is printed and leaves the holder's value as it
            // was.
            ConfigHolder.getInstance().value = StringUtils.build()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val startupContext = AppStartupContext(app)
        // Locking on the class object keeps the null check and the creation together, so two
        // callers on this path cannot both create an instance.
        synchronized(AppSingleton::class.java) {
            if (AppSingleton.instance == null) {
                AppSingleton.instance = AppSingleton(0)
            }
        }
        var firstLaunch = false
        try {
            // A record time of -1 or a count of 0 counts as a first launch. If reading the record
            // throws, firstLaunch stays false and ServerSetup is skipped.
            if (LaunchRecordStore.getInstance().getRecord().recordTime == -1L ||
                LaunchRecordStore.getInstance().getRecord().recordCount == 0
            ) {
                firstLaunch = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        StartupManager.register(startupContext)

        if (firstLaunch) ServerSetup.start(app)

        return Unit
    }
}
