package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.MessageQueue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.RandomUtils as Randoms
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.ImageEditResultActivity
import faceapp.photoeditor.face.activity.cloth.ClothEditActivity
import faceapp.photoeditor.face.activity.cloth.ClothSelectActivity
import faceapp.photoeditor.face.databinding.LayoutAvatarFirstLoadingDialogBinding
import faceapp.photoeditor.face.vm.BaseViewModel
import faceapp.photoeditor.face.widget.FontTextView
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject

// The cloth screens (activity/cloth/ClothSelectActivity, ClothEditActivity): an outfit is put on the person of the
// photo by the AI server; the editor shows it and saves it.

private val ClothSelectActivity.views get() = vb as ActivityClothSelectBinding

/**
 * An outfit: its id, title (the server's outfit name), how it unlocks (1 by a rewarded ad, 3 with pro), the store
 * resource and item it comes from, and its source picture.
 */
class ClothItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val type: Int,
    @JvmField val resourceKey: String = id,
    @JvmField val itemId: String = id,
    @JvmField val source: String = "",
) : Serializable {
    companion object {
        @JvmStatic
        fun serializer(): JsonSerializer<ClothItem> = object : JsonSerializer<ClothItem> {
            override fun toJson(value: ClothItem): String = JSONObject().put("id", value.id).put("title", value.title)
                .put("type", value.type).put("resourceKey", value.resourceKey).put("itemId", value.itemId)
                .put("source", value.source).toString()

            override fun fromJson(text: String): ClothItem = JSONObject(text).let {
                ClothItem(it.optString("id"), it.optString("title"), it.optInt("type"), it.optString("resourceKey"),
                    it.optString("itemId"), it.optString("source"))
            }
        }
    }
}

/** The outfits the cloth editor offers. */
object ClothCatalog {
    @JvmField
    val items = listOf(
        ClothItem("suit", "suit", 0),
        ClothItem("dress", "dress", 0),
        ClothItem("jacket", "jacket", 1),
        ClothItem("tuxedo", "tuxedo", 3),
    )
}

/** Turns one kind of value into JSON text and back. */
interface JsonSerializer<T> {
    fun toJson(value: T): String
    fun fromJson(text: String): T
}

class JsonCodec {
    fun <T> encode(serializer: JsonSerializer<T>, value: T): String = serializer.toJson(value)

    fun <T> decode(serializer: JsonSerializer<T>, text: String): T = serializer.fromJson(text)
}

/** The string values' serializer (a map's keys and values). */
object StringSerializers

/** A map of strings as one JSON object. */
class StringMapSerializer(keys: StringSerializers, values: StringSerializers, mask: Byte) : JsonSerializer<Map<String, String>> {
    override fun toJson(value: Map<String, String>): String = JSONObject(value as Map<*, *>).toString()

    override fun fromJson(text: String): Map<String, String> {
        val json = JSONObject(text)
        val map = LinkedHashMap<String, String>()
        for (key in json.keys()) map[key] = json.optString(key)
        return map
    }
}

/** The cloth screens' pictures: JSON, pictures read by their path. */
object Images {
    @JvmField
    val JSON = JsonCodec()

    @JvmStatic
    fun loadBitmap(path: String?): Bitmap? = path?.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(it) }
}

/** The photo that the cloth editor dresses: its file, and a reference to it. */
object ImageHolder {
    @JvmField
    var bitmapKey = ""

    @JvmField
    var source: ImageRef? = null
}

class ImageRef(@JvmField val path: String)

