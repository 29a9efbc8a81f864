package faceapp.photoeditor.face.widget.ruler

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class RulerScrollListener(@JvmField val rulerView: RulerView) : RulerScroller.FlingListener {
    override fun onFlingFinished() {
        if (RulerView.settleOutOfRange(rulerView)) {
            return
        } else {
            if (rulerView.isScrolling) {
                rulerView.scrollingListener?.onScrollEnded()
                rulerView.isScrolling = false
            }
            rulerView.scrollOffset = 0
            rulerView.invalidate()
        }
    }

    override fun onTouchReleased() {
        if (RulerView.settleOutOfRange(rulerView)) {
            return
        } else {
            if (abs(rulerView.scrollOffset.toDouble()) > 1.0) {
                // Spring back to the nearest value when the offset is greater than 1.0 pixel.
                val offset = rulerView.scrollOffset
                val spacing = rulerView.tickSpacing
                if (offset < -spacing / 2) {
                    rulerView.flingController?.startFling(spacing + offset, 0)
                } else if (offset > spacing / 2) {
                    rulerView.flingController?.startFling(offset - spacing, 0)
                } else {
                    rulerView.flingController?.startFling(offset, 0)
                }
            }
        }
    }

    override fun onDragStarted() {
        rulerView.isScrolling = true
        rulerView.scrollingListener?.onScrollStarted()
    }

    override fun onDragged(distance: Int) {
        rulerView.scrollOffset += distance
        val scrollValueChanged: Int = rulerView.scrollOffset / rulerView.tickSpacing
        if (scrollValueChanged != 0) {
            val oldDrawValue =
                min(
                    max(
                        rulerView.minValue.toDouble(),
                        (rulerView.currentValue * rulerView.valueScale).toDouble()
                    ),
                    rulerView.maxValue.toDouble()
                ).toInt()
            rulerView.currentValue -= scrollValueChanged
            rulerView.scrollOffset -= scrollValueChanged * rulerView.tickSpacing
            if (rulerView.scrollingListener != null) {
                val drawValue =
                    min(
                        max(
                            rulerView.minValue.toDouble(),
                            (rulerView.currentValue * rulerView.valueScale).toDouble()
                        ),
                        rulerView.maxValue.toDouble()
                    ).toInt()
                rulerView.scrollingListener!!.onValueChanged(drawValue)
            }
        }
        rulerView.invalidate()
    }
}
