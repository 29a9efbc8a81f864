package viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.media.RandomUtils
import beans.AgeOption
import faceapp.photoeditor.face.vm.BaseViewModel
import image.FaceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AiClient

/** The age screens' state: the photo and its faces, the chosen face and age, and the aged photo from the AI server. */
class AgeViewModel(application: Application) : BaseViewModel(application) {
    /** The photo being aged. */
    val imageHolder = AgeImageHolder()
    var originBitmap: Bitmap? = null
    var faceData: FaceResult? = null
    var faceIndex = 0
    var mode = 0
    var isDefaultMode = true
    var templateIndex = 0
    var unlocked: Boolean? = null

    /** The aged photo of the last generation. */
    var resultBitmap: Bitmap? = null

    /** Progress (percent) of the running generation. */
    val progress = MutableStateFlow(0)

    /** Each generation's outcome. */
    val results = MutableSharedFlow<AgeResult>(extraBufferCapacity = 1)

    private var job: Job? = null

    /** Sends the photo, the chosen face's box and the target age to the server ([type] 1 = age). */
    fun generate(type: Int, option: AgeOption) {
        val source = imageHolder.source ?: originBitmap ?: return
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            progress.value = RandomUtils.randomInRange(10, 20)
            val fields = LinkedHashMap<String, String>()
            fields["type"] = type.toString()
            fields["age"] = option.age.toString()
            fields["style"] = option.styleId
            faceData?.faceInfos?.getOrNull(faceIndex)?.faceRect?.let {
                fields["rect"] = "${it.left},${it.top},${it.right},${it.bottom}"
            }
            fields["image"] = AiClient.saveTemp(context, FEATURE, "source", source)
            progress.value = RandomUtils.randomInRange(30, 50)
            val answer = AiClient.process(FEATURE, fields)
            val bitmap = answer.bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (bitmap == null) {
                results.emit(AgeResult(null, if (answer.code != 0) answer.code else AiClient.ERROR_SERVER))
                return@launch
            }
            progress.value = 100
            resultBitmap = bitmap
            results.emit(AgeResult(bitmap, 0))
        }
    }

    fun release(all: Boolean) {
        job?.cancel()
        if (all) imageHolder.clear()
    }

    companion object {
        const val FEATURE = "age"
    }
}

/** The photo an age screen shows and sends. */
class AgeImageHolder {
    var source: Bitmap? = null
        private set

    fun setSource(bitmap: Bitmap) {
        source = bitmap
    }

    fun clear() {
        source = null
    }
}

/** A generation's outcome: the aged photo, or the error code. */
class AgeResult(val bitmap: Bitmap?, val code: Int)
