package faceapp.photoeditor.face.widget

import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.SeekBar
import app.bitmap.AppUtils
import zoom.HideLabelListener
import zoom.ShowLabelListener

class SeekBarChangeListener(@JvmField val view: SeekBarWithTextView
    , @JvmField val vibrator: Vibrator
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        if (view.progress == 0) {
            if (view.indicatorMode == 4) {
                val vibrationEffect =
                    VibrationEffect.createOneShot(20.toLong(), VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator.cancel()
                vibrator.vibrate(vibrationEffect)
            }
        }
        view.updateText()
        for (change in SeekBarWithTextView.getListeners(view)) {
            change.onProgressChanged(view, view.progress)
        }
        if (view.showLabel) {
            val progressBar = view.seekBar

            // avoid a division by zero
            if (progressBar.max == 0) {
                return
            }
            val left = progressBar.paddingLeft + progressBar.left
            val right = progressBar.right - progressBar.paddingRight
            var positionX = if (AppUtils.isRtl(view.context)) {
                ((progressBar.max - progressBar.progress) * (right - left) / progressBar.max + left - view.valueText!!.width / 2)
            } else {
                (progressBar.progress * (right - left) / progressBar.max + left - view.valueText!!.width / 2)
            }
            view.valueText!!.x = positionX.toFloat()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        for (change in SeekBarWithTextView.getListeners(view)) {
            change.onStartTracking(view)
        }
        if (view.showLabel) {
            view.valueText!!.alpha = 1f
            val show = AlphaAnimation(0f, 1f)
            show.duration = 100
            show.fillBefore = true
            show.fillAfter = true
            show.setAnimationListener(ShowLabelListener(view))
            view.valueText!!.startAnimation(show)
            view.valueText!!.visibility = View.VISIBLE
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        for (change in SeekBarWithTextView.getListeners(view)) {
            change.onStopTracking(view)
        }
        view.updateText()
        if (view.showLabel) {
            val hide: Animation = AlphaAnimation(1f, 0f)
            hide.duration = 100
            hide.fillAfter = true
            hide.setAnimationListener(HideLabelListener(view))
            view.valueText!!.startAnimation(hide)
            view.valueText!!.visibility = View.INVISIBLE
        }
    }

}
