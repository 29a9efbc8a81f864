package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import app.ads.AdEventListener
import app.media.RandomUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.baby.BabyEditActivity
import faceapp.photoeditor.face.activity.baby.BabyResultActivity
import faceapp.photoeditor.face.ad.BannerAdManager as RewardAdManager
import faceapp.photoeditor.face.vm.BaseViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// The baby screens (activity/baby/BabyEditActivity, BabyResultActivity): the AI server makes the baby's face from the
// two parents' photos.

private val BabyEditActivity.views get() = vb as ActivityBabyEditBinding
private val BabyResultActivity.views get() = vb as ActivityBabyResultBinding

/** A made baby's picture, kept in the cache. */
class GeneratedImage(@JvmField val path: String)

/** The made pictures, one per kind (boy or girl). */
class BabyResultStore {
    @JvmField
    val results = LinkedHashMap<String, GeneratedImage>()
}

/** What a baby's making has reached. */
sealed class BabyEvent {
    class Progress(@JvmField val progress: Int) : BabyEvent()
    class Done(@JvmField val path: String) : BabyEvent()
    class Error(@JvmField val code: Int) : BabyEvent()
}

class BabyEditViewModel(application: Application) : BaseViewModel(application) {
    /** The server's task and picture of each kind, for a report. */
    @JvmField
    val reportTaskIds = LinkedHashMap<String, String>()

    @JvmField
    val reportImageUrls = LinkedHashMap<String, String>()

    @JvmField
    val resultStore = BabyResultStore()

    /** The kinds already saved. */
    @JvmField
    val savedKeys = HashSet<String>()

    @JvmField
    val events = MutableSharedFlow<BabyEvent>(extraBufferCapacity = 8)

    private var job: Job? = null

    /** Sends both parents' photos and the kind (0 boy, 1 girl); the made picture is kept under the kind's key. */
    fun generate(first: Bitmap?, second: Bitmap?, mode: Int) {
        if (first == null || second == null) return
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            events.emit(BabyEvent.Progress(RandomUtils.randomInRange(10, 20)))
            val fields = linkedMapOf(
                "gender" to mode.toString(),
                "father" to AiClient.saveTemp(context, FEATURE, "first", first),
                "mother" to AiClient.saveTemp(context, FEATURE, "second", second),
            )
            events.emit(BabyEvent.Progress(RandomUtils.randomInRange(30, 50)))
            val answer = AiClient.process(FEATURE, fields)
            if (answer.code != 0 || answer.bytes == null) {
                events.emit(BabyEvent.Error(answer.code))
                return@launch
            }
            val key = keyOf(mode)
            val file = File(AiClient.tempDir(context, FEATURE), "baby_${mode}_" + answer.name.substringAfterLast('/'))
            file.writeBytes(answer.bytes)
            resultStore.results[key] = GeneratedImage(file.path)
            reportTaskIds[key] = answer.name
            reportImageUrls[key] = answer.name
            events.emit(BabyEvent.Progress(100))
            events.emit(BabyEvent.Done(file.path))
        }
    }

    fun cancel() {
        job?.cancel()
    }

    companion object {
        const val FEATURE = "baby"

        @JvmStatic
        fun keyOf(mode: Int): String = if (mode == 0) PropertyKeys.decode("", "") else PropertyKeys.decode("", "")
    }
}

/** 0 the shown baby is saved and goes to the result page; 1 the screen's arguments; 2 the parents' photos; 3 no network. */
class BabyEditAction(private val activity: BabyEditActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> {
            val vm = activity.vm as BabyEditViewModel
            vm.savedKeys.add(BabyEditViewModel.keyOf(activity.modeIndex))
            val paths = ArrayList<String>()
            paths.add(activity.resultPath)
            @Suppress("UNCHECKED_CAST")
            paths.addAll(activity.imagePaths.value as ArrayList<String>)
            activity.startActivity(Intent(activity, BabyResultActivity::class.java)
                .putStringArrayListExtra(PropertyKeys.decode("", ""), paths))
        }
        1 -> activity.intent.extras
        2 -> activity.intent.getStringArrayListExtra(PropertyKeys.decode("", "")) ?: ArrayList<String>()
        else -> ToastHelper.showToast(activity.getString(R.string.network_unavailable))
    }
}

