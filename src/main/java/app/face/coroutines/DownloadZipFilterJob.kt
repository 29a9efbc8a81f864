/*
 * Downloads one filter pack and reports it on the view model's download flow: a Progress event
 * first, then a Done or Error event. The download call and the path lookup sit in separate try
 * blocks, so an exception in either becomes an Error event instead of reaching the caller.
 */
package app.face.coroutines

import app.config.ResourcePaths
import app.config.StoreBean
import app.image.FileResult
import app.store.neural.LottieDownloadManager
import faceapp.photoeditor.face.vm.ImageEditViewModel

/**
 * 滤镜包下载并解压计划
 *
 * 下载指定位置的滤镜资源包并解压到本地存储。
 * 下载完成后通过 [ImageEditViewModel.downloadFlow] 发出 [app.image.FileResult.Done] 事件。
 *
 * 依赖 [LottieDownloadManager.downloadFilter]
 *
 * @param viewModel 所属的图像编辑 ViewModel 实例
 * @param storeBean 滤镜商店 Bean，提供 [StoreBean.packageName]
 * @param filterIndex 滤镜在资源包中的位置索引
 */
suspend fun downloadZipFilter(storeBean: StoreBean, filterIndex: Int, viewModel: ImageEditViewModel) {
    // The event name joins package name and index with no separator, so package "abc" with index 3
    // gives "abc3"; every Error and Done event from this call carries it.
    val fileName = storeBean.packageName + filterIndex
    viewModel.downloadFlow.emit(FileResult.Progress())
    val result = try {
        LottieDownloadManager.ResourceStore.getInstance()
        LottieDownloadManager.downloadFilter(storeBean, filterIndex)
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.downloadFlow.emit(FileResult.Error(fileName))
        return
    }
    try {
        val unzipPath = ResourcePaths.getFilterPath(storeBean.packageName)
        if (result) {
            // 解压成功，发出下载完成事件
            viewModel.downloadFlow.emit(FileResult.Done(unzipPath, fileName))
        } else {
            // 解压失败，发出下载错误事件
            viewModel.downloadFlow.emit(FileResult.Error(fileName))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.downloadFlow.emit(FileResult.Error(fileName))
    }
}
