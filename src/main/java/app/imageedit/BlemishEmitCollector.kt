/*
 * Turns a finished save result into an image-sized copy, then branches on the fragment's
 * autoRunning flag. The auto branch logs an event and marks the host activity busy. The manual
 * branch swaps the view model's bitmap, pushes it to the editor and closes the page. Progress and
 * Error results pass through with no effect. All state is read from and written back to the
 * fragment passed in, so currentBitmap must be non-null before a Done result arrives.
 */
package app.imageedit

import app.image.SaveResult
import app.lookup.SettingsStore
import app.bitmap.ViewUtils
import app.component.FragmentNavigator
import app.analytics.Analytics
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import faceapp.photoeditor.face.databinding.FragmentEyebagsBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the blemish save results.
 *
 * On a finished result the returned bitmap is drawn, scaled, onto a new ARGB_8888
 * bitmap of the current image's size. During an auto run the result is only
 * recorded; otherwise it is applied to the view model and the editor view.
 */
internal class BlemishEmitCollector<T>(val f: ImageBlemishFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if the flow emits anything other than a
        // SaveResult.
        when (val result = value as SaveResult) {
            is SaveResult.Done -> {

            val srcRect = Rect()
            val dstRect = RectF()

            // The size comes from currentBitmap, not from the result, so a result of another size
            // is stretched to fit. For example, a 512x512 result on a 1024x768 image is scaled 2x
            // wide and 1.5x high.
            val savedBmp = Bitmap.createBitmap(
                f.viewModel.currentBitmap!!.width,
                f.viewModel.currentBitmap!!.height,
                Bitmap.Config.ARGB_8888
            )

            // These indexed set calls take left, top, right, bottom, so the source covers the
            // whole result and the destination covers the whole new bitmap.
            srcRect[0, 0, result.bitmap.width] = result.bitmap.height
            dstRect[0f, 0f, f.viewModel.currentBitmap!!.width.toFloat()] =
                f.viewModel.currentBitmap!!.height.toFloat()

            val canvas = Canvas(savedBmp!!)
            // Filtering smooths the pixels when the result is scaled to the new size.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).also {
                it.color = Color.WHITE
            }

            canvas.drawBitmap(result.bitmap, srcRect, dstRect, paint)

            // 自动模式：更新状态并刷新 Pro 图标
            if (f.blemishBinding.blemishView.getAuto()) {
                SettingsStore.resetProStyle(f.getMode())
                ViewUtils.setVisibleOrGone(
                    f.binding.ivAutoPro, !SettingsStore.isEnabled()
                )
                ViewUtils.setVisibleOrGone(f.binding.ivAutoTryFree, false)
            }

            // If this fragment is found, its list is refreshed. Otherwise the as? cast yields null
            // and nothing is notified.
            val superClassifyFragment =
                FragmentNavigator.findFragment(f.appActivity, SuperClassifyFragment::class.java) as? SuperClassifyFragment
            superClassifyFragment?.adapter?.notifyDataSetChanged()

            // Both branches record the AI item when auto is on, but only the manual branch commits
            // the drawn bitmap.
            if (f.autoRunning) {
                if (f.blemishBinding.blemishView.getAuto()) {
                    f.viewModel.recordUsedItem(f.getMode(), "AI", "")
                }
                Analytics.logEvent(f.requireContext(), "Blemish_Save", false)
                f.getImageEditActivity()?.busy = true
            } else {
                if (f.blemishBinding.blemishView.getAuto()) {
                    f.viewModel.recordUsedItem(f.getMode(), "AI", "")
                }

                // The cache key and applyEdit come before currentBitmap is replaced, so keep this
                // order when editing.
                f.viewModel.cacheKey = f.viewModel.imageCache.buildCacheKey(22, f.viewModel.baseKey, "blemish")
                f.viewModel.applyEdit(f.getMode())
                // The drawn copy becomes the current bitmap only here. The editor then gets the
                // original and the new current bitmap, and the page is closed last.
                f.viewModel.currentBitmap = savedBmp
                f.facePicEditor?.setOriginalBitmap(f.viewModel.originalBitmap)
                f.facePicEditor?.replaceBitmapSimple(f.viewModel.currentBitmap, false)

                f.closePage(
                    ImageBlemishFragment::class.java
                )
            }
        }
        is SaveResult.Progress -> Unit
        is SaveResult.Error -> Unit
        }
    }
}
