package app.editor.gesture

import android.animation.ValueAnimator
import android.view.ViewGroup
import app.imageedit.WrinkleFragment
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.databinding.ActivityChooseBinding
import faceapp.photoeditor.face.databinding.FragmentWrinkleBinding
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.widget.CircularProgressView

/**
 * 按类型把动画进度分发给对应的界面
 */
class ViewAnimUpdater(@JvmField val view: Any, @JvmField val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> (view as ChoosePhotoActivity).apply {
                val progress = animation.animatedValue as Float
                (binding as ActivityChooseBinding).layoutGallery.setProgress(progress)
                (binding as ActivityChooseBinding).flBg.alpha = 1 - progress
            }
            1 -> (view as WrinkleFragment).apply {
                val rootHeight = animation.animatedValue as Int
                val rootParams: ViewGroup.LayoutParams =
                    (binding as FragmentWrinkleBinding).wrinkleRoot.layoutParams
                rootParams.height = rootHeight
                (binding as FragmentWrinkleBinding).wrinkleRoot.layoutParams = rootParams
            }
            2 -> (view as FacePicEditorView).apply {
                updateFaceRects()
                updateWatermarkLayout()
                invalidate()
            }
            else -> (view as CircularProgressView).apply {
                progress = animation.animatedValue as Float
                for (listener in progressListeners) {
                    listener.javaClass
                }
                invalidate()
            }
        }
    }

}
