package unnamed

import faceapp.photoeditor.face.vm.PortraitSelectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends a portrait request: the photo is saved to the cache, sent with its face, and the results
 * the server makes are fetched; the view model reports progress, results and errors.
 */
class SelectResultTask(
    private val viewModel: PortraitSelectViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") type: Byte
) {
    suspend fun run(scope: CoroutineScope, request: PortraitRequest) {
        val path = viewModel.saveBitmapToCache(request.bitmap)
        if (path.isEmpty()) {
            viewModel.emitError(scope, 1024, "")
            return
        }
        val fileUrl = viewModel.requestEdit(scope, path)
        if (fileUrl.isNotEmpty()) {
            viewModel.loadPortraitFiles(scope, fileUrl)
        }
    }
}
