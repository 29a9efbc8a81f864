/*
 * While the makeup page's compare view is pressed, its texture view shows the photo without the
 * effect; lift or cancel restores it.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment

/** Hold to see the photo without the page's effect; [type] picks the page (3: makeup). */
class CompareTouchListener(private val target: Any, private val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (type) {
            3 -> {
                val textureView = (target as ImageMakeupFragment).containerBinding.textureView
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> textureView.setShowCompare(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> textureView.setShowCompare(false)
                }
                // Returning true on the down keeps the later up and cancel coming here.
                return true
            }
        }
        // Other types leave the touch to the view.
        return false
    }
}
