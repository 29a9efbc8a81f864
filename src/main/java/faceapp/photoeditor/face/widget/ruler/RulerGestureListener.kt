package faceapp.photoeditor.face.widget.ruler

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Custom GestureDetector.OnGestureListener to handle fling gestures.
 * Extends SimpleOnGestureListener to only override necessary methods.
 */
class RulerGestureListener(@JvmField val owner: RulerScroller) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Called when a fling gesture is detected.
     * This method:
     * 1. Resets fling offset tracking
     * 2. Starts a fling animation with the detected velocity
     * 3. Starts the animation handler
     *
     * Note: Velocity is negated to match the required direction
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Reset offset for new fling
        owner.flingOffset = 0

        owner.scroller?.fling(
            0, 0,                         // Start at origin
            -velocityX.toInt(), 0,        // Apply velocity (negated for correct direction)
            -Int.MAX_VALUE, Int.MAX_VALUE, // Allow scrolling beyond normal range
            0, 0                          // No vertical scrolling
        )

        // Start the animation handler
        owner.handler.removeMessages(0)
        owner.handler.removeMessages(1)
        owner.handler.sendEmptyMessage(0)

        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return true
    }
}
