package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.image.AppContainer
import app.landmark.FaceModelProcess
import app.portrait.listeners.CoroutineUtils
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity
import faceapp.photoeditor.face.vm.PortraitSelectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Finds the faces in the chosen photo: the photo (at most 1920 px a side) and its faces are kept for
 * the portrait request, and the faces go to the face choice's state.
 */
class PortraitDetectJob(
    private val input: PortraitInput,
    private val viewModel: PortraitSelectViewModel,
    private val activity: PortraitSelectFaceActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") type: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.IO) { decode(input.path) }
        val result = bitmap?.let { FaceModelProcess(viewModel.getApplication()).detectFaceData(it) }
        val faces = if (result == null || result.status != 0) emptyArray() else
            result.faceInfos.mapIndexedNotNull { i, face ->
                val rect = face?.faceRect ?: return@mapIndexedNotNull null
                AppContainer.Face(rect, face.score, result.faceList?.getOrNull(i)?.faceRawData ?: FloatArray(0))
            }.toTypedArray()
        val container = AppContainer(faces)
        CoroutineUtils.bitmap = bitmap
        CoroutineUtils.instance = container
        (activity.lazyViewModelHolder.value as ShareEntryViewModel).state.postValue(container)
    }

    companion object {
        /** The photo at [path], sampled down so neither side is over 1920 px; null when unreadable. */
        fun decode(path: String): Bitmap? {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            while (bounds.outWidth / sample > 1920 || bounds.outHeight / sample > 1920) sample *= 2
            return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        }
    }
}
