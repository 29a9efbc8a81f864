package faceapp.photoeditor.face.activity.portrait

import android.graphics.BitmapFactory
import faceapp.photoeditor.face.databinding.AdapterPortraitPreviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.ui.BindingViewHolder

suspend fun loadPreviewBitmapCoroutine(path: String, holder: BindingViewHolder<AdapterPortraitPreviewBinding>) {
    val bitmap = BitmapFactory.decodeFile(path)
    withContext(Dispatchers.Main) {
        val imageDisplay = holder.binding.imageDisplay
        imageDisplay.setImageBitmap(bitmap)
    }
}
