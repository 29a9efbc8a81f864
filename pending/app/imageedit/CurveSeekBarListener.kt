package app.imageedit

import app.paint.PaintCacheBean
import faceapp.photoeditor.face.widget.SeekBarWithTextView

class CurveSeekBarListener(private val fragment: ImageMakeupPaintFragment) : SeekBarWithTextView.SeekBarListener {

    override fun onProgressChanged(seekBarWithTextView: SeekBarWithTextView?, current: Int) {
        val alpha = current / 100f
        val binding = fragment.paintBinding
        when (binding.paintView.mPointType) {
            0 -> {
                fragment.getBlendProperty().amount0 = alpha
            }

            1 -> {
                fragment.getBlendProperty().amount1 = alpha
            }

            2 -> {
                fragment.getBlendProperty().amount2 = alpha
            }

            3 -> {
                fragment.getBlendProperty().amount3 = alpha
            }
        }
    }

    override fun onStartTrackingTouch(seekBarWithTextView: SeekBarWithTextView?) {
    }

    override fun onStopTrackingTouch(seekBarWithTextView: SeekBarWithTextView?) {
        seekBarWithTextView?.let {
            val brushStore = fragment.getBrushStore()
            val binding = fragment.paintBinding
            val index = binding.paintView.mPointType
            val beansMap = brushStore.beans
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
