package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bitmap.FileShareUtils
import app.bitmap.ImageSaver
import app.config.ResourcePaths
import app.media.FileUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.MainActivityNew
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Helpers of the editor screen (activity/edit/ImageEditNewActivity).

object ActivityUtils {
    /** The home screen, while it is open. */
    @JvmField
    var mainActivity: MainActivityNew? = null

    /** Minutes a non-pro user edits before the pro offer comes up. */
    private const val WATERMARK_OFFER_MS = 60_000L

    @JvmStatic
    fun copyBitmap(bitmap: Bitmap): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    @JvmStatic
    fun finishWithAnim(activity: Activity, enterAnim: Int, exitAnim: Int, finish: Boolean) {
        if (finish) activity.finish()
        activity.overridePendingTransition(enterAnim, exitAnim)
    }

    /** Asks whether to leave the editor and drop the edits; yes runs [onConfirm]. */
    @JvmStatic
    fun showExitDialog(activity: Activity, onConfirm: VoidCallback) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.give_up_edition)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** After a while of editing, [onTimeout] runs (the editor then offers pro). */
    @JvmStatic
    fun startWatermarkTimer(scope: CoroutineScope, onTimeout: ActivityCallback): Job = scope.launch {
        delay(WATERMARK_OFFER_MS)
        onTimeout.invoke(null)
    }
}

/** Banner ads loaded for the screens, by place. */
object AdCache {
    @JvmField
    val entries = HashMap<String, Any>()
}

/** Whether full-screen ads may be shown at all: not without a network. */
object AdGate {
    @JvmStatic
    fun isRestricted(context: Context, forInterstitial: Boolean): Boolean = !NetworkChecker.isConnected(context)
}

object AdsManager

/** The ad SDK's start: once per process. */
object AdsInitializer {
    @JvmField
    var initialized = false

    @JvmField
    var sdk: Any? = null

    @JvmStatic
    fun init(context: Context) {
        initialized = true
        sdk = context.applicationContext
    }
}

/** Work the screens run off the main thread. */
object BackgroundExecutor {
    @JvmField
    val POOL: Executor = Executors.newSingleThreadExecutor()
}

object BannerSize {
    /** An adaptive banner's height: 50 dp. */
    @JvmStatic
    fun heightOf(context: Context): Int = DimensionUtils.dpToPx(context, 50f).toInt()
}

/** How far the home banner's offer went: shown, then used in a save. */
enum class BannerStage { NONE, SHOWN, DONE }

/** The funnel steps of the editor's saves. */
enum class FlowStage { START, CHOOSE_PHOTO, EDIT, SAVE }

enum class UserFlowStage { START, CHOOSE_PHOTO, EDIT, SAVE }

object EditorFlags {
    /** An editor screen is open. */
    @JvmField
    var active = false
}

object EditorSupport {
    @JvmStatic
    fun launchIn(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = viewModel.viewModelScope.launch(block = block)

    /** The size the photo takes on the screen: as wide as the screen, in the photo's proportions. */
    @JvmStatic
    fun measureImage(activity: Activity, bitmap: Bitmap): ImageSize {
        val width = activity.resources.displayMetrics.widthPixels
        return ImageSize(width, width * bitmap.height / bitmap.width)
    }
}

/** The tools' names in the save reports. */
object FuncNames {
    @JvmStatic
    fun nameOf(funcType: Int): String = "Func$funcType"
}

/** The editor's cache of pictures on disk. */
object ImageCache {
    @JvmStatic
    fun clear() = FileUtils.deleteChildren(File(ResourcePaths.getDataDir() + "/.cache", "/edit"))

    /** The cloth editor's made pictures, by outfit: their files. */
    @JvmField
    val map = LinkedHashMap<String, String>()

