package faceapp.photoeditor.face.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import faceapp.photoeditor.face.databinding.EditLayoutViewBinding

import app.bitmap.BitmapUtils
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import unnamed.ViewUtils

class EditLayoutView(context: Context, set: AttributeSet?) : LinearLayout(context, set, 0), View.OnClickListener {

    val binding = EditLayoutViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        this.orientation = VERTICAL
        ViewUtils.setVisible(binding.cardColor, false)
        ViewUtils.setVisible(binding.cardSize, false)
    }

    /**
     * Shows a mutable copy of the bitmap in the editor view, fitted to the view; the view's
     * initBitmap does the fitting, the watermark layout and the texture bounds.
     */
    fun setPreviewBitmap(previewBitmap: Bitmap) {
        binding.editView.run {
            ViewUtils.setVisible(this, true)
            if (BitmapUtils.isBitmapValid(previewBitmap)) {
                val copied = previewBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val sourceBitmap = copied ?: previewBitmap
                FacePicEditorView.initBitmap(this, sourceBitmap, false, 0)
            }
        }
    }

    override fun onClick(view: View) {
    }
}
