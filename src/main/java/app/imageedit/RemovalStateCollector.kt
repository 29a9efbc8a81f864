package app.imageedit

import androidx.lifecycle.viewModelScope
import app.image.BitmapResult
import app.media.Logger
import app.cache.RemovalHistory
import app.cache.RemovalStep
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RemovalStateCollector<T>(
    private val fragment: ImageRemoveFragment
) : FlowCollector<BitmapResult> {

    override suspend fun emit(value: BitmapResult) {
        when (value) {
            is BitmapResult.Done -> {
                ImageRemoveFragment.dismissProgress(fragment)
                val v =
                    fragment.containerBinding.removalView
                val record = v.historyRecord ?: return
                val originKey =
                    value.historyOriginBitmapKey
                // Tags the latest masked step with the origin bitmap key
                if (originKey != null) synchronized(RemovalHistory::class.java) {
                    for (i in record.entries.indices.reversed()) {
                        val step = record.entries[i] as RemovalStep
                        if (step.loadBitmap() == null) continue
                        step.label = originKey
                        break
                    }
                }
                val step2 = RemovalStep(false, true)
                if (value.originBitmapKey != null) step2.label = value.originBitmapKey
                record.saveEntry(step2, value.bitmap)
                Logger.log(
                    fragment.logTag,
                    "process removeTask result = ${value.originBitmapKey}"
                )
                fragment.cutoutRunning = false
                fragment.finishRemoval(true)
                fragment.vipCheckNeeded = true
                ImageRemoveFragment.dismissProgress(fragment)
            }

            is BitmapResult.Progress -> {
                ImageRemoveFragment.showProgress(
                    fragment,
                    value.progress
                )
            }

            is BitmapResult.Error -> {
                ImageRemoveFragment.dismissProgress(fragment)
                fragment.cutoutRunning = false
                val syncModel =
                    fragment.viewModel
                syncModel.removeJob?.cancel()
                syncModel.removeJob = null
                val error = value
                if (error.errorCode != 1040) {
                    fragment.getImageEditActivity()?.onRemoveFailed()
                }
            }
        }
    }
}
