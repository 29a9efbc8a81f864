package app.face.coroutines

import app.config.Profile
import app.config.ResourcePaths
import app.image.FileResult
import app.store.neural.LottieDownloadManager
import faceapp.photoeditor.face.vm.ImageEditViewModel

/**
 * AI Look 资源包下载计划
 *
 * 通过 [LottieDownloadManager] 下载并解压 AI Look 资产包。
 * 下载完成后通过 [ImageEditViewModel.downloadFlow] 发出完成或错误事件。
 *
 * @param viewModel 所属的图像编辑 ViewModel 实例
 * @param lookConfig AI Look [Profile] 配置
 */
suspend fun downloadZipAiLooks(viewModel: ImageEditViewModel, lookConfig: Profile) {
    // Progress is emitted before any work, so every call yields Progress followed by exactly one
    // Done or Error.
    viewModel.downloadFlow.emit(FileResult.Progress())
    // A thrown download becomes an Error and returns early, so the result handling below only runs
    // with a real boolean.
    val result = try {
        LottieDownloadManager.ResourceStore.getInstance()
        LottieDownloadManager.downloadAiLooks(lookConfig)
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.downloadFlow.emit(FileResult.Error(lookConfig.name))
        return
    }
    try {
        // The unzip path is keyed by the look name, the same key used for the Error event.
        val unzipPath = ResourcePaths.getFilterPath(lookConfig.name)
        if (result) {
            // 解压成功，发出下载完成事件
            viewModel.downloadFlow.emit(FileResult.Done(unzipPath, lookConfig.name))
        } else {
            // 解压失败，发出下载错误事件
            viewModel.downloadFlow.emit(FileResult.Error(lookConfig.name))
        }
    } catch (e: Exception) {
        // Failures while resolving the path or emitting still end in an Error event instead of
        // escaping the coroutine.
        e.printStackTrace()
        viewModel.downloadFlow.emit(FileResult.Error(lookConfig.name))
    }
}
