package app.ui3

import app.gl2.EffectPipeline
import app.settings.ui.BindingViewHolder
import app.subscribe.SubscribeProFragment2
import android.view.View
import com.inmobi.media.Kb
import com.inmobi.media.Q3_2
import com.inmobi.media.W9
import com.inmobi.media.w0_2
import com.inmobi.media.x7_2
import com.inmobi.media.y5
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.databinding.FragmentSubscribeProBinding
import faceapp.photoeditor.face.databinding.ItemWrinkleBinding
import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView
import zoomview.ZoomSurfaceView
import java.lang.ref.WeakReference

/** Runs one of several deferred actions on [target]; [action] picks which. */
class ViewActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            2 -> throw NullPointerException()
            5 -> Kb.a(target as Kb)
            7 -> Q3_2.a(target as Q3_2)
            8 -> W9.a(target as W9)
            9 -> w0_2.d(target as w0_2)
            10 -> x7_2.a(target as WeakReference<x7_2>)
            11 -> y5.b(target as y5)
            12 -> {
                val activity = target as ChoosePhotoActivity
                activity.runDelayedAction()
            }
            13 -> {
                val binding = (target as BindingViewHolder<ItemWrinkleBinding?>).binding
                if (binding!!.tvWrinkleName.lineCount > 1) {
                    binding.tvWrinkleName.setTextSize(9f)
                } else {
                    binding.tvWrinkleName.setTextSize(10f)
                }
            }
            14 -> (target as AutoReshapeTextureView).let { view -> view.runOnGlThread { view.render() } }
            15 -> {
                val view = target as ZoomSurfaceView
                val renderer: EffectPipeline? = view.renderer
                if (renderer != null) {
                    renderer.releaseTexture()
                    renderer.chain.release()
                }
            }
            16 -> {
                val fragment = target as SubscribeProFragment2
                if (fragment.isAdded) {
                    val bitmap = fragment.captureViewBitmap(
                        (fragment.binding as FragmentSubscribeProBinding?)!!.btnContinue
                    )
                    (fragment.binding as FragmentSubscribeProBinding?)!!.ivContinue
                        .setImageBitmap(bitmap)
                    (fragment.binding as FragmentSubscribeProBinding?)!!.btnContinue
                        .setVisibility(View.GONE)
                }
            }
            20 -> {
                val view = target as FacePicEditorView
                view.setEnableTouch(true)
            }
            21 -> {
                val view = target as BlemishEditorView
                view.magnifierScale = 1.0f
                for (i in 0..24) {
                    view.magnifierScale = view.magnifierScale - 0.04f
                    view.postInvalidate()
                    try {
                        Thread.sleep(6L)
                    } catch (interruptedException: InterruptedException) {
                        interruptedException.printStackTrace()
                    }
                }
                view.magnifierScale = 0.0f
                view.magnifierEnlarged = false
            }
        }
    }
}
