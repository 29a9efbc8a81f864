package viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.face.coroutines.FormatArgs
import app.media.RandomUtils
import faceapp.photoeditor.face.vm.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import results.AvatarResult
import state.AvatarState
import unnamed.AiClient
import unnamed.RewardAdHelper

/** The avatar editor's requests: the cropped face in a style, made by the AI server. */
class AvatarEditViewModel(application: Application) : BaseViewModel(application) {
    /** The next request draws the same style again. */
    var regenerate = false

    val states = MutableSharedFlow<AvatarState>(extraBufferCapacity = 8)

    private var job: Job? = null

    fun generate(style: String, bean: AvatarResult, bitmap: Bitmap?) {
        if (bitmap == null) return
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            states.emit(AvatarState.Progress(RandomUtils.randomInRange(10, 30)))
            val fields = linkedMapOf(
                "style" to style,
                "id" to bean.id,
                "redraw" to regenerate.toString(),
                "image" to AiClient.saveTemp(context, FEATURE, "face", bitmap),
            )
            val answer = AiClient.process(FEATURE, fields)
            val avatar = answer.bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (avatar == null) {
                states.emit(AvatarState.Failure(answer.code, "request Ai Avatar error"))
                return@launch
            }
            val file = File(AiClient.tempDir(context, FEATURE), bean.id + "_" + System.currentTimeMillis() + ".png")
            file.writeBytes(answer.bytes!!)
            bean.path = file.path
            states.emit(AvatarState.Progress(90))
            delay(100L)
            states.emit(AvatarState.Success(avatar))
        }
    }

    /** The credits are the server's; nothing is kept here. */
    fun refreshCredits() {}

    companion object {
        const val FEATURE = "avatar"
    }
}

/** A screen's task event (a rewarded ad's end): the project's FormatArgs, whose code is the task's id. */
typealias TaskEvent = FormatArgs

/** The rewarded ad that unlocks an avatar style. */
typealias TaskMonitor = RewardAdHelper

val FormatArgs.id: Int
    get() = code

/** 2: after a while the pro offers turn over in place of the pro button. */
class ProTimerTask(private val activity: faceapp.photoeditor.face.activity.avatar.AvatarEditActivity, private val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        delay(3000L)
        activity.showFlipper = true
        activity.updateProViews()
    }
}
