package app.imageedit

import app.store.neural.LottieDownloadManager
import app.config.ConfigItem

/**
 * Collects the guide item lists and prepares the guide for each
 * "lottie_eraser_popup" item with priority 2.
 */
class RemoveGuideInitTask(private val guideFragment: RemoveGuideFragment) {

    suspend fun run() {
        val manager = LottieDownloadManager.getInstance()
        manager.cookieEntries.collect { list ->
            val filtered = list.filter { obj: ConfigItem ->
                obj.priority == 2 && "lottie_eraser_popup" == obj.packageName
            }
            val iterator = filtered.iterator()
            while (iterator.hasNext()) {
                RemoveGuideFragment.prepareGuideData(guideFragment, iterator.next())
            }
        }
    }
}
