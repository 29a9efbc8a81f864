package app.listeners

import android.view.MotionEvent
import android.view.View
import app.imageedit.FilterFragment
import app.imageedit.ImageMakeupPaintFragment
import com.inmobi.media.m3_2

class TouchListener(
    @JvmField val target: Any, @JvmField val type: Int
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (type) {
            0 -> m3_2.c(target as m3_2, v, event)
            1 -> {
                val fragment = target as FilterFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.facePicEditor?.showOrigin(true)
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        fragment.facePicEditor?.showOrigin(false)
                    }
                }
                true
            }

            else -> {
                val fragment = target as ImageMakeupPaintFragment
                when (event!!.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.paintBinding.surfaceView.setShowOrigin(true)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.paintBinding.surfaceView.setShowOrigin(false)
                    }

                    else -> return false
                }
                true
            }
        }
    }
}
