package app.imageedit

import app.paint.PaintCacheBean
import faceapp.photoeditor.face.widget.SeekBarWithTextView

class PaintSeekBarListener(private val targetFragment: ImageMakeupPaintFragment) :
    SeekBarWithTextView.SeekBarListener {
    override fun onStopTracking(sb: SeekBarWithTextView?) {
        sb?.apply {
            val brushStore = targetFragment.getBrushStore()
            val pointType = targetFragment.getPaintBinding().paintView.getMPointType()
            val progress = sb.getProgress()
            @Suppress("UNCHECKED_CAST")
            val brush = (brushStore.beans as MutableMap<Int, PaintCacheBean>).getOrPut(pointType) { PaintCacheBean(0) }
            brush.size = progress
        }
    }

    override fun onStartTracking(sb: SeekBarWithTextView?) {

    }

    override fun onProgressChanged(sb: SeekBarWithTextView?, p: Int) {

        var width: Float
        if (targetFragment.getPaintBinding().paintView.getMPointType() == 3) {
            width = 7 * (p / 100.toFloat())
        } else {
            width = 5 + (p / 100.toFloat()) * 40
        }

        targetFragment.getPaintBinding().paintView.setBrushWidth(width)
    }

}
