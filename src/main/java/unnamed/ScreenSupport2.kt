package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.FileShareUtils
import app.security.SignatureVerifier as Signatures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext

// More of the screen code's names for the project's helpers (the baby, avatar, cloth and cut-out screens).

/** A settings key, as the screens hand it around. */
open class PreferenceValue(@JvmField val key: Preferences.Key<*>)

/** A screen's helper: actions, the no-network prompt, picture copies. */
class ActivityHelper(private val activity: Activity) {
    companion object {
    /** The screen that is to close when the settings go back to home. */
    @JvmField
    var currentActivity: Activity? = null

    /** The screen's open/close animation ([reverse] is unused). */
    @JvmStatic
    fun overrideTransition(activity: Activity, enterAnim: Int, exitAnim: Int, reverse: Boolean) =
        activity.overridePendingTransition(enterAnim, exitAnim)

    @JvmStatic
    fun runAction(activity: Activity, action: () -> Any?) {
        action()
    }

    @JvmStatic
    fun showNetworkError(activity: AppCompatActivity, retry: () -> Any?) = UiUtils.showNetworkDialog(activity, retry)

    @JvmStatic
    fun copyBitmap(bitmap: Bitmap?): Bitmap? = bitmap?.let { UiUtils.copyBitmap(it) }

    /** A page of a feature's funnel, recorded once. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun logPageView(tracker: PreferenceValue, name: EventName, step: Int, label: String, extra: Any?, mask: Int) {
        val key = tracker.key as Preferences.Key<Int>
        if (app.lookup.SettingsStore.getInt(key, 0) >= step) return
        app.analytics.Analytics.logEvent(FileShareUtils.appContext, name.name, Bundle().apply { putString("Content", label) }, true)
        app.lookup.SettingsStore.put(key, step)
    }
    }
}

object AnalyticsProvider {
    /** The baby feature's funnel. */
    @JvmStatic
    fun getTracker(): PreferenceValue = PreferenceValue(PrefKeys.babyFlow())
}

/** The worker threads' dispatcher. */
class BackgroundDispatcher private constructor() : CoroutineContext by Dispatchers.IO {
    companion object {
        @JvmField
        val instance = BackgroundDispatcher()
    }
}

object AppDispatchers {
    @JvmField
    val io: CoroutineContext = kotlinx.coroutines.Dispatchers.IO

    @JvmField
    val background = BackgroundDispatcher.instance

    @JvmField
    val DEFAULT = DefaultDispatcher.INSTANCE
}

object IoDispatchers {
    @JvmField
    val io: CoroutineContext = Dispatchers.IO
}

object BitmapHelper {
    @JvmStatic
    fun isValid(bitmap: Bitmap?): Boolean = app.bitmap.BitmapUtils.isBitmapValid(bitmap)

    @JvmStatic
    fun recycle(vararg bitmaps: Bitmap?) {
        for (bitmap in bitmaps) if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }
}

/** The analytics events of the baby and avatar screens, logged under their names. */
@Suppress("EnumEntryName")
enum class EventName { Report_Click, BabyGenerator }

object FragmentChecker {
    @JvmStatic
    fun isAdded(activity: AppCompatActivity, fragmentClass: Class<*>): Boolean = FragmentUtils.isShowing(activity, fragmentClass)
}

object NetworkUtils {
    @JvmStatic
    fun isConnected(context: Context): Boolean = app.network.NetworkUtils.isNetworkAvailable(context)
}

/** The signing-certificate check (app.security.SignatureVerifier): the certificate text, a random source, the halt. */
object SignatureVerifier {
    @JvmField
    val random: kotlin.random.Random = Signatures.seed

    @JvmStatic
    fun readSignature(context: Context): String = Signatures.getSignature(context)

    @JvmStatic
    fun fail(): Nothing = Signatures.haltJvm()
}

/** The same check under the baby screen's second name. */
object PackageVerifier {
    @JvmField
    val random: kotlin.random.Random = Signatures.seed

    @JvmStatic
    fun readSignature(context: Context): String = Signatures.getSignature(context)

    @JvmStatic
    fun fail(): Nothing = Signatures.haltJvm()
}

/** The same check under the baby result page's name. */
object SignatureCheck {
    @JvmField
    val random: kotlin.random.Random = Signatures.seed

