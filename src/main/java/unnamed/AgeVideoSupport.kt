package unnamed

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.bitmap.BitmapUtils
import app.media.RandomUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.age.AgeVideoActivity
import faceapp.photoeditor.face.activity.age.AgeVideoResultActivity
import faceapp.photoeditor.face.ad.InterstitialAdManager
import faceapp.photoeditor.face.vm.BaseViewModel
import app.ads.AdEventListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// The age video screens (activity/age/AgeVideoActivity, AgeVideoResultActivity): the video is made by the AI server
// from the sent photos.

private val AgeVideoActivity.views get() = vb as ActivityAgeVideoBinding
private val AgeVideoResultActivity.views get() = vb as ActivityAgeVideoResultBinding

/** What the age video's making has reached. */
sealed class AgeVideoEvent {
    class Progress(@JvmField val progress: Int) : AgeVideoEvent()
    class Done(@JvmField val path: String) : AgeVideoEvent()
    class Error(@JvmField val code: Int) : AgeVideoEvent()
}

class AgeVideoViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    var genderTag = ""

    @JvmField
    var ageGroupTag = ""

    @JvmField
    var mediaId: String? = ""

    @JvmField
    var loadJob: Job? = null

    /** What a report of the video names: its source and the server's task. */
    @JvmField
    var reportSource = ""

    @JvmField
    var reportExtra = ""

    @JvmField
    val state = MutableStateFlow<AgeVideoEvent>(AgeVideoEvent.Progress(0))

    /** Sends the frames with the chosen gender, age group and style; the video the server makes is kept in the cache. */
    suspend fun makeVideo(frames: List<Bitmap>, style: String) {
        val context = getApplication<Application>()
        state.value = AgeVideoEvent.Progress(RandomUtils.randomInRange(10, 20))
        val fields = LinkedHashMap<String, String>()
        fields["gender"] = genderTag
        fields["age"] = ageGroupTag
        fields["style"] = style
        fields["media"] = mediaId ?: ""
        frames.forEachIndexed { i, frame -> fields["frame$i"] = AiClient.saveTemp(context, FEATURE, "frame$i", frame) }
        state.value = AgeVideoEvent.Progress(RandomUtils.randomInRange(30, 40))
        val answer = AiClient.process(FEATURE, fields)
        if (answer.code != 0 || answer.bytes == null) {
            state.value = AgeVideoEvent.Error(answer.code)
            return
        }
        state.value = AgeVideoEvent.Progress(RandomUtils.randomInRange(70, 90))
        val video = File(AiClient.tempDir(context, FEATURE), answer.name.substringAfterLast('/'))
        video.writeBytes(answer.bytes)
        state.value = AgeVideoEvent.Done(video.path)
    }

    companion object {
        const val FEATURE = "age_video"
    }
}

/** 0 the photos' paths, 1 the media id, 2 the extra source, 3 the gender, 4 the age group; 5 the video goes to its result page. */
class AgeVideoAction(private val activity: AgeVideoActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        val intent = activity.intent
        val key = PropertyKeys.resolve("", "")
        return when (kind.toInt()) {
            0 -> intent.getStringArrayListExtra(key) ?: ArrayList<String>()
            1, 2 -> intent.getStringExtra(key) ?: ""
            3, 4 -> intent.getIntExtra(key, 0)
            else -> {
                activity.startActivity(Intent(activity, AgeVideoResultActivity::class.java)
                    .putExtra(PropertyKeys.resolve("", ""), activity.pendingPath))
                Unit
            }
        }
    }
}

/** Leaving the screen stops the video's making. */
class AgeVideoBackCallback(private val activity: AgeVideoActivity, private val kind: Byte) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        (activity.vm as AgeVideoViewModel).loadJob?.cancel()
        activity.finish()
    }
}

/** The progress view's cancel: the making stops and the screen closes. */
class CancelCallback(private val activity: AgeVideoActivity, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        (activity.vm as AgeVideoViewModel).loadJob?.cancel()
        activity.finish()
    }
}

/** The video's card takes the photo's proportions inside its container, once the container is laid out. */
class AgeVideoLayoutListener(private val activity: AgeVideoActivity, private val kind: Byte) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        val bitmap = activity.bitmap ?: return
        fitCard(activity.views.binding.clVideo, r - l, b - t, bitmap.width, bitmap.height)
    }

    companion object {
        /** Sizes [card] to the largest box of the picture's proportions that fits width x height. */
        @JvmStatic
        fun fitCard(card: View, width: Int, height: Int, pictureWidth: Int, pictureHeight: Int) {
            if (width <= 0 || height <= 0 || pictureWidth <= 0 || pictureHeight <= 0) return
            val scale = minOf(width.toFloat() / pictureWidth, height.toFloat() / pictureHeight)
            val params = card.layoutParams
            params.width = (pictureWidth * scale).toInt()
            params.height = (pictureHeight * scale).toInt()
            card.layoutParams = params
        }
    }
}

