package app.imageedit

import android.graphics.Bitmap
import app.curve.CurveInfo
import app.tone.ToneProcessor
import app.settings.ui.BindingViewHolder
import faceapp.photoeditor.face.databinding.AdapterCurveItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun CoroutineScope.CurveThumbLoader(
    adapter: ImageCurveFragment.CurveAdapter,
    idx: Int,
    filterItem: CurveInfo,
    itemBinding: BindingViewHolder<AdapterCurveItemBinding>
) {
    var bitmap: Bitmap
    try {
        adapter.loadedFlags.put(idx, true)

        val processor = ToneProcessor()
        processor.params = filterItem.mDefaultFilterProperty
        bitmap = processor.process(adapter.previewBitmap!!)
    } catch (e: Exception) {
        bitmap = adapter.previewBitmap!!
    } catch (e: OutOfMemoryError) {
        bitmap = adapter.previewBitmap!!
    }

    withContext(Dispatchers.Main) {
        applyImageToView(bitmap, itemBinding, adapter, idx, filterItem)
    }
}
