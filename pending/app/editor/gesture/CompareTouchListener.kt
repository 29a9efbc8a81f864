package app.editor.gesture

import android.view.MotionEvent
import android.view.View
import app.bitmap.ViewUtils
import app.imageedit.BodyEditFragment
import app.imageedit.EyeBagsFragment
import app.imageedit.ImageLooksFragment
import app.imageedit.SubClassifyFragment2
import faceapp.photoeditor.face.activity.ImageEditActivity

/**
 * Casts target by mode: 0 ImageEditActivity, 1 EyeBagsFragment, 2 BodyEditFragment, 3
 * ImageLooksFragment, any other value SubClassifyFragment2. A mismatched pair throws
 * ClassCastException on the first touch.
 */
class CompareTouchListener(val target: Any, val mode: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        when (mode) {

            // Returns true for every action, so this view keeps consuming the whole gesture,
            // including moves.
            0 -> {
                val activity = target as ImageEditActivity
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

            1 -> {
                val fragment = target as EyeBagsFragment
                //去掉提醒
                ViewUtils.setVisibleOrGone(fragment.tipLayout, false)
                // Only DOWN and UP are consumed here. Other actions fall through to the final
                // return false.
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.blemishBinding.blemishView.setCompare(true)
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        fragment.blemishBinding.blemishView.setCompare(false)
                        return true
                    }

                }
            }

            3 -> {
                val fragment = target as ImageLooksFragment
                // actionMasked strips the pointer index bits, so the result can be compared
                // directly with ACTION_DOWN and ACTION_UP.
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.binding.textureView.setShowCompare(true)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.binding.textureView.setShowCompare(false)
                        return true
                    }

                }
            }

            2 -> {
                val fragment = target as BodyEditFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // While the before image is shown, reshape touches are switched off and
                        // the confirm button is disabled. UP or CANCEL restores both, so the edit
                        // cannot be confirmed mid-compare.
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

            else -> {
                val fragment = target as SubClassifyFragment2
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.facePicEditor?.setCompare(true)
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.facePicEditor?.setCompare(false)
                        return true
                    }

                }
                return true
            }
        }

        // Reached by unhandled actions in modes 1, 2 and 3.
        return false
    }

}
