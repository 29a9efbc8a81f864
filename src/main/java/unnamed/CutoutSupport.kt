package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Bundle
import android.os.MessageQueue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.FileShareUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.ImageEditResultActivity
import faceapp.photoeditor.face.activity.cutout.CutoutEditActivity
import faceapp.photoeditor.face.vm.BaseViewModel
import faceapp.photoeditor.face.widget.FontTextView
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// The cut-out screen (activity/cutout/CutoutEditActivity): the AI server finds the person of the photo; the person can
// be erased or restored by brush and put on another background; the result is saved.

private val CutoutEditActivity.views get() = vb as CutoutEditBinding

/** The dispatchers of the cut-out screen's work. */
class DefaultDispatcher private constructor() : CoroutineContext by Dispatchers.Default {
    companion object {
        @JvmField
        val INSTANCE = DefaultDispatcher()
    }
}

class MainDispatcher private constructor() : CoroutineContext by Dispatchers.Main {
    companion object {
        @JvmField
        val INSTANCE = MainDispatcher()
    }
}

object MainDispatchers {
    @JvmField
    val MAIN = MainDispatcher.INSTANCE
}

object IoDispatcher : CoroutineContext by Dispatchers.IO {
    /** The IO dispatcher, as the feedback form names it. */
    @JvmField
    val context: CoroutineContext = Dispatchers.IO
}

/** The lock of the cut-out's edit history. */
class HistoryLock

/** The screens' analytics events of the natural-photo (cut-out) feature. */
@Suppress("EnumEntryName")
enum class AnalyticsEvent { NaturalPhoto_Save, NaturalPhoto_Flow }

enum class CutoutStep { START, EDIT, OPEN_TEMPLATES, APPLY_TEMPLATE, EXPORT }

object TrackerProvider {
    /** The natural-photo feature's funnel. */
    @JvmStatic
    fun getTracker(): PreferenceValue = PreferenceValue(PrefKeys.naturalPhotoFlow())
}

/** The saved cut-out: the picture and the person's mask. */
class CutoutResult(@JvmField val imagePath: String, @JvmField val maskPath: String)

/** Whether the chosen background has a layer over the person. */
class TemplateFlags {
    @JvmField
    var noMaskLayer = true
}

/** The pro state the cut-out screen last saw. */
class ProStatus(@JvmField val pro: Boolean)

/** The photo the cut-out screen opens with (the one the previous screen worked on). */
class SourceBitmapRepository {
    @JvmField
    val bitmapHolder = SourceHolder()

    companion object {
        @JvmField
        val shared = SourceBitmapRepository()
    }
}

class SourceHolder {
    @JvmField
    var bitmap: Bitmap? = null

    fun current(): Bitmap? = bitmap
}

/** The background tool: the view that draws the chosen background around the person. */
class TemplateTool {
    @JvmField
    var editorView: faceapp.photoeditor.face.photoproc.cutout.TemplatesEditorView? = null
}

class CutoutEditViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val templateFlags = TemplateFlags()

    /** The person's mask of the photo, as the AI server finds it (white where the person is), or null. */
    suspend fun segment(bitmap: Bitmap): Bitmap? {
        val context = getApplication<Application>()
        val answer = AiClient.process(FEATURE, linkedMapOf("image" to AiClient.saveTemp(context, FEATURE, "source", bitmap)))
        val mask = answer.bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: return null
        return if (mask.width == bitmap.width && mask.height == bitmap.height) mask
        else Bitmap.createScaledBitmap(mask, bitmap.width, bitmap.height, true)
    }

    companion object {
        const val FEATURE = "cutout"

        /** The person alone: the photo where the mask is white, clear elsewhere. */
        @JvmStatic
        fun cutOut(photo: Bitmap, mask: Bitmap): Bitmap {
            val out = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
            val pixels = IntArray(photo.width * photo.height)
            val alpha = IntArray(pixels.size)
            photo.getPixels(pixels, 0, photo.width, 0, 0, photo.width, photo.height)
            mask.getPixels(alpha, 0, photo.width, 0, 0, photo.width, photo.height)
            for (i in pixels.indices) {
                val a = ((alpha[i] ushr 24) * Color.red(alpha[i])) / 255
                pixels[i] = (a shl 24) or (pixels[i] and 0xFFFFFF)
            }
            out.setPixels(pixels, 0, photo.width, 0, 0, photo.width, photo.height)
            return out
        }
    }
}

/** 0 (none), 1 the photo's source, 2 (none), 3 the background tool, 4 (none). */
class ActivityLazyInit(private val activity: CutoutEditActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? = when (kind.toInt()) {
        1 -> SourceBitmapRepository.shared
        3 -> TemplateTool()
        else -> null
    }
}

