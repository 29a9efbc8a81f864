package androidx.activity

import android.animation.ValueAnimator
import app.dialog.RatingDialog

/** Runs one of several posted tasks, selected by [a], on the object [b]. */
class k_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            16 -> {
                // Loads the dual texture filter's two textures once its program exists.
                val filter = b as gpu.filter.DualTextureFilter
                filter.texture1 = gl.GlUtil.loadTexture(filter.context, app.support.AppHelper.decodeString("", ""))
                filter.texture2 = gl.GlUtil.loadTexture(filter.context, app.support.AppHelper.decodeString("", ""))
            }
            18 -> {
                // Hints at the fifth star: its fill glows up and back once, unless a tap has set it.
                val dialog = b as RatingDialog
                val star = dialog.star5
                if (dialog.rating != 0) return
                ValueAnimator.ofFloat(0f, 1f, 0f).apply {
                    duration = 800L
                    addUpdateListener {
                        if (dialog.rating == 0) {
                            star.b = it.animatedValue as Float
                            star.postInvalidate()
                        }
                    }
                    start()
                }
            }
            22 -> {
                // The makeup page's masks are set on its layers: the face is drawn again with them.
                val fragment = b as faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
                fragment.containerBinding.textureView.requestRender()
            }
        }
    }
}
