package faceapp.photoeditor.face.widget.ruler

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Scroller
import app.ruler.RulerScrollHandler

/**
 * Handles fling and touch interactions for the RulerView.
 * Provides smooth scrolling behavior using Android's Scroller class and GestureDetector
 * to detect and respond to user interactions.
 */
class RulerScroller(
    @JvmField val context: Context,
    listener: RulerScrollListener
) {
    @JvmField val listener: FlingListener = listener

    // Gesture handling components
    @JvmField val gestureListener: RulerGestureListener = RulerGestureListener(this)  // Custom gesture listener for fling detection
    @JvmField val gestureDetector = lazy(GestureDetectorFactory(this))
    @JvmField val handler: Handler

    // Touch tracking
    @JvmField var flingOffset = 0  // Accumulated offset from fling velocity
    @JvmField var lastTouchX = 0f                    // Last touch x position

    // State tracking
    @JvmField var isFlinging = false                 // Whether a drag or fling is in progress

    // Animation controller for smooth scrolling
    @JvmField val scroller: Scroller

    init {
        handler = Handler(Looper.myLooper()!!, RulerScrollHandler(this))

        (gestureDetector.value as GestureDetector).setIsLongpressEnabled(false)
        // Initialize scroller with low friction
        scroller = Scroller(context)
        scroller.setFriction(0.05f)
    }

    /**
     * Interface for responding to scroll and fling events.
     * Implemented by the RulerScrollListener to coordinate view updates.
     */
    interface FlingListener {
        /** Called when the scroll animation ends */
        fun onFlingFinished()
        /** Called when the touch is released and no fling velocity exists */
        fun onTouchReleased()
        /** Called when dragging begins */
        fun onDragStarted()
        /** Called during dragging to report scroll distance */
        fun onDragged(delta: Int)
    }

    /**
     * Processes touch events from the RulerView.
     * Handles three main touch events:
     * 1. ACTION_DOWN: Records initial touch position and stops any current fling
     * 2. ACTION_MOVE: Calculates drag distance and updates the view
     * 3. ACTION_UP: Detects if user wants to fling or settle to target position
     * 
     * @param event The motion event to process
     * @return Always returns true to consume the event
     */
    fun onTouchEvent(event: MotionEvent) : Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x
                    // Stop any current scrolling animation
                    scroller.forceFinished(true)
                    handler.removeMessages(0)
                    handler.removeMessages(1)
            }

            MotionEvent.ACTION_MOVE -> {
                val delta = (event.x - lastTouchX).toInt()
                if (delta != 0) {
                    if (!isFlinging) {
                        isFlinging = true
                        listener?.onDragStarted()
                    }
                    listener?.onDragged(delta.toInt())
                    lastTouchX = event.x
                }
            }
        }
        if (!(gestureDetector.value as GestureDetector).onTouchEvent(event)) {
            if (event.action == MotionEvent.ACTION_UP) {
                    listener?.onTouchReleased()
                    handler.removeMessages(0)
                    handler.removeMessages(1)
                    handler.sendEmptyMessage(1)
            }
        }
        return true
    }

    /**
     * Starts a fling animation with the specified distance and duration.
     * This method:
     * 1. Resets the fling offset to ensure correct scrolling
     * 2. Starts the Scroller with the appropriate parameters
     * 3. Triggers the animation handler to update the view
     * 4. Notifies listeners if this is a new fling
     * 
     * @param distance The total distance to scroll
     * @param duration Animation duration in milliseconds (0 for default duration)
     */
    fun startFling(distance: Int, duration: Int) {
        // Clear any existing animation
        scroller.forceFinished(true)

        // Reset the offset to track this new animation's progress
        flingOffset = 0

        // Start the new animation
        scroller.startScroll(
            0, 0,                  // Start at origin
            distance, 0,           // Move by the specified distance, no vertical movement
            if (duration == 0) 400 else duration  // Use provided duration or default to 400ms
        )

        // Start the animation handler
        handler.removeMessages(0)
        handler.removeMessages(1)
        handler.sendEmptyMessage(0)

        // Notify listener if this is a new fling
        if (!isFlinging) {
            isFlinging = true
            listener?.onDragStarted()
        }
    }
}