/** The background lists: 3 the store's backgrounds, 4 plain colours. */
class AdapterFactory(private val kind: Byte) : VoidCallback {
    private var context: android.content.Context? = null

    /** 6-9: the editor tool bar's lists (retouch, remove, Magic AI, edit). */
    constructor(context: android.content.Context, kind: Byte) : this(kind) {
        this.context = context
    }

    override fun invoke(): Any? = when {
        kind.toInt() >= 6 -> EditItemAdapter(context!!)
        kind.toInt() == 3 -> TemplateAdapter(TEMPLATES)
        else -> LayerAdapter(COLORS)
    }

    companion object {
        val TEMPLATES = listOf("beach", "city", "studio", "forest")
        val COLORS = listOf("color_ffffff", "color_000000", "color_f5c518", "color_4c8bf5")
    }
}

/** A list of backgrounds by id; the chosen one is marked; a tap tells [onItemClick] the position. */
open class TemplateAdapter(ids: List<String>) : RecyclerView.Adapter<TemplateAdapter.Holder>() {
    private val items = ids.map { CutoutTemplate(it) }

    @JvmField
    var selectedIndex = -1

    @JvmField
    var onItemClick: ((Int) -> Unit)? = null

    class Holder(val text: FontTextView) : RecyclerView.ViewHolder(text)

    fun getItem(position: Int): CutoutTemplate? = items.getOrNull(position)

    fun setSelected(position: Int) {
        val previous = selectedIndex
        selectedIndex = position
        if (previous in items.indices) notifyItemChanged(previous)
        if (position in items.indices) notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = FontTextView(parent.context)
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        text.layoutParams = RecyclerView.LayoutParams(size, size)
        text.gravity = Gravity.CENTER
        text.setTextColor(Color.WHITE)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val id = items[position].id
        holder.text.text = if (id.startsWith("color_")) "" else id
        holder.text.setBackgroundColor(if (id.startsWith("color_")) Color.parseColor("#" + id.removePrefix("color_"))
        else if (position == selectedIndex) Color.rgb(0x6C, 0x4C, 0xF5) else Color.DKGRAY)
        holder.text.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }
}

class LayerAdapter(ids: List<String>) : TemplateAdapter(ids)

/** 0 a colour, 1 a store background: it is put behind the person. */
class AdapterClickHandler(private val activity: CutoutEditActivity, private val kind: Byte) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val adapter = if (kind.toInt() == 0) activity.getLayers() else activity.getHistory()
        val template = adapter.getItem(position) ?: return
        if (activity.isBusy) return
        activity.isBusy = true
        adapter.setSelected(position)
        activity.lifecycleScope.launch(Dispatchers.IO) { TemplateApplyTask(activity, template, null, 5).invoke(this) }
    }
}

/** A gap of the provider's dp between list items. */
class SpacingDecoration(private val spacing: () -> Int, recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val density = recyclerView.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = (spacing() * density).toInt()
    }
}

/** 12 the colours' gap, 13 the backgrounds' gap (dp). */
class SpacingProvider(private val kind: Byte) : () -> Int {
    override fun invoke(): Int = if (kind.toInt() == 12) 8 else 10
}

/** 1: the background list scrolled: nothing is kept of it beyond the list's own place. */
class TemplateScrollListener(private val activity: CutoutEditActivity, private val kind: Byte) : RecyclerView.OnScrollListener()

/** 2: while pressed, the photo shows as it was opened. */
class CompareTouchListener(private val activity: CutoutEditActivity, private val kind: Byte) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> activity.views.cutoutEditorView.setDrawOrgOnly(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activity.views.cutoutEditorView.setDrawOrgOnly(false)
        }
        activity.views.cutoutEditorView.invalidate()
        return true
    }
}

/** The screen's posted steps: 0 laid out, 1 the erase tools, 2/3 back from erasing, 4 the backgrounds, 5 a background is on. */
class ActivityPostTask(private val activity: CutoutEditActivity, private val kind: Byte) : Runnable {
    override fun run() {
        val views = activity.views
        when (kind.toInt()) {
            0 -> {
                ViewUtils.setVisible(views.tipLayout, true)
                views.sizeSeekBar.addSeekBarListener(activity)
                activity.setBrushSize(activity.brushSize)
            }
            1 -> ViewUtils.setVisible(views.actionLayout, true)
            2, 3 -> {
                ViewUtils.setVisible(views.btnTemplate, true)
                ViewUtils.setVisible(views.btnApplyTemplate, false)
            }
            4 -> {
                ViewUtils.setVisible(views.btnNoTemplate, true)
                ViewUtils.setVisible(views.templateRecycler, true)
                ViewUtils.setVisible(views.layerRecycler, true)
            }
            5, 6 -> {
                ViewUtils.setEnabledState(views.btnNoTemplate, true)
                views.btnNoTemplate.alpha = 1f
            }
        }
    }
}