    /** The cloth editor's folder of pictures. */
    @JvmStatic
    fun getDirectory(): String = AiClient.tempDir(app.bitmap.FileShareUtils.appContext, ClothViewModel.FEATURE).path
}

object ImageMatcher {
    /** The file at [path] holds a picture of [bitmap]'s size. */
    @JvmStatic
    fun matches(path: String, bitmap: Bitmap?): Boolean {
        if (bitmap == null || path.isEmpty()) return false
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return options.outWidth == bitmap.width && options.outHeight == bitmap.height
    }
}

object PathUtils {
    @JvmStatic
    fun normalize(path: String?): String = if (path.isNullOrEmpty()) "" else File(path).absolutePath
}

/** A deferred action that can be called off. */
interface PendingTask {
    fun cancel(reason: String?)
}

/** The action to run after an interstitial; the timeout runs it if the ad does not come in time. */
class PendingAdAction(private val timeoutFlag: TimeoutFlag, private val action: VoidCallback, private val job: Job,
                      private val startTime: Long) : PendingTask {
    fun run() {
        job.cancel()
        if (!timeoutFlag.done) {
            timeoutFlag.done = true
            action.invoke()
        }
    }

    override fun cancel(reason: String?) {
        job.cancel()
        timeoutFlag.done = true
    }
}

class TimeoutFlag {
    @JvmField
    var done = false
}

/** An interstitial place (after a result, before a save): shows the ad, then runs the pending action. */
class InterstitialController {
    @JvmField
    var pendingAction: Any? = null

    @JvmField
    var blocked = false

    fun isBlocked() = blocked

    fun show(activity: Activity) {
        faceapp.photoeditor.face.ad.InterstitialAdManager.showAd(activity)
        (pendingAction as? PendingAdAction)?.run()
        pendingAction = null
    }

    companion object {
        @JvmField
        val resultInstance = InterstitialController()

        @JvmField
        val saveInstance = InterstitialController()
    }
}

/** A store price, as "label" text. */
class PriceInfo(@JvmField val label: String?) {
    companion object {
        @JvmStatic
        fun parse(text: String?): PriceInfo = PriceInfo(text)
    }
}

/** Watches of the pro trial offer. */
open class ProStateCompanion {
    companion object {
        private val observers = ArrayList<ActivityCallback>()

        @JvmStatic
        fun observe(callback: ActivityCallback) {
            observers.add(callback)
        }
    }
}

/** The pro trial offer: while [trialActive] the screens show the trial instead of unlock buttons. */
class ProState {
    companion object : ProStateCompanion() {
        @JvmField
        var trialActive = false
    }
}

/** The editor's face engine: its state about the open photo. */
class FaceEngine {
    fun reset() {
        app.picker.PickerViewModel.getInstance().cancelDetection()
    }

    companion object {
        private val instance = FaceEngine()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FaceModelHolder {
    companion object
}

/** Saves the edited picture to the device's pictures and keeps where it went. */
open class SaverBase(@JvmField val holder: BitmapHolder, @JvmField val activity: Activity) {
    @JvmField
    var editorView: FacePicEditorView? = null

    open suspend fun save(watermark: Boolean): Boolean {
        val bitmap = holder.bitmap ?: return false
        val path = ImageSaver.saveImagePath(activity, true)
        val saved = ImageSaver.saveBitmap(activity, bitmap, path, FileShareUtils.isScopedStorage(), false)
        if (saved) holder.path = path
        return saved
    }
}

class ResultSaver(holder: BitmapHolder, activity: Activity) : SaverBase(holder, activity) {
    companion object {
        @JvmField
        var instance: ResultSaver? = null
    }
}

object ScreenState {
    @JvmStatic
    fun isForeground(activity: androidx.lifecycle.LifecycleOwner): Boolean =
        activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}

object TextConcat {
    /** The non-empty of [first] and [second], joined by "_". */
    @JvmStatic
    fun join(prefix: String, separator: String, first: String?, second: String?): String =
        prefix + listOfNotNull(first, second).filter { it.isNotEmpty() }.joinToString("_") + separator
}

object TextUtil {
    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun replace(text: String, old: String, new: String): String = if (old.isEmpty()) text else text.replace(old, new)

    /** The home banner that led to this save, in the analytics. */
    @JvmStatic
    fun logBanner(prefix: String, suffix: String, bannerId: String, event: app.analytics.PageType) {
        app.analytics.Analytics.logEvent(FileShareUtils.appContext, event, prefix + bannerId + suffix, true)
    }
}

object ViewTreeUtils {
    /** Runs [action] once [view] is laid out: at once if it is. */
    @JvmStatic
    fun doOnLayout(view: View, action: (View) -> Unit) {
        if (view.isLaidOut && !view.isLayoutRequested) {
            action(view)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    action(v)
                }
            })
        }
    }
}
