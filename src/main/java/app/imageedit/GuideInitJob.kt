/*
 * Loads the guide animation. It collects the Lottie download manager's cookie entry lists, takes
 * the first entry with priority 0, and resolves that entry's Lottie zip path. A file already on
 * disk is parsed at once. Otherwise, if no Lottie download is running, a cached load is tried, and
 * the file is parsed only if that load succeeds. Parsing and view changes run on the main thread.
 * Afterwards the frame's aspect ratio is set from the entry's type2.
 */
package app.imageedit

import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ConfigItem
import app.config.ResourcePaths
import app.media.FileUtils
import app.bitmap.ViewUtils
import app.store.neural.LottieDownloadManager
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import app.bitmap.FileShareUtils
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class GuideInitJob(private val fragment: GuideFirstShowFragment) {
    suspend fun run() {
        val store = LottieDownloadManager.getInstance()
        // collect suspends for as long as the flow keeps emitting, and every emitted list runs the
        // lookup again.
        store.cookieEntries.collect(GuideCollector(fragment))
    }

     class GuideCollector(private val fragment: GuideFirstShowFragment) : FlowCollector<List<ConfigItem>> {
        override suspend fun emit(value: List<ConfigItem>) {
            collectItems(value)
        }

        suspend fun collectItems(list: List<ConfigItem>) {
            // With no priority-0 entry the function returns early, so the placeholder and the
            // frame ratio stay unchanged.
            val guideItem = list.firstOrNull { it.priority == 0 } ?: return
            val lottiePath = ResourcePaths.getLottiePath(guideItem.code, guideItem.name)

            val fileExists = FileUtils.fileExists(lottiePath)

            // An existing file is loaded directly; otherwise a download is tried unless
            // the lottie list is being downloaded already.
            if (fileExists) {
                // The zip stream is opened on the caller's dispatcher, before the switch to the
                // main thread for parsing.
                val zip = ZipInputStream(FileInputStream(lottiePath))
                withContext(Dispatchers.Main) {
                    val task = LottieCompositionFactory.fromZipStream(zip, lottiePath)
                    task.addListener { composition ->
                        fragment.binding.lottieView.setComposition(composition)
                        fragment.binding.lottieView.playAnimation()
                    }
                    task.addFailureListener { error ->
                        FileShareUtils.recordError(error)
                    }
                    // The placeholder is hidden straight away, before the parsed composition
                    // arrives through the listener.
                    ViewUtils.setVisibleOrGone(fragment.binding.ivPhotoTemp, false)
                }
            } else if (!LottieDownloadManager.isLottieBusy.get()) {
                // Not cached yet: download the animation first
                val store2 = LottieDownloadManager.getInstance()
                // If this returns false, no stream is opened and the placeholder stays visible,
                // but the ratio below is still applied.
                val success = store2.loadCached(guideItem.name, guideItem.code, guideItem.description)
                if (success) {
                    val zip = ZipInputStream(FileInputStream(lottiePath))
                    withContext(Dispatchers.Main) {
                        val task = LottieCompositionFactory.fromZipStream(zip, lottiePath)
                        task.addListener { composition ->
                            fragment.binding.lottieView.setComposition(composition)
                            fragment.binding.lottieView.playAnimation()
                        }
                        task.addFailureListener { error ->
                            FileShareUtils.recordError(error)
                        }
                        ViewUtils.setVisibleOrGone(fragment.binding.ivPhotoTemp, false)
                    }
                }
            }

            // This is reached after every branch, so the ratio is set whenever a priority-0 entry
            // exists. The cast requires the frame layout to sit inside a ConstraintLayout.
            val layoutParams = fragment.binding.frameLayout.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = guideItem.type2
        }
    }
}
