package app.imageedit

import app.paint.PaintCacheBean
import faceapp.photoeditor.face.widget.SeekBarWithTextView

/** The opacity bar of the makeup pen: the current paint type's layer is drawn at that opacity. */
class CurveSeekBarListener(private val fragment: ImageMakeupPaintFragment) : SeekBarWithTextView.SeekBarListener {

    override fun onProgressChanged(seekBarWithTextView: SeekBarWithTextView?, current: Int) {
        fragment.getPaintBinding().paintView.setCurAlpha(current / 100f)
    }

    override fun onStartTracking(seekBarWithTextView: SeekBarWithTextView?) {
    }

    override fun onStopTracking(seekBarWithTextView: SeekBarWithTextView?) {
        seekBarWithTextView?.let {
            val brushStore = fragment.getBrushStore()
            val binding = fragment.getPaintBinding()
            val index = binding.paintView.mPointType
            @Suppress("UNCHECKED_CAST")
            val beansMap = brushStore.beans as MutableMap<Int, PaintCacheBean>
            var bean = beansMap[index]
            if (bean == null) {
                bean = PaintCacheBean()
                beansMap[index] = bean
            }
            bean.alpha = seekBarWithTextView.progress
            binding.paintView.setCurAlpha(seekBarWithTextView.progress / 100f)
        }
    }
}
