package unnamed

import faceapp.photoeditor.face.activity.ImageCollageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** 12: the user became pro from the collage screen's pro page: the collage is saved again. */
class ProChangeAction(private val activity: ImageCollageActivity, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { ImageCollageActivity.saveImage(activity, null, 2) }
    }
}
