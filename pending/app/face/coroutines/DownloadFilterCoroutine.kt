/*
 * Downloads one filter package through the resource store and reports each stage on
 * viewModel.fileResults. It sends progress first, then either the filter's local path or an error,
 * tagged with a key made from the package name and filter id.
 */
package app.face.coroutines

import app.config.ResourcePaths
import app.config.StoreBean
import faceapp.photoeditor.face.vm.ImageEditViewModel
import app.image.FileResult
import kotlinx.coroutines.CoroutineScope
import app.store.neural.LottieDownloadManager

suspend fun CoroutineScope.downloadFilter(filter: StoreBean, filterId: Int, viewModel: ImageEditViewModel) {
    // The package name "pkg" with id 3 gives the key "pkg3".
    val key = filter.packageName + filterId
    viewModel.fileResults.emit(FileResult.Progress())
    try {
        val resourceStore = LottieDownloadManager.ResourceStore.get()
        val isSuccess = resourceStore.downloadResource(filter, filterId)
        // The path is worked out even when the download fails, but it is sent only on success.
        val localPath = ResourcePaths.getFilterPath(filter.packageName)
        if (isSuccess) {
            viewModel.fileResults.emit(FileResult.Done(localPath, key))
        } else
            viewModel.fileResults.emit(FileResult.Error(key))
    }catch (e:Exception){
        // A thrown exception is logged and reported the same way as a failed download.
        e.printStackTrace()
        viewModel.fileResults.emit(FileResult.Error(key))
    }

}
