/*
 * Downloads one makeup resource pack and reports it on the view model's download flow: Progress
 * first, then Done or Error, both keyed by the config's name. A download exception ends the call
 * after its Error event, so the directory lookup below never runs.
 */
package app.face.coroutines

import app.config.LookConfigItem
import app.config.ResourcePaths
import app.image.FileResult
import app.store.neural.LottieDownloadManager
import faceapp.photoeditor.face.vm.ImageEditViewModel

/**
 * 化妆资源包下载并解压计划
 *
 * 下载并安装指定化妆配置的资源包。
 * 下载完成后通过 [ImageEditViewModel.downloadFlow] 发出 [app.image.FileResult.Done] 事件。
 *
 * 依赖 [LottieDownloadManager.downloadMakeup]
 *
 * @param viewModel 所属的图像编辑 ViewModel 实例
 * @param lookConfig 化妆配置项
 */
suspend fun downloadZipMakeup(viewModel: ImageEditViewModel, lookConfig: LookConfigItem) {
    viewModel.downloadFlow.emit(FileResult.Progress())
    val result = try {
        LottieDownloadManager.ResourceStore.getInstance()
        LottieDownloadManager.downloadMakeup(lookConfig)
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.downloadFlow.emit(FileResult.Error(lookConfig.name))
        return
    }
    try {
        // Unlike the filter and AI Look downloads, which pass getFilterPath, Done here carries the
        // shared makeup directory.
        val unzipPath = ResourcePaths.getMakeupDir()
        if (result) {
            // 解压成功，发出下载完成事件
            viewModel.downloadFlow.emit(FileResult.Done(unzipPath, lookConfig.name))
        } else {
            // 解压失败，发出下载错误事件
            viewModel.downloadFlow.emit(FileResult.Error(lookConfig.name))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.downloadFlow.emit(FileResult.Error(lookConfig.name))
    }
}