/** 6: the background list shows its chosen background. */
class DelayedActivityTask(private val activity: CutoutEditActivity, private val kind: Byte) : Runnable {
    override fun run() {
        val selected = activity.getHistory().selectedIndex
        if (selected >= 0) activity.views.templateRecycler.smoothScrollToPosition(selected)
    }
}

/** 2: once idle, the background lists are shown. */
class IdleTask(private val activity: CutoutEditActivity, private val kind: Byte) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        activity.getHistory().notifyDataSetChanged()
        activity.getLayers().notifyDataSetChanged()
        return false
    }
}

/** 6: the guide panel shrinks into its button, then hides. */
class PanelHideRunnable(private val panel: View, private val button: View, private val activity: CutoutEditActivity,
                        private val kind: Byte) : Runnable {
    override fun run() {
        panel.pivotX = (button.left + button.width / 2 - panel.left).toFloat()
        panel.pivotY = (button.top + button.height / 2 - panel.top).toFloat()
        panel.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(250L).withEndAction {
            panel.visibility = View.GONE
            panel.scaleX = 1f
            panel.scaleY = 1f
            panel.alpha = 1f
            activity.navBar.removeStyle(activity.navBarKey)
            activity.hasCollapsed = false
        }.start()
    }
}

/** The ad page before a save: watching its rewarded ad (or going pro) lets the save go on. */
class FullAdFragment : HostFragment() {
    @JvmField
    var onCloseListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.argb(0xCC, 0, 0, 0))
            isClickable = true
        }
        val watch = FontTextView(context).apply {
            setText(R.string.cutout_watch_to_save)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setOnClickListener {
                RewardUnlocker(requireActivity()).show({ dismissAd(true) }, true)
            }
        }
        val close = FontTextView(context).apply {
            setText(R.string.no)
            setTextColor(Color.LTGRAY)
            gravity = Gravity.CENTER
            setOnClickListener { dismissAd(false) }
        }
        column.addView(watch, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (56 * resources.displayMetrics.density).toInt()))
        column.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt()))
        return column
    }

    /** The page goes; [rewarded] tells whether the ad was watched to its end. */
    fun dismissAd(rewarded: Boolean) {
        if (rewarded) RewardState.rewarded = true
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        onCloseListener?.invoke()
    }
}

/** A fragment that the cut-out screen holds over itself. */
open class HostFragment : Fragment()

/** The ad page closed: with its reward earned the save goes on. */
class AdCloseHandler(private val pending: Boolean, private val activity: CutoutEditActivity) : () -> Unit {
    override fun invoke() {
        if (!RewardState.rewarded) return
        RewardState.rewarded = false
        activity.needsReload = true
        activity.exportResult()
    }
}

object FragmentLookup {
    @JvmStatic
    fun isAdded(activity: androidx.appcompat.app.AppCompatActivity, fragmentClass: Class<*>): Boolean =
        FragmentUtils.isShowing(activity, fragmentClass)

    @JvmStatic
    fun find(activity: androidx.appcompat.app.AppCompatActivity, fragmentClass: Class<*>): HostFragment? =
        activity.supportFragmentManager.findFragmentByTag(fragmentClass.name) as? HostFragment
}

/** 0 the backgrounds' folder is made; 2 after a restart the photo is read again. */
class CutoutInitTask(private val activity: CutoutEditActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            File(PermissionHelper.getTemplateRoot()).mkdirs()
        } else {
            activity.lifecycleScope.launch(Dispatchers.IO) { CutoutSuspendTask(activity, null, 5).invoke(this) }
        }
    }
}

/** 2: the photo is too large to cut out: the screen says so and closes. */
class CutoutFallbackTask(private val activity: CutoutEditActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastHelper.showToast(activity.getString(R.string.photo_load_failed))
        activity.finish()
    }
}

/**
 * 5 the photo is read (loadSourceBitmap); 7 it shows, the scan runs while the server finds the person; 8 the save
 * (pro, or behind the ad page); 9 the erase tools open with the brush's size.
 */
