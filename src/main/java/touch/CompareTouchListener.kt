/*
 * Sets the pager adapter's showOriginal flag while a finger is down and clears it when the gesture
 * ends.
 */
package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity

/** 1: while pressed, the pages show the face as it was cropped. */
class CompareTouchListener(private val activity: AvatarEditActivity, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> activity.pagerAdapter().showOriginal = true
            // CANCEL clears the flag as well, so a gesture taken over by a parent view does not
            // leave it set.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activity.pagerAdapter().showOriginal = false
        }
        // Returning true consumes ACTION_DOWN, which is what makes the view receive the later UP
        // or CANCEL of the same gesture.
        return true
    }
}
