package unnamed

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.DialogLauncher
import app.media.MediaInfo
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.BannerPhotoActivity
import faceapp.photoeditor.face.vm.BaseViewModel
import faceapp.photoeditor.face.vm.RewardAdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

// The banner-photo picker's pieces. Compose is not served here: its content (title, albums, the photo grid with the
// camera tile) is built as views in the screen's compose view and built again when its state changes.

/** The picker's own view model (the screen's getViewModel()). */
private val BannerPhotoActivity.photoVm: BannerPhotoViewModel
    get() = (this as faceapp.photoeditor.face.activity.BaseActivity<*, *>).viewModel as BannerPhotoViewModel

/** Told when the unlock (a rewarded ad) is done. */
interface AdDismissListener {
    fun onAdDismissed()
}

/** A callback taking two values (a photo's index and the photo). */
interface BiCallback : (Any?, Any?) -> Unit

/** How far the banner feature's guide went (stored as the ordinal; 100 once done). */
enum class LaunchStage { NONE, STARTED, DONE }

/** The picker's tabs. */
enum class BannerTab { Photos, Albums }

/** A length in dp. */
class DpValue(@JvmField val value: Float)

/** What the picker shows. */
data class BannerPhotoUiState(
    @JvmField val photos: List<MediaInfo> = emptyList(),
    @JvmField val selectedIndex: Int = -1,
    @JvmField val tab: BannerTab = BannerTab.Photos,
    @JvmField val showCamera: Boolean = true,
    @JvmField val showSample: Boolean = false,
    @JvmField val showUnlock: Boolean = true,
    @JvmField val isPro: Boolean = false,
    @JvmField val albums: List<String> = emptyList(),
    @JvmField val albumListVisible: Boolean = false,
    @JvmField val albumName: String = "",
    @JvmField val showAlbumName: Boolean = true,
    @JvmField val bannerTitle: String = "",
    @JvmField val hasFullAccess: Boolean = false,
    @JvmField val hasPartialAccess: Boolean = false,
)

/** The picker's state, kept for the process so the state updates can reach it. */
object BannerPhotoState {
    @JvmField
    val ui = MutableStateFlow(BannerPhotoUiState())

    /** Every photo found, with its album. */
    @JvmField
    var all: List<Pair<MediaInfo, String>> = emptyList()
}

/** The picker's view model: the device's photos, by album. */
class BannerPhotoViewModel(application: Application) : BaseViewModel(application) {
    val uiState get() = BannerPhotoState.ui

    /** Reads the device's photos (newest first) and their albums from the media store. */
    fun loadPhotos() {
        viewModelScope.launch(Dispatchers.IO) {
            val found = ArrayList<Pair<MediaInfo, String>>()
            val resolver = getApplication<Application>().contentResolver
            val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")
                ?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                        val info = MediaItem(uri, File(cursor.getString(1) ?: "").name)
                        info.path = cursor.getString(1)
                        found.add(info to (cursor.getString(2) ?: ""))
                    }
                }
            BannerPhotoState.all = found
            val albums = found.map { it.second }.distinct()
            BannerPhotoState.ui.update { state -> state.copy(photos = filter(state.albumName), albums = albums) }
        }
    }

    fun selectAlbum(index: Int) {
        BannerPhotoState.ui.update { state ->
            val name = state.albums.getOrNull(index) ?: ""
            state.copy(albumName = name, photos = filter(name), albumListVisible = false)
        }
    }

    fun selectTab(index: Int) {
        BannerPhotoState.ui.update { it.copy(tab = BannerTab.values().getOrElse(index) { BannerTab.Photos }) }
    }

    fun toggleAlbums() {
        BannerPhotoState.ui.update { state -> state.copy(albumListVisible = !state.albumListVisible) }
    }

    private fun filter(album: String) = BannerPhotoState.all.filter { album.isEmpty() || it.second == album }.map { it.first }
}

/** What the picker's view model is made from: 0 its factory, 1 its store, 2 its creation extras. */
class BannerViewModelProviders(private val activity: BannerPhotoActivity, private val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

object ViewModelScopes {
    /** Runs [block] in the view model's scope. */
    @JvmStatic
    fun launch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit) = viewModel.viewModelScope.launch(block = block)
}

/** Picker state changes: 1 the picker opens (its title and pro state), 2 the feature was unlocked, 4 the pro state. */
class BannerStateUpdate(private val version: Int, completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pro = app.lookup.SettingsStore.isPro()
        val unlocked = SettingsStore.getBoolean(PrefKeys.bannerUnlockedKey(), false)
        BannerPhotoState.ui.update { state ->
            when (kind.toInt()) {
                1 -> state.copy(bannerTitle = App.appContext.getString(R.string.home_banner_photo), isPro = pro, showUnlock = !pro && !unlocked)
                2 -> state.copy(showUnlock = false)
                else -> state.copy(isPro = pro, showUnlock = !pro && !unlocked)
            }
        }
    }
}