class CutoutSuspendTask(private val activity: CutoutEditActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            5 -> activity.loadSourceBitmap()
            7 -> showAndSegment()
            8 -> if (SettingsStore.isPro()) activity.exportResult() else activity.setResultPending(false)
            9 -> {
                activity.setBrushSize(activity.brushSize)
                activity.setFeatherSize(activity.featherSize)
            }
        }
    }

    private suspend fun showAndSegment() {
        val photo = activity.cutoutBitmap
        if (photo == null) {
            CutoutFallbackTask(activity, null, 2).invoke(activity.lifecycleScope)
            return
        }
        val editor = activity.views.cutoutEditorView
        editor.setOrgBitmap(photo)
        editor.startScan()
        val mask = withContext(Dispatchers.IO) { (activity.vm as CutoutEditViewModel).segment(photo) }
        if (mask == null) {
            ToastHelper.showToast(activity.getString(R.string.cutout_failed))
            ViewUtils.setVisible(activity.views.tvScanTip, false)
            return
        }
        editor.setSegBitmap(mask)
        editor.setMBmpEraserLayer(CutoutEditViewModel.cutOut(photo, mask))
        editor.invalidate()
        ViewUtils.setVisible(activity.views.tvScanTip, false)
    }
}

/** 5: a background goes behind the person: its pictures are fetched from the store once, then drawn. */
class TemplateApplyTask(private val activity: CutoutEditActivity, private val template: CutoutTemplate,
                        completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (template.id.isNotEmpty()) {
            val dir = File(PermissionHelper.getTemplateRoot() + template.id)
            val background = File(dir, "bg_" + template.id + ".png")
            if (!background.isFile) {
                dir.mkdirs()
                if (template.id.startsWith("color_")) {
                    val plain = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
                    plain.eraseColor(Color.parseColor("#" + template.id.removePrefix("color_")))
                    FileOutputStream(background).use { plain.compress(Bitmap.CompressFormat.PNG, 100, it) }
                } else {
                    try {
                        val url = config.RemoteConfig.getString("server_url", "") + "facepic/cutout/" + template.id + "/" + background.name
                        app.download.DownloadSource().download(url).use { body -> background.writeBytes(body.bytes()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        withContext(Dispatchers.Main) { activity.loadTemplateFiles(template) }
    }
}

/** 4: the result (the person on the chosen background, or alone) is written, then the result page saves and shares it. */
class ExportTask(private val activity: CutoutEditActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val person = activity.views.cutoutEditorView.getMBmpEraserLayer() ?: activity.cutoutBitmap ?: return
        val template = activity.views.templatesEditorView.template
        // the backgrounds hold one picture: the file names' prefixes are hidden strings, so it may be read as either layer
        val background = (template?.backgroundPath ?: template?.foregroundPath)?.let { BitmapFactory.decodeFile(it) }
        val result = Bitmap.createBitmap(person.width, person.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        if (background != null) canvas.drawBitmap(background, null, Rect(0, 0, person.width, person.height), Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.drawBitmap(person, 0f, 0f, null)
        val dir = AiClient.tempDir(activity, CutoutEditViewModel.FEATURE)
        val image = File(dir, "cutout_result.png")
        FileOutputStream(image).use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.resultData = CutoutResult(image.path, "")
        withContext(Dispatchers.Main) {
            ImageBitmaps.shared.orgBitmap = activity.cutoutBitmap
            ImageBitmaps.shared.bitmap = result
            activity.resultLaunched = true
            val intent = Intent(activity, ImageEditResultActivity::class.java)
            intent.putExtra(PropertyKeys.decode("", ""), 36)
            activity.putResultExtras(intent)
            activity.startActivity(intent)
        }
    }
}

/** The cut-out screen's tool panel animations. */
object ViewAnimations {
    @JvmStatic
    fun fadeOut(view: View, delay: Long, onEnd: (() -> Unit)?, mask: Int) {
        view.animate().alpha(0f).setStartDelay(delay).setDuration(200L).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
            onEnd?.invoke()
        }.start()
    }

    @JvmStatic
    fun fadeIn(view: View, delay: Long, mask: Int) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setStartDelay(delay).setDuration(200L).start()
    }

    /** The view's height goes from [from] to [to] pixels. */
    @JvmStatic
    fun animateHeight(view: View, from: Int, to: Int, duration: Long, onEnd: (() -> Unit)?, mask: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.addUpdateListener {
            val params = view.layoutParams
            params.height = it.animatedValue as Int
            view.layoutParams = params
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
        })
        animator.duration = duration
        animator.start()
    }
}

object StringConcat {
    /** [builder]'s text, then [first], [value] and [last]. */
    @JvmStatic
    fun join(first: String, last: String, value: String?, builder: StringBuilder): String =
        builder.append(first).append(value).append(last).toString()

    /** [text], then [first], [value] and [last]. */
    @JvmStatic
    fun concat(first: String, last: String, value: String?, text: String): String = text + first + value + last
}

object TextBuilders {
    @JvmStatic
    fun create(text: String?): StringBuilder = StringBuilder(text ?: "")
}

object StringMatch {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

/** Told of the brush's size while it is dragged (the cut-out screen's name for the slider's listener). */
interface SeekBarListener : faceapp.photoeditor.face.widget.SeekBarWithTextView.SeekBarListener