/** 8: the screen closes; its making stops. */
class CloseAction(private val activity: BabyEditActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        (activity.vm as BabyEditViewModel).cancel()
        activity.finish()
        return Unit
    }
}

/** 11: the progress's cancel stops the making; with no baby made yet the screen closes. */
class CancelHandler(private val activity: BabyEditActivity, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        (activity.vm as BabyEditViewModel).cancel()
        ViewUtils.setVisible(activity.views.progressView, false)
        if (activity.resultPath.isEmpty()) activity.finish()
    }
}

/** Back: 5 the baby editor closes (its making stops), 6 the result page closes. */
class BackPressedHandler(private val host: Any, private val kind: Byte) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (host is BabyEditActivity) {
            CloseAction(host, kind).invoke()
        } else {
            (host as Activity).finish()
        }
    }
}

/** 2: the making's progress, picture and failure reach the screen. */
class CollectResultsTask(private val activity: BabyEditActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.vm as BabyEditViewModel).events.collect { event ->
            val progress = activity.views.progressView
            when (event) {
                is BabyEvent.Progress -> progress.setProgress(event.progress)
                is BabyEvent.Done -> {
                    activity.resultBitmap = BitmapFactory.decodeFile(event.path)
                    activity.resultPath = event.path
                    ViewUtils.setVisible(progress, false)
                    activity.views.resultImage.post(ResultRunnable(activity, 0))
                    activity.views.resultPreview.post(ResultRunnable(activity, 1))
                    ViewUtils.setVisible(activity.views.btnReport, true)
                }
                is BabyEvent.Error -> {
                    ViewUtils.setVisible(progress, false)
                    ToastHelper.showToast(activity.getString(
                        if (event.code == AiClient.ERROR_NETWORK) R.string.network_unavailable else R.string.baby_failed))
                    if (activity.resultPath.isEmpty()) activity.finish()
                }
            }
        }
    }
}

/** 6: the parents' photos are read, then the first baby is made. */
class LoadImagesTask(private val activity: BabyEditActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val paths = activity.imagePaths.value as ArrayList<String>
        activity.firstBitmap = paths.getOrNull(0)?.let { decodeScaled(it) }
        activity.secondBitmap = paths.getOrNull(1)?.let { decodeScaled(it) }
        withContext(Dispatchers.Main) {
            if (activity.firstBitmap == null || activity.secondBitmap == null) {
                ToastHelper.showToast(activity.getString(R.string.photo_load_failed))
                activity.finish()
                return@withContext
            }
            if (activity.modeIndex < 0) activity.modeIndex = 0
            ViewUtils.setVisible(activity.views.progressView, true)
            activity.views.progressView.setProgress(RandomSource.shared.nextInt(5, 9))
            (activity.vm as BabyEditViewModel).generate(activity.firstBitmap, activity.secondBitmap, activity.modeIndex)
        }
    }

    private fun decodeScaled(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1024) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}

/** The made baby shows: 0 large, 1 in the preview. */
class ResultRunnable(private val activity: BabyEditActivity, private val kind: Byte) : Runnable {
    override fun run() {
        val view: ImageView = if (kind.toInt() == 0) activity.views.resultImage else activity.views.resultPreview
        view.setImageBitmap(activity.resultBitmap)
    }
}

/** An action handed on as a plain callback. */
class ActionWrapper(private val action: () -> Any?, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        action()
    }
}

/** A rewarded ad before a save: the save runs once the ad has closed (or could not load). */
class RewardUnlocker(private val activity: Activity) {
    fun show(action: () -> Unit, waitForAd: Boolean) {
        RewardAdManager.rewardListener = ad.manager.AdManager.RewardListener { RewardState.rewarded = true }
        RewardAdManager.listener = object : AdEventListener() {
            override fun onLoaded(context: Context) = RewardAdManager.showAd(activity)

            override fun onLoadFailed(error: String?) = done()

            override fun onClosed() = done()

            private fun done() {
                RewardAdManager.listener = null
                action()
            }
        }
        if (RewardAdManager.isAdLoaded()) RewardAdManager.showAd(activity) else RewardAdManager.loadAd(activity)
    }