/** 0 the photo, blurred, lies behind the progress; 2 the making's progress, video and failure reach the screen. */
class AgeVideoLoadTask(private val activity: AgeVideoActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            val blurred = activity.bitmap?.let { BitmapUtils.blurBitmapWithFallback(it, 20) } ?: return
            withContext(Dispatchers.Main) { activity.views.progressView.setBackdrop(blurred) }
            return
        }
        (activity.vm as AgeVideoViewModel).state.collect { event ->
            when (event) {
                is AgeVideoEvent.Progress -> if (event.progress > 0) activity.updateProgress(event.progress)
                is AgeVideoEvent.Done -> {
                    activity.updateProgress(100)
                    activity.pendingPath = event.path
                    ViewUtils.setVisible(activity.views.progressView, false)
                    ViewUtils.setVisible(activity.views.btnAction, true)
                    activity.views.contentView.setVideoPath(event.path)
                    activity.views.contentView.start()
                }
                is AgeVideoEvent.Error -> {
                    ToastHelper.showToast(activity.getString(
                        if (event.code == AiClient.ERROR_NETWORK) R.string.network_unavailable else R.string.age_video_failed))
                    activity.finish()
                }
            }
        }
    }
}

/** Back on the screen, the made video plays again. */
class AgeVideoResumeTask(private val activity: AgeVideoActivity, private val kind: Byte) : Runnable {
    override fun run() {
        activity.views.contentView.setVideoPath(activity.pendingPath)
        activity.views.contentView.start()
    }
}

/** 1: the age video is made from the photos at these paths. */
class ViewModelImageTask(private val vm: AgeVideoViewModel, private val paths: ArrayList<*>, private val bitmap: Bitmap?,
                         completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val frames = paths.mapNotNull { (it as? String)?.let { path -> BitmapFactory.decodeFile(path) } }
        vm.makeVideo(frames.ifEmpty { listOfNotNull(bitmap) }, "")
    }
}

/** 2: the age video of a style is made from the opened photo. */
class ViewModelStyleTask(private val vm: AgeVideoViewModel, private val style: String, completion: Continuation<*>?,
                         private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.makeVideo(listOfNotNull(BitmapHolder.current), style)
    }
}

/** The temporary files of a feature go once its screen closes: 0 and 4 the age video's, 8 the baby's. */
class CleanupTask(private val mask: Int, completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val feature = if (kind.toInt() == 8) BabyEditViewModel.FEATURE else AgeVideoViewModel.FEATURE
        AiClient.tempDir(faceapp.photoeditor.face.App.appContext, feature).deleteRecursively()
    }
}

/** An interstitial before an action: the action runs once the ad closes, or at once when no ad is ready. */
class InterstitialAdHelper(private val activity: android.app.Activity) {
    init {
        InterstitialAdManager.loadAd(activity)
    }

    fun show(action: () -> Any?, waitForAd: Boolean) {
        if (!waitForAd || !InterstitialAdManager.isAdLoaded()) {
            action()
            return
        }
        InterstitialAdManager.listener = object : AdEventListener() {
            override fun onClosed() {
                InterstitialAdManager.listener = null
                action()
            }

            override fun onShown(success: Boolean) {
                if (!success) onClosed()
            }
        }
        InterstitialAdManager.showAd(activity)
    }
}

// The age video's result page.

/** 0 the share row, 1 the saved video's path. */
class AgeVideoResultAction(private val activity: AgeVideoResultActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> app.settings.ui.ShareAdapter(activity)
        else -> activity.intent.getStringExtra(PropertyKeys.resolve("", "")) ?: ""
    }
}

/** The video's card takes the video's proportions inside its container. */
class AgeVideoResultLayoutListener(private val activity: AgeVideoResultActivity, private val container: View, private val kind: Byte) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        val video = MediaMetadataRetriever().apply { setDataSource(activity.getSourcePath()) }
        val width = video.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
        val height = video.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
        video.release()
        AgeVideoLayoutListener.fitCard(activity.views.resultLayout, container.width, container.height,
            maxOf(width, 1), maxOf(height, 1))
    }
}

/** 0: the video is copied into the device's movies; then the page shows it saved. */
class AgeVideoResultLoadTask(private val activity: AgeVideoResultActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = MediaSaver.saveVideo(activity, File(activity.getSourcePath()))
        withContext(Dispatchers.Main) {
            activity.savedPath = saved ?: ""
            ViewUtils.setVisible(activity.views.resultLayout, true)
            ViewUtils.setVisible(activity.views.saveLayout, saved != null)
            val adapter = activity.adapter.value as app.settings.ui.ShareAdapter
            adapter.enabled = saved != null
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            if (saved == null) ToastHelper.showToast(activity.getString(R.string.review_msg_save_photo_failed))
        }
    }
}

/** 1: the saved video plays in the preview. */
class ResultPreviewTask(private val activity: AgeVideoResultActivity, private val kind: Byte) : Runnable {
    override fun run() {
        activity.views.previewView.setVideoPath(activity.getSourcePath())
        activity.views.previewView.start()
    }
}

/** A share target of the result page: the saved video goes to that app, or to the chooser (0). */
class StyleClickListener(private val activity: AgeVideoResultActivity, private val kind: Byte) :
    app.ui.BaseAdapter.OnItemClickListener {
    override fun onItemClick(adapter: app.ui.BaseAdapter, view: View, position: Int) {
        val item = adapter.getItem(position) as? app.settings.model.ShareItem ?: return
        val path = activity.savedPath.ifEmpty { return }
        app.analytics.Analytics.logEvent(activity, app.analytics.PageType.ResultClick, item.type, true)
        if (item.type == 0) {
            app.bitmap.FileShareUtils.shareFile(activity, path, "video/*")
        } else {
            app.bitmap.FileShareUtils.shareToApp(activity, item.packageName, path, "video/*")
        }
    }
}
