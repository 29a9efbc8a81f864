/*
 * Runs press-and-hold comparison for several editing screens: on finger down it switches the
 * target's view to show the picture without the edit, and on up or cancel it switches back. The
 * constructor pairs a target with a mode number. onTouch picks a branch by mode, casts the target
 * to that branch's type, and sets that screen's view flags. Each branch treats cancel like up, so
 * the view goes back to the edited picture even when the system takes the gesture away.
 */
package app.editor.gesture

import android.view.MotionEvent
import android.view.View
import app.bitmap.ViewUtils
import app.imageedit.BodyEditFragment
import app.imageedit.ImageBlemishFragment
import app.imageedit.ImageAdjustFragment
import app.imageedit.SubClassifyFragment
import app.imageedit.ImageCurveFragment
import app.imageedit.ImageSizeFragment
import app.imageedit.EyebagsFragment
import app.imageedit.ImageLooksFragment
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity

/**
 * Casts target by mode: 0 ImageEditNewActivity, 1 ImageBlemishFragment, 2 BodyEditFragment, 3
 * ImageLooksFragment, 5 ImageAdjustFragment, 6 SubClassifyFragment, any other value nothing. A mismatched pair throws
 * ClassCastException on the first touch.
 */
class CompareTouchListener(val target: Any, val mode: Int) : View.OnTouchListener {

    /**
     * Every branch returns true on DOWN, which keeps the later UP or CANCEL coming to this
     * listener so the flag set on press can be cleared. A null event matches no action, so the
     * result then depends only on the mode.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        // Mode 4 and any number outside 0 to 9 take the else branch and return false without
        // casting target, so target may be of any type for them.
        when (mode) {

            // This branch returns true for every action, moves and a null event included, so v's
            // own touch handling gets none of the gesture.
            0 -> {
                val activity = target as ImageEditNewActivity
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        activity.editorBinding.editView.setCompare(true)
                        return true
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        activity.editorBinding.editView.setCompare(false)
                        return true
                    }

                }
                return true
            }

            // The tip is hidden on every event that reaches this branch, moves included, before
            // the action is checked.
            1 -> {
                val fragment = target as ImageBlemishFragment
                //去掉提醒
                ViewUtils.setVisibleOrGone(fragment.tipLayout, false)
                // Only DOWN, UP and CANCEL are consumed here. Other actions fall through to the final
                // return false.
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.blemishBinding.blemishView.setCompare(true)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.blemishBinding.blemishView.setCompare(false)
                        return true
                    }

                }
            }

            // This branch tests actionMasked, which drops the pointer-index bits, while the others
            // test action. As in branches 1 and 2, any other action falls through to the final
            // return false.
            3 -> {
                val fragment = target as ImageLooksFragment
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.containerBinding.textureView.setShowCompare(true)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.containerBinding.textureView.setShowCompare(false)
                        return true
                    }

                }
            }

            // On press, the reshape controller is marked as not touching, the touch overlay is
            // redrawn, the texture view's drawing flag is set before redraw, and the confirm
            // button is disabled. Release or cancel reverses all four steps. A null
            // reshapeController skips only its own flag.
            2 -> {
                val fragment = target as BodyEditFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.reshapeController?.isTouching = false
                        fragment.containerBinding.reshapeTouchView.invalidate()
                        fragment.containerBinding.textureView.apply {
                            drawing = true
                            redraw()
                        }
                        ViewUtils.setViewEnabled(fragment.confirmButton, false)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.reshapeController?.isTouching = true
                        fragment.containerBinding.reshapeTouchView.invalidate()
                        fragment.containerBinding.textureView.apply {
                            drawing = false
                            redraw()
                        }
                        ViewUtils.setViewEnabled(fragment.confirmButton, true)
                        return true
                    }

                }
            }

            5 -> {
                // Holding the reset button shows the picture without the adjustments.
                val fragment = target as ImageAdjustFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> fragment.textureView?.setShowOrigin(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.textureView?.setShowOrigin(false)
                }
                // Returns true for every action, so the whole gesture stays here. A null
                // textureView makes the press do nothing, but the event is still consumed.
                return true
            }

            6 -> {
                val fragment = target as SubClassifyFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> fragment.facePicEditor?.setCompare(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.facePicEditor?.setCompare(false)
                }
                // A null facePicEditor turns both calls into no-ops, while the event is still
                // consumed.
                return true
            }

            7 -> {
                // Holding the reset button shows the picture without the curve.
                val fragment = target as ImageCurveFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> fragment.filterTextureView?.setShowOrigin(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.filterTextureView?.setShowOrigin(false)
                }
                return true
            }

            8 -> {
                // Holding the reset button shows the face without the reshape.
                val fragment = target as ImageSizeFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> fragment.surfaceView?.setShowCompare(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.surfaceView?.setShowCompare(false)
                }
                return true
            }

            9 -> {
                // Holding the reset button shows the eyes without the eyebag edit.
                val fragment = target as EyebagsFragment
                when (event?.action) {
                    // hidden is set before invalidate, so the next draw of wrinkleView leaves the
                    // edit out. Release sets it back and redraws.
                    MotionEvent.ACTION_DOWN -> fragment.containerBinding.wrinkleView.apply { hidden = true; invalidate() }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.containerBinding.wrinkleView.apply { hidden = false; invalidate() }
                }
                return true
            }

            else -> return false
        }

        // Reached only by modes 1, 2 and 3 when the action is not DOWN, UP or CANCEL, such as MOVE
        // or a null event, which leaves the event to the view.
        return false
    }

}