/** The photo access the device gives: all photos, some chosen ones, and whether to ask again. */
class PermissionStateUpdate(private val full: Boolean, private val partial: Boolean, private val canAsk: Boolean,
                            private val vm: BannerPhotoViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BannerPhotoState.ui.update { it.copy(hasFullAccess = full, hasPartialAccess = partial) }
    }
}

/** The picker's state as its content reads it. */
class ObservedState(private val state: BannerPhotoUiState) {
    fun getValue(): BannerPhotoUiState = state
}

object StateCollector {
    @JvmStatic
    fun collectUiState(vm: BannerPhotoViewModel, composer: UiComposer, changed: Int): ObservedState = ObservedState(vm.uiState.value)
}

/** The one-pass composer of the picker (its content asks whether the screen instance changed: always, at first). */
class ComposerState(host: ViewGroup?) : UiComposer(host) {
    fun changedInstance(value: Any?): Boolean = true
}

object RememberSentinel {
    @JvmField
    val EMPTY = ConsentReporter()
}

/** The picker's content: 3 as first set (built again on each state change), 2 a photo tapped, or again with change bits. */
class BannerPhotoComposable(private val activity: BannerPhotoActivity, private val kind: Int) : BiCallback {
    constructor(activity: BannerPhotoActivity, kind: Byte) : this(activity, kind.toInt())

    /** As content: (composer, change bits); as the photo callback (kind 2): (index, photo). */
    override fun invoke(first: Any?, second: Any?) {
        if (kind == 2 && first !is UiComposer) {
            val media = second as? MediaItem ?: return
            activity.runAfterInterstitial(OpenEditorAction(activity, media, 0.toByte()))
            return
        }
        val host = (first as UiComposer).host ?: return
        if (kind == 3) {
            activity.lifecycleScope.launch {
                activity.photoVm.uiState.collect { activity.screenContent(0, ComposerState(host)) }
            }
        } else {
            activity.screenContent(kind, ComposerState(host))
        }
    }
}

/**
 * The picker's actions: 0 photos may be read: load them; 1 take a photo; 2 pick one in another app; 3 the sample
 * (picked the same way); 4 unlock; 5 the pro page; 6 back; 7 show or hide the albums; 8 ask for photo access again;
 * and its arguments: 11 the edit mode, 12 the source tag, 13 the source name, 14 the request code, 15 whether ads run.
 */
class BannerPhotoAction(private val activity: BannerPhotoActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        val intent = activity.intent
        when (kind.toInt()) {
            0 -> activity.photoVm.loadPhotos()
            1 -> activity.pendingUri = app.bitmap.PhotoFileHelper.startCameraCapture(activity, 1)
            2, 3 -> activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 11)
            4 -> activity.runAfterInterstitial(VoidCallback { Unit })
            5 -> FragmentNavigator.openProPage(activity, Bundle(), true, true)
            6 -> activity.finish()
            7 -> activity.photoVm.toggleAlbums()
            8 -> activity.adHelper?.request(BannerPhotoAction(activity, 0), true)
            11 -> return intent.getIntExtra(PropertyKeys.decode("", ""), 0)
            12 -> return intent.getStringExtra(PropertyKeys.decode("", "")) ?: ""
            13 -> return intent.getStringExtra(PropertyKeys.decode("", "")) ?: ""
            14 -> return intent.getIntExtra(PropertyKeys.decode("", ""), -1)
            15 -> return !app.lookup.SettingsStore.isPro()
        }
        return Unit
    }
}

/** The picker's value actions: 0 back closes; 1 an album chosen; 2 the banner's height; 3 a tab chosen. */
class BannerPhotoValueAction(private val activity: BannerPhotoActivity, private val kind: Byte) : IntCallback {
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> activity.finish()
            1 -> activity.photoVm.selectAlbum(value as Int)
            2 -> activity.bannerHeightDp.value = DpValue((value as Int).toFloat())
            3 -> activity.photoVm.selectTab(value as Int)
        }
    }
}

/** A chosen photo opens in the editor (1 = just taken with the camera). */
class OpenEditorAction(private val activity: BannerPhotoActivity, private val media: MediaItem, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        activity.openImageEditor(media, kind.toInt() == 1)
        return Unit
    }
}

object BackPressHelper {
    /** Back presses go to [onBack] while [owner] is started (mask: the caller's default-argument mask). */
    @JvmStatic
    fun addCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBack: IntCallback, mask: Int): OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack.invoke(this)
        }.also { dispatcher.addCallback(owner, it) }
}

