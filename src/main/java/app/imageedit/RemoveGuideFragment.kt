/*
 * Guide overlay for the remove tools, closed by tapping its tips area, which first invokes
 * callback. The mode argument chooses which tip is highlighted; mode 2 switches to the eraser tip
 * and starts RemoveGuideInitTask on the IO dispatcher. prepareGuideData finds the eraser's Lottie
 * package locally or through LottieDownloadManager and, on the main thread, plays it in place of
 * the placeholder image shown by onEditReady.
 */
package app.imageedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import app.bitmap.ViewUtils
import app.config.ConfigItem
import app.config.ResourcePaths
import app.media.FileUtils
import app.store.neural.LottieDownloadManager
import app.support.AppHelper
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentRemoveGuideBinding
import faceapp.photoeditor.face.vm.NoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveGuideFragment : BaseImageFragment<FragmentRemoveGuideBinding, NoViewModel>() {

    /**
     * Run on a tap of the tips area, before the page closes.
     */
    var callback: (() -> Unit)? = null

    private val sourceTag = AppHelper.decodeString("A20bZwFSPW0CdixHM2lUZQtyCmcJZTR0", "j7JzdXDG")

    override fun getViewModelClass() = NoViewModel::class.java

    private var mode2 = DEFAULT_MODE

    override fun onEditReady() {
        ViewUtils.setVisibleOrGone(binding.ivPhotoTempEraser, true)
    }

    override fun onEditChanged() {
        binding.tipsRoot.setOnClickListener {
            callback?.invoke()
            closePage(RemoveGuideFragment::class.java)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // Missing arguments and a missing key both yield 0, the default mode.
        mode2 = arguments?.getInt(AppHelper.decodeString("HkU5TwdFNFQkUBZTEkFkRQ==", "8CLtQkqc"), 0) ?: 0
        // Default layout: the remove tips are highlighted, and the eraser and recovery buttons are
        // dimmed to half alpha.
        binding.apply {
            ivRemoveTips.setBackgroundResource(R.drawable.bg_remove_tips)
            ivAiRemoveTips.setBackgroundResource(R.drawable.bg_remove_tips)
            ViewUtils.setVisibleOrInvisible(llRemoveTips, true)
            ViewUtils.setVisibleOrInvisible(ivRemoveArrow, true)
            btnEraserTips.alpha = 0.5f
            btnRecoveryTips.alpha = 0.5f
        }
        // Mode 2 clears the remove highlights, hides the remove and recovery tips, shows the
        // eraser tip and makes the eraser button the only fully opaque one.
        if (mode2 == 2) {
            binding.apply {
                ivRemoveTips.setBackgroundResource(0)
                ivAiRemoveTips.setBackgroundResource(0)
                ivRecoveryTips.setBackgroundResource(0)
                ivEraserTips.setBackgroundResource(R.drawable.bg_remove_tips)
                ViewUtils.setVisibleOrGone(llRemoveTips, false)
                ViewUtils.setVisibleOrInvisible(ivRemoveArrow, false)
                ViewUtils.setVisibleOrGone(llRecoveryTips, false)
                ViewUtils.setVisibleOrGone(ivRecoveryArrow, false)
                ViewUtils.setVisibleOrGone(llEraserTips, true)
                ViewUtils.setVisibleOrGone(ivEraserArrow, true)
                btnEraserTips.alpha = 1f
                btnRecoveryTips.alpha = 0.5f
                btnRemoveTips.alpha = 0.5f
                btnAiRemoveTips.alpha = 0.5f
            }
            // Launched on the IO dispatcher and tied to the fragment's lifecycle, so it is
            // cancelled when that lifecycle ends.
            lifecycleScope.launch(Dispatchers.IO) {
                RemoveGuideInitTask(this@RemoveGuideFragment).run()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentRemoveGuideBinding {
        return FragmentRemoveGuideBinding.inflate(inflater, root, false)
    }

    override val logTag: String
        get() = sourceTag

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        suspend fun prepareGuideData(fragment: RemoveGuideFragment, item: ConfigItem) {
            // The path depends on both code and package name; a null code is treated as empty.
            val itemId = item.code.orEmpty()
            val packageName = item.packageName
            val path = ResourcePaths.getLottiePath(itemId, packageName)

            // Already unpacked locally: play it directly
            if (FileUtils.fileExists(path)) {
                withContext(Dispatchers.Main) { playGuide(fragment, path) }
                return
            }

            // The lottie list is downloading already.
            if (LottieDownloadManager.isLottieBusy.get()) return

            val remoteCode = item.code.orEmpty()
            val remoteZip = item.packageURL.orEmpty()
            val downloaded = LottieDownloadManager.getInstance().loadCached(packageName, remoteCode, remoteZip)
            // A failed load also returns, leaving the placeholder in place.
            if (!downloaded) return

            // Switches back to Main because playGuide touches views.
            withContext(Dispatchers.Main) { playGuide(fragment, path) }
        }

        /** Plays the eraser guide's animation and hides its progress bar. */
        private fun playGuide(fragment: RemoveGuideFragment, path: String) {
            // The path doubles as the composition cache key; the listener runs once the zip is
            // parsed, setting and starting the animation and hiding the placeholder.
            LottieCompositionFactory.fromZipStream(ZipInputStream(FileInputStream(path)), path)
                .addListener { composition ->
                    fragment.binding.ivIconEraser.setComposition(composition)
                    fragment.binding.ivIconEraser.playAnimation()
                    ViewUtils.setVisibleOrGone(fragment.binding.ivPhotoTempEraser, false)
                }
        }
    }
}
