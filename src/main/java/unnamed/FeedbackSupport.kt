package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat as AndroidViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.LocaleManager
import app.ui.gallery.ReasonAdapter
import faceapp.photoeditor.face.activity.FeedbackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.WeakHashMap
import kotlin.coroutines.Continuation

// The feedback form's pieces: reasons, text, pictures and stars, sent as a mail through the user's mail app.

/** The feedback screen's language (LocaleManager's). */
object LocaleHelper {
    @JvmStatic
    fun wrap(context: Context, languageIndex: Int): Context = LocaleManager.wrapContext(context, languageIndex)

    @JvmStatic
    fun currentLocale(): Int = LocaleManager.currentLanguageIndex()
}

/** The feedback form draws its own system-bar backgrounds. */
object ThemeHelper {
    @JvmStatic
    fun apply(activity: Activity) {
        activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

object ListUtils {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun <T> arrayListOf(items: Array<T>): ArrayList<T> = ArrayList(items.asList())
}

/** A font of the app by its file name (res/font holds them under the name in lower case). */
object TypefaceUtils {
    @JvmStatic
    fun getTypeface(context: Context, fileName: String): Typeface {
        val name = fileName.substringBefore('.').lowercase().replace('-', '_')
        val id = context.resources.getIdentifier(name, "font", context.packageName)
        return (if (id != 0) ResourcesCompat.getFont(context, id) else null) ?: Typeface.DEFAULT
    }
}

/** The views' insets as last applied. */
class WindowInsetsState {
    @JvmField var top = 0
    @JvmField var bottom = 0
}

/** A screen that keeps its window insets. */
interface WindowInsetsOwner {
    fun getWindowInsetsState(): WindowInsetsState
}

/** A status-bar look: its colour and whether its icons are dark for a light colour. */
class SystemBarStyle(@JvmField val color: Int, @JvmField val lightIcons: Boolean)

/** A screen's content under a status bar of its own style. */
class WindowContent(private val activity: Activity, private val view: View, @JvmField var active: Boolean, private val root: View) {
    private var style: SystemBarStyle? = null

    fun setSystemBarStyle(style: SystemBarStyle) {
        this.style = style
        active = true
        refresh()
    }

    fun refresh() {
        val style = style ?: return
        activity.window.statusBarColor = style.color
        WindowCompat.getInsetsController(activity.window, root)?.isAppearanceLightStatusBars = style.lightIcons
    }
}

/** A window drawn edge to edge over [rootView]; the status bar is hidden when [hideStatusBar]. */
class EdgeToEdgeController(
    @JvmField val window: Window,
    @JvmField val rootView: View,
    private val state: WindowInsetsState,
    @JvmField val windowContent: WindowContent,
    @JvmField val hideStatusBar: Boolean,
    private val lightNavigation: Boolean,
) {
    init {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    fun release() {
        AndroidViewCompat.setOnApplyWindowInsetsListener(rootView, null)
    }
}

/** Views the screens keep insets listeners for. */
object ViewCompat {
    @JvmField
    val viewMap = WeakHashMap<View, Any>()
}

/** What the feedback form does with new insets (9): its top space takes the status bar's height. */
class ActivityActionHandler(
    private val version: Int, private val activity: Activity, private val screen: Class<*>,
    private val first: String, private val second: String, private val extra: Int, private val kind: Byte,
) : (WindowInsetsState) -> Unit {
    override fun invoke(state: WindowInsetsState) {
        if (kind.toInt() == 9 && activity is FeedbackActivity) {
            activity.topSpace?.let { it.layoutParams.height = state.top; it.requestLayout() }
        }
    }
}

object InsetsHelper {
    /** Keeps [state] up to date with [view]'s insets and tells [handler] each time. */
    @JvmStatic
    fun applyWindowInsets(view: View, activity: Activity, state: WindowInsetsState, handler: ActivityActionHandler) {
        ViewCompat.viewMap[view] = java.lang.ref.WeakReference(handler)
        AndroidViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            state.top = bars.top
            state.bottom = bars.bottom
            handler.invoke(state)
            insets
        }
    }
}

/** The feedback text changed (0): the send button follows. */
class InputWatcher(private val activity: FeedbackActivity, private val kind: Byte) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = activity.updateSubmitState()
}

/** A reason was picked or dropped (9): the send button follows. */
class ReasonSelectListener(private val activity: FeedbackActivity, private val kind: Byte) : ReasonAdapter.OnReasonSelectedListener {
    override fun onSelectionChanged() = activity.updateSubmitState()
}

/** The pictures chosen in the gallery (11): each one is added to the form. */
class ActivityResultBlock(private val activity: FeedbackActivity, private val data: Intent?, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uris = ArrayList<Uri>()
        val clip = data?.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
        } else {
            data?.data?.let { uris.add(it) }
        }
        withContext(Dispatchers.Main) { uris.forEach { activity.addPhotoFromUri(it) } }
    }
}