/** A picture file for a photo Uri: the file itself, or a copy in the cache folder. */
object UriFileResolver {
    @JvmStatic
    fun toFile(context: Context, uri: Uri): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        val copy = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        return try {
            context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return null
            copy
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/** Small pictures of photos, kept while the process runs. */
class ThumbnailCache {
    val bitmaps = HashMap<String, Bitmap>()
}

object ThumbnailLoader {
    /** Makes [path]'s small picture (once) and hands it to [callback]. */
    @JvmStatic
    fun load(cache: ThumbnailCache, uri: Uri, path: String?, callback: BannerThumbnailCallback) {
        val key = path ?: uri.toString()
        val bitmap = cache.bitmaps[key] ?: BitmapFactory.decodeFile(key, BitmapFactory.Options().apply { inSampleSize = 8 })
            ?.also { cache.bitmaps[key] = it }
        callback.onThumbnail(bitmap)
    }
}

/** The picker's camera photo's small picture (0): the picker shows it as the chosen one. */
class BannerThumbnailCallback(private val activity: BannerPhotoActivity, private val kind: Byte) {
    fun onThumbnail(bitmap: Bitmap?) {
        if (bitmap != null && kind.toInt() == 0) activity.photoVm.loadPhotos()
    }
}

/** The picker's pending camera photo is kept across a restart. */
object UriStateStore {
    @JvmField
    val logger = Logger.get()
}

/** The feature's unlock: a rewarded ad; once it is watched, the picker is told and the page closes. */
class UnlockFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val vm = ViewModelProvider(this)[RewardAdViewModel::class.java]
        vm.proData.observe(viewLifecycleOwner) { result ->
            if (result.code == vm.defaultAdType || result.code == vm.fallbackAdType) {
                (activity as? AdDismissListener)?.onAdDismissed()
                DialogLauncher.removeFragment(activity as? androidx.appcompat.app.AppCompatActivity, UnlockFragment::class.java)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            isClickable = true
            setBackgroundColor(0xCC000000.toInt())
            addView(Button(context).apply {
                id = R.id.btn_unlock
                setText(R.string.setting_remove_ads)
                setOnClickListener { vm.loadAd(requireActivity() as androidx.appcompat.app.AppCompatActivity, false, false) }
            })
        }
    }
}

object BannerPhotoScreenKt {
    /**
     * The picker: back and title, the album chooser, the access prompt while no photo may be read, and the photo grid
     * (camera tile first); a tap on a photo hands it on.
     */
    @JvmStatic
    fun BannerPhotoScreen(
        photos: List<*>, a: Any?, b: Any?, selectedIndex: Int, tab: BannerTab, onCamera: VoidCallback, onPick: VoidCallback,
        onSample: VoidCallback, showCamera: Boolean, showSample: Boolean, showUnlock: Boolean, onUnlock: VoidCallback,
        isPro: Boolean, onPro: VoidCallback, onTab: IntCallback, onPhoto: BiCallback, onBack: VoidCallback,
        onAlbums: VoidCallback, onAskAccess: VoidCallback, albums: List<*>, albumListVisible: Boolean, albumName: String,
        showAlbumName: Boolean, bannerTitle: String, hasFullAccess: Boolean, hasPartialAccess: Boolean, bannerHeight: Float,
        onAlbum: IntCallback, onBannerHeight: IntCallback, composer: UiComposer, changed: Int,
    ) {
        val host = composer.host ?: return
        val context = host.context
        fillScreen(host)
        host.removeAllViews()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        bar.addView(ImageView(context).apply {
            id = R.id.iv_back
            setImageResource(android.R.drawable.ic_media_previous)
            setOnClickListener { onBack.invoke() }
        })
        bar.addView(TextView(context).apply { text = bannerTitle; textSize = 18f })
        if (showAlbumName) {
            bar.addView(TextView(context).apply {
                id = R.id.tv_album_name
                text = albumName.ifEmpty { "All" }
                setPadding(24, 0, 0, 0)
                setOnClickListener { onAlbums.invoke() }
            })
        }
        column.addView(bar)
        if (albumListVisible) {
            albums.forEachIndexed { index, album ->
                column.addView(TextView(context).apply {
                    text = album.toString()
                    setPadding(32, 16, 32, 16)
                    setOnClickListener { onAlbum.invoke(index) }
                })
            }
        }
        if (!hasFullAccess && !hasPartialAccess) {
            column.addView(Button(context).apply {
                id = R.id.btn_allow_access
                setText(R.string.home_banner_photo)
                setOnClickListener { onAskAccess.invoke() }
            })
        }
        val tiles = ArrayList<Any>()
        if (showCamera) tiles.add("camera")
        tiles.addAll(photos.filterNotNull())
        val grid = RecyclerView(context).apply {
            id = R.id.rv_banner_photos
            layoutManager = GridLayoutManager(context, 3)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = tiles.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val size = parent.resources.displayMetrics.widthPixels / 3
                    return object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(size, size)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val image = holder.itemView as ImageView
                    val tile = tiles[position]
                    if (tile is MediaInfo) {
                        image.setImageBitmap(tile.path?.let { BitmapFactory.decodeFile(it, BitmapFactory.Options().apply { inSampleSize = 8 }) })
                        image.setOnClickListener { onPhoto.invoke(photos.indexOf(tile), tile) }
                    } else {
                        image.setImageResource(android.R.drawable.ic_menu_camera)
                        image.setOnClickListener { onCamera.invoke() }
                    }
                }
            }
        }
        column.addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(FrameLayout(context).apply { id = R.id.full_screen_container },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        host.addView(column)
    }
}
