/*
 * run suspends while tipsFlow emits, passing every emission to a FilteredTipsCollector until the
 * flow completes or is cancelled.
 */
package app.setting

import app.store.neural.LottieDownloadManager

class TipsLoaderJob(
    private val adapter: RemoveTipsAdapter,
    private val dialog: RemoveTipsDialog
) {
    suspend fun run() {
        val managerInstance = LottieDownloadManager.getInstance()
        managerInstance.tipsFlow.collect(
            FilteredTipsCollector(adapter, dialog)
        )
    }
}
