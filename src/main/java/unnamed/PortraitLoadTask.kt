package unnamed

import com.bumptech.glide.Glide
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads a picture for a portrait screen: on the face choice (1) the chosen photo, shown while its
 * faces are looked for; on the result screen (8) the first result, put in the picture cache.
 */
class PortraitLoadTask private constructor(
    private val path: String?,
    private val activity: Any,
    private val type: Byte
) : suspend (CoroutineScope) -> Unit {

    constructor(activity: PortraitSelectFaceActivity, completion: Continuation<*>?, type: Byte) :
        this(null, activity, type)

    constructor(path: String, activity: PortraitResultActivity, completion: Continuation<*>?, type: Byte) :
        this(path, activity, type)

    override suspend fun invoke(scope: CoroutineScope) {
        when (activity) {
            is PortraitSelectFaceActivity -> {
                val input = activity.inputFace ?: return
                val bitmap = withContext(Dispatchers.IO) { PortraitDetectJob.decode(input.path) } ?: return
                withContext(Dispatchers.Main) { activity.vb.selectImageDisplay.setBitmap(bitmap) }
            }
            is PortraitResultActivity -> withContext(Dispatchers.Main) { Glide.with(activity).load(path).preload() }
        }
    }
}