/** The form's pictures, then (while more may be added) a cell that opens the gallery; a tap on a picture removes it. */
class PhotoAdapter(private val paths: ArrayList<String>, private val activity: FeedbackActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var canAddPhoto = true

    override fun getItemCount() = paths.size + if (canAddPhoto) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = (parent.resources.displayMetrics.density * 72).toInt()
        val image = ImageView(parent.context).apply {
            layoutParams = com.google.android.flexbox.FlexboxLayoutManager.LayoutParams(size, size).apply { setMargins(8, 8, 8, 8) }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        if (position < paths.size) {
            val options = BitmapFactory.Options().apply { inSampleSize = 4 }
            image.setImageBitmap(BitmapFactory.decodeFile(paths[position], options))
            image.contentDescription = paths[position]
            image.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                paths.removeAt(pos)
                notifyDataSetChanged()
                activity.updateSubmitState()
            }
        } else {
            image.setImageResource(android.R.drawable.ic_input_add)
            image.setBackgroundColor(Color.LTGRAY)
            image.contentDescription = "add"
            image.setOnClickListener {
                val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                activity.startActivityForResult(pick, 1002)
            }
        }
    }
}

/** Clicks of the feedback form: 0 back, 1 send. */
object FeedbackClicks {
    @JvmStatic
    fun onClick(target: Any, kind: Int, view: View) {
        if (target is faceapp.photoeditor.face.activity.BannerPhotoActivity) {
            // 4: the banner-photo picker's unlock label opens the pro page
            if (kind == 4) FragmentNavigator.openProPage(target, android.os.Bundle(), true, true)
            return
        }
        val activity = target as? FeedbackActivity ?: return
        when (kind) {
            0 -> activity.finish()
            1 -> send(activity)
        }
    }

    /**
     * Sends the form as a mail: the picked reasons, the text, the stars and the pictures. A text under six characters
     * with no picture is refused: the warning shows instead.
     */
    private fun send(activity: FeedbackActivity) {
        val text = activity.feedbackInput?.text?.toString() ?: ""
        if (text.length < 6 && activity.photoPaths.isEmpty()) {
            activity.warningIcon?.visibility = View.VISIBLE
            activity.findViewById<TextView>(faceapp.photoeditor.face.faceedit.faceeditor.R.id.tv_warning)?.visibility = View.VISIBLE
            return
        }
        val reasons = activity.feedbackTypes.filter { it.selected }.joinToString(", ") { it.content }
        val stars = listOf(activity.star1, activity.star2, activity.star3, activity.star4, activity.star5).count { it?.checked == true }
        val body = "reasons: $reasons\nstars: $stars\n\n$text"
        // A picture outside the provider's paths can't be shared (FileShareUtils) and is left out.
        val pictures = ArrayList(activity.photoPaths.mapNotNull {
            try { androidx.core.content.FileProvider.getUriForFile(activity, activity.packageName + app.bitmap.FileShareUtils.authoritySuffix, File(it)) } catch (e: IllegalArgumentException) { null }
        })
        val mail = Intent(Intent.ACTION_SEND_MULTIPLE).setType("message/rfc822")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(PropertyKeys.decode("", "")))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(faceapp.photoeditor.face.R.string.app_name) + " feedback")
            .putExtra(Intent.EXTRA_TEXT, body)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures)
        activity.startActivity(Intent.createChooser(mail, null))
        activity.finish()
    }
}