    companion object {
        @JvmField
        val TAG = "RewardUnlocker"
    }
}

// The baby result page.

/** 0-2 the page's states (none kept here), 3 the pictures' paths (the baby first), 4 the share row. */
class BabyResultInitializer(private val activity: BabyResultActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> activity.intent.getStringArrayListExtra(PropertyKeys.decode("", "")) ?: ArrayList<String>()
        4 -> ShareAdapter(activity)
        else -> null
    }
}

/** The result page's grid of the baby and the parents. */
class ResultGridAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<ResultGridAdapter.Holder>() {
    val items = ArrayList<Bitmap>()
    var clickHandler: ((Int) -> Unit)? = null

    class Holder(val image: ImageView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(image)

    fun setItems(list: List<Bitmap>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 3)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageBitmap(items[position])
        holder.image.setOnClickListener { clickHandler?.invoke(holder.bindingAdapterPosition) }
    }
}

/** 26: the result page's grid. */
class ValueFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ResultGridAdapter()
}

/** 3 the pictures are read into the grid; 4 the baby is saved into the device's pictures. */
class BabyResultTask(private val activity: BabyResultActivity, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val paths = activity.photoList.value as ArrayList<String>
        if (kind == 3) {
            val bitmaps = paths.mapNotNull { BitmapFactory.decodeFile(it) }
            activity.resultBitmap = bitmaps.firstOrNull()
            withContext(Dispatchers.Main) { (activity.gridAdapter.value as ResultGridAdapter).setItems(bitmaps) }
            return
        }
        val saved = MediaSaver.saveImage(activity, activity.resultBitmap)
        withContext(Dispatchers.Main) { activity.onSaveResult(if (saved != null) 0 else 257, saved ?: "") }
    }
}

/** 12: pictures that could not be read close the page. */
class FinishCallback(private val activity: BabyResultActivity, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause == null && activity.resultBitmap == null) activity.runOnUiThread { activity.finish() }
    }
}

/** 1: a tap on a grid picture shows it large in the grid's first place. */
class ItemClickHandler(private val activity: BabyResultActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val adapter = activity.gridAdapter.value as ResultGridAdapter
        if (position <= 0 || position >= adapter.items.size) return
        java.util.Collections.swap(adapter.items, 0, position)
        adapter.notifyItemRangeChanged(0, adapter.items.size)
    }
}

/** 13: the save button tells that the picture is saved. */
class BabyResultRunnable(private val activity: BabyResultActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.views.saveButton.setText(R.string.saved)
        activity.views.saveButton.isEnabled = false
    }
}

/**
 * A screen's task: home (MainActivityNew) 0 the one-time load of the catalogue lists, 1 the start-up check, 2 once
 * shown its push topics; the baby result page 11 opens with its save button ready; the cloth screen 19 shows its photo.
 */
class ActivityTask(private val activity: Activity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit, Runnable {
    constructor(activity: Activity, kind: Byte) : this(activity, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val host = activity
        if (host !is faceapp.photoeditor.face.activity.MainActivityNew) {
            run()
            return
        }
        when (kind.toInt()) {
            0 -> {
                app.store.neural.LottieDownloadManager.getInstance().preload()
                synchronized(InitGuard.LOCK) {
                    InitGuard.started = true
                    InitGuard.starting = false
                }
            }
            1 -> host.startStartupTask()
            2 -> withContext(Dispatchers.Main) {
                host.initialized = true
                host.subscribeTopics()
            }
        }
    }

    override fun run() {
        when (val host = activity) {
            is BabyResultActivity -> host.views.saveButton.isEnabled = true
            is faceapp.photoeditor.face.activity.cloth.ClothSelectActivity -> ClothSupport.showPreview(host)
        }
    }
}

/** How the baby's funnel is recorded. */
enum class BabyStep { START, CHOOSE_PHOTO, EDIT, RESULT }

enum class BabyEditMode { DEFAULT }

/** The baby result page's view model: the page keeps its state itself. */
class BabyResultViewModel(application: Application) : BaseViewModel(application)
