package androidx.activity

import app.settings.ui.BindingViewHolder
import app.billing2.BillingClientHelper
import app.dialog2.LoadingDialog
import app.imageedit.ImageAdjustFragment
import app.imageedit.ImageCurveFragment
import faceapp.photoeditor.face.fragment.edit.ImageMakeupFragment
import app.billing3.InAppQueryCallbacks
import app.subscribe.PortraitProFragment
import app.bitmap.AppUtils
import app.bitmap.FileShareUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewAnimations
import app.bitmap.ViewUtils
import tasks.ColorFilter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View


import com.android.billingclient.api.n_2

import com.inmobi.media.Kb
import com.inmobi.media.M6_2
import com.inmobi.media.Q7_2
import com.inmobi.media.f0_2
import com.inmobi.media.g0_2
import com.inmobi.media.i1_2
import com.inmobi.media.i5_2
import com.inmobi.media.k5_2
import com.inmobi.media.l2_2
import com.inmobi.media.p0_2
import com.inmobi.media.q1_2
import com.inmobi.media.t6_2
import com.inmobi.media.w0_2

import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.databinding.AdapterAiLooksBinding
import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView

/** Runs one of several posted tasks, selected by [a], on the object [b]. */
class h_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            2 -> {
                // The payload is only type-checked; this task always fails.
                val filter = b as ColorFilter
                throw NullPointerException()
            }
            3 -> {
                val manager = b as BillingClientHelper
                val list = ArrayList<Any>()
                val builder = n_2.a_2()
                builder.a = "subs"
                manager.mBillingClient.o(
                    n_2(builder),
                    InAppQueryCallbacks(manager, list)
                )
            }
            4 -> {
                Kb.c(b as Kb)
            }
            5 -> {
                M6_2.b(b as M6_2)
            }
            6 -> {
                Q7_2.C(b as Q7_2)
            }
            7 -> {
                f0_2.a(b as g0_2)
            }
            8 -> {
                i1_2.a(b as i1_2)
            }
            9 -> {
                i5_2.e(b as i5_2)
            }
            10 -> {
                k5_2.z(b as k5_2)
            }
            11 -> {
                l2_2.a(b as List<*>)
            }
            12 -> {
                p0_2.a(b as w0_2)
            }
            13 -> {
                q1_2.e(b as q1_2)
            }
            14 -> {
                t6_2.a(b as t6_2)
            }
            15 -> {
                val activity = b as ChoosePhotoActivity
                activity.vb.circleView.startCircleAnim()
            }
            16 -> {
                (b as AutoReshapeTextureView).redraw()
            }
            17 -> {
                // Replaces the continue button with a bitmap snapshot of itself and starts its animations.
                val fragment = b as PortraitProFragment
                if (fragment.isAdded) {
                    val continueButton = fragment.binding.btnContinue
                    val buttonWidth = continueButton.measuredWidth
                    val buttonHeight = continueButton.measuredHeight
                    val bitmap = if (buttonWidth > 0 && buttonHeight > 0) {
                        Bitmap.createBitmap(buttonWidth, buttonHeight, Bitmap.Config.ARGB_8888)
                    } else {
                        val targetWidth = if (buttonWidth > 0) buttonWidth else AppUtils.getScreenWidth(fragment.appContext) - AppUtils.dpToPx(fragment.appActivity, 40f).toInt()
                        val targetHeight = if (buttonHeight > 0) buttonHeight else AppUtils.dpToPx(fragment.appActivity, 53f).toInt()
                        Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    }
                    val canvas = Canvas(bitmap)
                    continueButton.draw(canvas)
                    fragment.binding.ivContinue.setImageBitmap(bitmap)
                    fragment.binding.btnContinue.visibility = View.GONE
                    ViewAnimations.startPulseAnimation(fragment.binding.ivContinue)
                    val screenWidth = AppUtils.getScreenWidth(fragment.appActivity).toFloat()
                    fragment.lightAnimator = ViewAnimations.startLoopAnimator(fragment.binding.viewLight, screenWidth)
                }
            }
            18 -> {
                val dialog = b as LoadingDialog
                val progressWidth = dialog.binding.tvProgress.width
                val translationX = (dialog.progress * (dialog.screenWidth.value as Number).toFloat() / 100) - (progressWidth / 2)
                dialog.binding.tvProgress.translationX = if (AppUtils.isRtl(FileShareUtils.appContext)) -translationX else translationX
            }
            19 -> {
                // Hides the face editor and applies its scale and translation to the texture view.
                val fragment = b as ImageAdjustFragment
                if (fragment.isAdded) {
                    ViewUtils.setVisibleOrGone(fragment.facePicEditor, false)
                    val textureView = fragment.textureView!!
                    val faceEditor = fragment.facePicEditor
                    val facePicScale = faceEditor?.getMScale() ?: 1f
                    val base = textureView.baseScale
                    var mScale = base * facePicScale
                    if (mScale > textureView.maxScale) {
                        mScale = textureView.maxScale / base
                    } else if (mScale < 1f) {
                        mScale = 1f / base
                    } else {
                        mScale = facePicScale
                    }
                    textureView.setScaleX(base * mScale)
                    textureView.setScaleY(textureView.baseScale * mScale)
                    textureView.updateTransform()
                    textureView.zoom = facePicScale
                    // the view's own translation, as updateTransform stored it, before the editor's is added
                    val baseTransX = textureView.translationX
                    val baseTransY = textureView.translationY
                    val facePicTransX = faceEditor?.getTransX() ?: 0f
                    val facePicTransY = faceEditor?.getTransY() ?: 0f
                    textureView.setTranslationX(baseTransX + facePicTransX)
                    textureView.setTranslationY(baseTransY + facePicTransY)
                    textureView.updateTransform()
                    textureView.originX = baseTransX
                    textureView.originY = baseTransY
                }
            }
            20 -> {
                val fragment = b as ImageCurveFragment
                fragment.container!!.removeAllViews()
            }
            21 -> {
                val holder = b as BindingViewHolder<*>
                val binding = holder.binding as AdapterAiLooksBinding
                if (binding.tvTitle.lineCount > 1) {
                    binding.tvTitle.textSize = 10f
                } else {
                    binding.tvTitle.textSize = 11f
                }
            }
            22 -> {
                val fragment = b as ImageMakeupFragment
                fragment.containerBinding.maskTouchView.prepareMasks()
            }
        }
    }
}
