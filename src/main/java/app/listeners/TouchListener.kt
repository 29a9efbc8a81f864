package app.listeners

import android.view.MotionEvent
import android.view.View
import app.imageedit.FilterFragment
import app.imageedit.ImageMakeupPaintFragment
import app.imageedit.ImageWrinkleFragment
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
                        fragment.showOrigin(true)
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        fragment.showOrigin(false)
                    }
                }
                true
            }

            4 -> {
                // The wrinkle page's compare: the photo as it was while held.
                val fragment = target as ImageWrinkleFragment
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> fragment.showOrigin(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.showOrigin(false)
                }
                true
            }

            else -> {
                val fragment = target as ImageMakeupPaintFragment
                when (event!!.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.showOrigin(true)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.showOrigin(false)
                    }

                    else -> return false
                }
                true
            }
        }
    }
}
