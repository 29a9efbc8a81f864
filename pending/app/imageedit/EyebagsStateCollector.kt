package app.imageedit

import app.analytics.Analytics
import app.bitmap.ViewUtils
import app.image.SaveResult
import app.lookup.SettingsStore
import kotlinx.coroutines.flow.FlowCollector

class EyebagsStateCollector(val fragment: ImageEyebagsFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val s = value as SaveResult
        when (s) {
            is SaveResult.Done -> {
                val src = android.graphics.Rect()
                val dst = android.graphics.RectF()
                val out = android.graphics.Bitmap.createBitmap(
                    fragment.getViewModel().previewBitmap!!.width,
                    fragment.getViewModel().previewBitmap!!.height,
                    android.graphics.Bitmap.Config.ARGB_8888
                )
                src.set(0, 0, s.bitmap.width, s.bitmap.height)
                dst.set(
                    0f, 0f,
                    fragment.getViewModel().previewBitmap!!.width.toFloat(),
                    fragment.getViewModel().previewBitmap!!.height.toFloat()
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
                        fragment.getBinding().ivAutoPro,
                        !SettingsStore.isEnabled()
                    )
                    ViewUtils.setVisibleOrGone(fragment.getBinding().ivAutoTryFree, false)
                }

                val superFragment = fragment.getFragmentOf(SuperClassifyFragment::class.java)
                (superFragment as? SuperClassifyFragment)?.getAdapter().notifyDataSetChanged()

                if (fragment.isLoading) {
                    if (fragment.getAutoStore().isEnabled()) {
                        fragment.getViewModel().recordEdit(fragment.getMode(), "AI", "")
                    }
                    if (!fragment.getViewModel().hasSaved(fragment.getMode())) {
                        val key = EditTextUtils.keyForCode(fragment.getMode())
                        val suffix = key + "_Save"
                        Analytics.logEvent(
                            fragment.getAnalyticsTag(),
                            suffix,
                            false
                        )
                    }
                    val activity = fragment.getImageEditActivity()
                    activity?.startSave(true)
                } else {
                    if (fragment.getAutoStore().isEnabled()) {
                        fragment.getViewModel().recordSkip(fragment.getMode(), "AI", "")
                    }
                    fragment.getViewModel().applyState(fragment.getViewModel().initialState)
                    fragment.getViewModel().dirty = true
                    fragment.getViewModel().setEditKey(
                        EditTextUtils.keyForCode(fragment.getMode())
                    )
                    fragment.getViewModel().setCachePath(
                        fragment.getViewModel().getImageCache().buildCacheKey(
                            fragment.getMode(),
                            fragment.getViewModel().cacheKey,
                            "eyebags"
                        )
                    )
                    fragment.getViewModel().applyValue(fragment.getViewModel().currentValue)
                    fragment.getViewModel().previewBitmap = out
                    fragment.facePicEditor?.setFaceData(fragment.getViewModel().faceBitmap)
                    fragment.facePicEditor?.setPreview(fragment.getViewModel().previewBitmap, false)
                    fragment.openPage(ImageEyebagsFragment::class.java)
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
