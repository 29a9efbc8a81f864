package app.imageedit

import app.analytics.Analytics
import app.bitmap.ViewUtils
import app.image.SaveResult
import app.lookup.SettingsStore
import kotlinx.coroutines.flow.FlowCollector

class EyebagsStateCollector(val fragment: EyebagsFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val s = value as SaveResult
        when (s) {
            is SaveResult.Done -> {
                val src = android.graphics.Rect()
                val dst = android.graphics.RectF()
                val out = android.graphics.Bitmap.createBitmap(
                    fragment.viewModel.currentBitmap!!.width,
                    fragment.viewModel.currentBitmap!!.height,
                    android.graphics.Bitmap.Config.ARGB_8888
                )
                src.set(0, 0, s.bitmap.width, s.bitmap.height)
                dst.set(
                    0f, 0f,
                    fragment.viewModel.currentBitmap!!.width.toFloat(),
                    fragment.viewModel.currentBitmap!!.height.toFloat()
                )
                val canvas = android.graphics.Canvas(out)
                val p = android.graphics.Paint(
                    android.graphics.Paint.ANTI_ALIAS_FLAG or android.graphics.Paint.FILTER_BITMAP_FLAG
                )
                p.color = 0xFFFFFFFF.toInt()
                canvas.drawBitmap(s.bitmap, src, dst, p)

                if (fragment.isAutoEnabled) {
                    val mode = fragment.getMode()
                    SettingsStore.resetProStyle(mode)
                    ViewUtils.setVisibleOrGone(
                        fragment.binding.ivAutoPro,
                        !SettingsStore.isEnabled()
                    )
                    ViewUtils.setVisibleOrGone(fragment.binding.ivAutoTryFree, false)
                }

                val superFragment = fragment.getFragmentOf(SuperClassifyFragment::class.java)
                (superFragment as? SuperClassifyFragment)?.adapter?.notifyDataSetChanged()

                if (fragment.isLoading) {
                    if (fragment.autoStore.dirty) {
                        fragment.viewModel.recordUsedItem(fragment.getMode(), "AI", "")
                    }
                    val key = EditTextUtils.keyForCode(fragment.getMode())
                    Analytics.logEvent(fragment.requireContext(), key + "_Save", false)
                    fragment.getImageEditActivity()?.finishEdit(true)
                } else {
                    if (fragment.autoStore.dirty) {
                        fragment.viewModel.recordUsedItem(fragment.getMode(), "AI", "")
                    }
                    fragment.viewModel.cacheKey = fragment.viewModel.imageCache.buildCacheKey(fragment.getMode(), fragment.viewModel.baseKey, "eyebags")
                    fragment.viewModel.applyEdit(fragment.getMode())
                    fragment.viewModel.currentBitmap = out
                    fragment.facePicEditor?.setOriginalBitmap(fragment.viewModel.originalBitmap)
                    fragment.facePicEditor?.replaceBitmapSimple(fragment.viewModel.currentBitmap, false)
                    fragment.closePage(EyebagsFragment::class.java)
                }
            }

            is SaveResult.Progress -> {
                // no-op
            }

            is SaveResult.Error -> {
                // no-op
            }
        }
    }
}