    @JvmStatic
    fun getSignature(context: Context): String = Signatures.getSignature(context)

    @JvmStatic
    fun signature(context: Context): String = Signatures.getSignature(context)

    @JvmStatic
    fun fail(): Nothing = Signatures.haltJvm()
}

object Encodings {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}

/** The analytics of the result pages. */
object Analytics {
    /** A screen view of home, under its screen type. */
    @JvmStatic
    fun logScreen(context: Context, type: ScreenType, label: String, printLog: Boolean) =
        app.analytics.Analytics.logEventWithAction(context, app.analytics.PageType.valueOf(type.name), label, printLog)

    /** Logs the text so far with the value added, under the tag. */
    @JvmStatic
    fun logValue(text: StringBuilder, value: String?, tag: String) = Logger2.log(tag, text.append(value).toString())

    /** The home banner that led to this feature, in the analytics. */
    @JvmStatic
    fun logEvent(prefix: String, suffix: String, bannerId: String, source: BannerSource) =
        app.analytics.Analytics.logEvent(FileShareUtils.appContext, source.name,
            Bundle().apply { putString("Content", prefix + bannerId + suffix) }, true)

    @JvmStatic
    fun toParam(bannerId: String?): String = bannerId ?: ""

    @JvmStatic
    fun logCount(context: Context, type: EventType) = EventLogger.logEvent(context, type, "", true)

    @JvmStatic
    fun logEvent(context: Context, type: EventType, action: String, printLog: Boolean) =
        EventLogger.logEvent(context, type, action, printLog)
}

/** Sharing a saved picture, and error reports. */
object AppHelper {
    @JvmStatic
    fun reportError(error: Throwable) = FileShareUtils.recordError(error)

    @JvmStatic
    fun shareImage(activity: Activity, path: String, mimeType: String) = FileShareUtils.shareFile(activity, path, mimeType)

    @JvmStatic
    fun shareImageTo(activity: Activity, path: String, packageName: String) =
        FileShareUtils.shareToApp(activity, packageName, path, "image/*")

    @JvmStatic
    fun shareImageToApp(activity: Activity, packageName: String, path: String, mimeType: String) =
        FileShareUtils.shareToApp(activity, packageName, path, mimeType)
}

/** The result pages' lists and their clicks are the project's adapters. */
typealias BaseListAdapter = app.ui.BaseAdapter

typealias ItemClickListener = app.ui.BaseAdapter.OnItemClickListener

typealias ShareAdapter = app.settings.ui.ShareAdapter

typealias ShareItem = app.settings.model.ShareItem

object ClickUtils {
    @JvmStatic
    fun bindClicks(listener: View.OnClickListener, vararg views: View?) = ViewUtils.setClickListener(listener, *views)
}

object Jobs {
    @JvmStatic
    fun newJob(): Job = kotlinx.coroutines.SupervisorJob()
}

object LifecycleScopes {
    @JvmStatic
    fun of(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}

object RecyclerSetup {
    @JvmStatic
    fun attach(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) = RecyclerUtils.setup(recyclerView, adapter)

    /** The list with the adapter; a null layout manager means a vertical list. */
    @JvmStatic
    fun setup(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, nested: Boolean, layoutManager: RecyclerView.LayoutManager?,
              mask: Int) {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)
        recyclerView.isNestedScrollingEnabled = nested
        recyclerView.adapter = adapter
    }
}

object ScreenTracker {
    /** The baby feature's funnel. */
    @JvmStatic
    fun current(): PreferenceValue = AnalyticsProvider.getTracker()
}

object ScreenReports {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun report(tracker: PreferenceValue, type: EventType, step: Int, label: String, extra: Any?, mask: Int) =
        FlowTracker.trackStep(tracker.key as Preferences.Key<Int>, type, step, label, extra, mask)
}

object Toasts {
    @JvmStatic
    fun show(resId: Int) = Toast.makeText(FileShareUtils.appContext, resId, Toast.LENGTH_SHORT).show()
}

object WindowSetup {
    /** The page draws under a transparent status bar. */
    @JvmStatic
    fun setup(activity: Activity) = StatusBarHelper.setTransparent(activity.window, false)
}

/** Runs [handler] when the job ends. */
fun Job.onComplete(handler: (Throwable?) -> Unit) = invokeOnCompletion(handler)