object BitmapCache {
    @JvmStatic
    fun load(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    @JvmStatic
    fun save(path: String, bitmap: Bitmap?) {
        if (bitmap == null) return
        File(path).parentFile?.mkdirs()
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

object BitmapFileSaver {
    @JvmStatic
    fun save(path: String, bitmap: Bitmap?) = BitmapCache.save(path, bitmap)
}

/** The cloth screens' folder of pictures in the cache. */
class FileStore(private val context: Context) {
    fun cacheDirPath(): String = AiClient.tempDir(context, ClothViewModel.FEATURE).path
}

/** A remote switch, read by its key. */
class RemoteFlag(@JvmField val key: String)

object ConfigKeys {
    /** A pro outfit may be tried once (the remote settings can turn it off). */
    @JvmField
    val clothUnlockFlag = LazyValue { RemoteFlag("cloth_unlock_by_ad") }
}

/** The remote settings' store, as the cloth screen reads a number from it. */
object Prefs {
    @JvmField
    val store = config.RemoteConfig
}

object PrefsReader {
    @JvmStatic
    fun getInt(store: config.RemoteConfig, group: String?, key: String, defValue: Int): Int =
        PrefsHelper.getInt(store, group, key, defValue)
}

object AdState {
    /** A rewarded ad's reward, earned while the cloth screen was away. */
    @JvmField
    var pendingReward = false
}

object CommonUtils {
    @JvmStatic
    fun lifecycleScope(owner: androidx.lifecycle.LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun isEqual(a: Any?, b: Any?): Boolean = a == b
}

/** A job that the screen may stop. */
class TaskHandle(private val job: Job) {
    fun cancel() = job.cancel()
}

/** The screens' fragment and page helper (the cloth screens' name for it). */
object Navigator {
    @JvmStatic
    fun showFragment(activity: AppCompatActivity, fragment: Fragment, fragmentClass: Class<*>, containerId: Int,
                     addToBackStack: Boolean, animate: Boolean): Fragment =
        FragmentNavigator.addFragment(activity, fragment, fragmentClass, containerId, addToBackStack, animate)

    @JvmStatic
    fun openPro(navigator: Navigator, activity: AppCompatActivity, args: Bundle?) =
        FragmentNavigator.openProPage(activity, args, false, true)
}

/** A progress page over the screen: the picture, a title, the progress; [cancelListener] runs when it is left. */
class ProgressFragment : Fragment() {
    @JvmField
    var previewBitmap: Bitmap? = null

    @JvmField
    var title = ""

    @JvmField
    var message = ""

    @JvmField
    var cancelListener: (() -> Unit)? = null

    private var progress = 0
    private var binding: LayoutAvatarFirstLoadingDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = LayoutAvatarFirstLoadingDialogBinding.inflate(inflater, container, false)
        binding = b
        b.avatarLoadingCover.setImageBitmap(previewBitmap)
        b.tipsLoading.text = title
        b.tvRecognizing.text = message
        b.tvProgress.text = "$progress%"
        b.iconBack.setOnClickListener { cancelListener?.invoke() }
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun setProgress(value: Int?) {
        progress = value ?: 0
        binding?.tvProgress?.text = "$progress%"
    }

    fun close() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}

/** What an outfit's loading has reached. */
sealed class ClothEvent {
    class Progress(@JvmField val progress: Int) : ClothEvent()
    class Ready(@JvmField val item: String) : ClothEvent()
    class Error(@JvmField val code: Int) : ClothEvent()
}

class ClothSelectViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val fileStore = FileStore(application)

    @JvmField
    val events = MutableSharedFlow<ClothEvent>(extraBufferCapacity = 8)

    /** The outfit's resource needs no download here (outfits are drawn by the server): it is ready at once. */
    fun loadStyle(resourceKey: String, itemId: String) {
        viewModelScope.launch {
            events.emit(ClothEvent.Progress(Randoms.randomInRange(30, 60)))
            events.emit(ClothEvent.Progress(100))
            events.emit(ClothEvent.Ready(itemId))
        }
    }
}

/** 0 the rewarded ad, 1 (none), 2 the chosen outfit, 3 the network is back: the outfit is applied. */
class ClothSelectAction(private val activity: ClothSelectActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> RewardAdLoader(activity)
        2 -> activity.intent.getSerializableExtra(PropertyKeys.decode("", "")) as? ClothItem ?: ClothCatalog.items.first()
        3 -> activity.applySelection()
        else -> null
    }
}

class ActivityBackCallback(private val activity: ClothSelectActivity, private val kind: Byte) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = activity.finish()
}

/** 27: the outfit's progress shows; once it is ready the cloth editor opens on the photo. */
class ActivityJob(private val activity: ClothSelectActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.vm as ClothSelectViewModel).events.collect { event ->
            when (event) {
                is ClothEvent.Progress -> ClothSelectActivity.updateProgress(activity, event.progress)
                is ClothEvent.Ready -> {
                    ClothSupport.cancelProgress(activity)
                    ImageHolder.bitmapKey = activity.cachePath
                    ImageHolder.source = ImageRef(activity.cachePath)
                    activity.startActivity(Intent(activity, ClothEditActivity::class.java)
                        .putExtra(PropertyKeys.decode("", ""), activity.currentItem))
                }
                is ClothEvent.Error -> {
                    ClothSupport.cancelProgress(activity)
                    ToastHelper.showToast(activity.getString(R.string.cloth_failed))
                }
            }
        }
    }
}

object ClothSupport {
    /** 19: the photo shows in the preview. */
    @JvmStatic
    fun showPreview(activity: ClothSelectActivity) = activity.views.previewView.setImageBitmap(activity.bitmap)

    /** The progress page goes and the button is ready again. */
    @JvmStatic
    fun cancelProgress(activity: ClothSelectActivity) {
        activity.fullScreenFragment?.close()
        activity.fullScreenFragment = null
        activity.progress = 0
        activity.updateButtonState(false, false)
    }
}
