package app.ruler

import android.os.Handler
import android.os.Message

import faceapp.photoeditor.face.widget.ruler.RulerScroller

import kotlin.math.abs

class RulerScrollHandler(@JvmField val ruler: RulerScroller) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        val scroller = ruler.scroller
        scroller?.computeScrollOffset()
        val currX = scroller?.currX ?: 0
        val offset = ruler.flingOffset - currX
        ruler.flingOffset = currX
        val listener = ruler.listener
        if (offset != 0) {
            listener?.onDragged(offset)
        }
        scroller!!
        // Snap to the end once within a pixel of it.
        if (abs((currX - scroller.finalX).toDouble()) < 1.0) {
            ruler.flingOffset = scroller.finalX
            scroller.forceFinished(true)
        }
        val finished = scroller.isFinished
        val handler = ruler.handler
        if (finished) {
            // Message 0 ends the scroll phase and starts phase 1.
            if (msg.what == 0) {
                ruler.listener?.onTouchReleased()
                handler.removeMessages(0)
                handler.removeMessages(1)
                handler.sendEmptyMessage(1)
            } else if (ruler.isFlinging) {
                listener?.onFlingFinished()
                ruler.isFlinging = false
            }
        } else {
            handler.sendEmptyMessage(msg.what)
        }
        return true
    }

}
