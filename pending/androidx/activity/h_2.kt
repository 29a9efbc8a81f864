package androidx.activity

import actions.ActionRunner
import app.settings.ui.BindingViewHolder
import app.billing2.BillingManager
import app.dialog2.LoadingDialog
import app.imageedit.BeautyEditFragment
import app.imageedit.ImageAdjustFragment
import app.imageedit.ImageCurveFragment
import imageedit.ImageMakeupFragment
import app.imageedit.ImageMakeupPaintFragment
import metadata.MetadataReader
import app.paint.HolderPool
import app.filter.model.LayerParams
import app.billing3.InAppQueryCallbacks
import app.subscribe.PortraitProFragment
import tasks.ColorFilter
import trace.TraceHelper
import typeface.FontFileUtils
import typeface.TypefaceHelper
import utils.AppContextHolder
import utils.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewAnimations
import app.bitmap.ViewUtils
import app.zoom.ZoomGestureListener

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import androidx.emoji2.text.l_2
import androidx.emoji2.text.m_2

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
import faceapp.photoeditor.face.filter.widget.reshape.AutoReshapeTextureView
import faceapp.photoeditor.face.photoproc.editview.LooksTextureView
import faceapp.photoeditor.face.photoproc.editview.wrinkle.EyebagsEditorView

/** Runs one of several posted tasks, selected by [a], on the object [b]. */
class h_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val task = b as ComponentActivity.f_2
                task.b?.run()
                task.b = null
            }
            1 -> {
                // Loads the emoji font and hands the resulting metadata (or the failure) to the callback.
                val loader = b as l_2.b_2
                synchronized(loader.d) {
                    if (loader.h == null) return
                }
                try {
                    val f = loader.d()
                    val result = f.resultCode
                    if (result == 2) synchronized(loader.d) {}
                    if (result != 0) throw RuntimeException("fetchFonts result is not OK. ($result)")
                    val h: m_2
                    try {
                        TraceHelper.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceHelper.impl.createFromFontInfo(loader.a, arrayOf(f), 0)
                        val buffer = FontFileUtils.mmap(loader.a, f.uri)
                        if (buffer != null && typeface != null) {
                            h = try {
                                TraceHelper.Impl.beginSection("EmojiCompat.MetadataRepo.create")
                                m_2(typeface, MetadataReader.readFontTable(buffer))
                            } finally {
                                TraceHelper.Impl.endSection()
                            }
                        } else {
                            throw RuntimeException("Unable to open file.")
                        }
                    } finally {
                        TraceHelper.Impl.endSection()
                    }
                    synchronized(loader.d) {
                        val vector = loader.h
                        vector?.b(h)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        val vector = loader.h
                        vector?.a(e)
                    }
                    loader.b()
                }
            }
            2 -> {
                // The payload is only type-checked; this task always fails.
                val filter = b as ColorFilter
                throw NullPointerException()
            }
            3 -> {
                val manager = b as BillingManager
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
                activity.vb.circleView.start()
            }
            16 -> {
                (b as AutoReshapeTextureView).refresh()
            }
            17 -> {
                // Replaces the continue button with a bitmap snapshot of itself and starts its animations.
                val fragment = b as PortraitProFragment
                if (fragment.O()) {
                    val continueButton = fragment.viewBinding.btnContinue
                    val buttonWidth = continueButton.measuredWidth
                    val buttonHeight = continueButton.measuredHeight
                    val bitmap = if (buttonWidth > 0 && buttonHeight > 0) {
                        Bitmap.createBitmap(buttonWidth, buttonHeight, Bitmap.Config.ARGB_8888)
                    } else {
                        val targetWidth = if (buttonWidth > 0) buttonWidth else AppUtils.getScreenWidth(fragment.hostContext) - AppUtils.dpToPx(fragment.requireAppCompatActivity(), 40f).toInt()
                        val targetHeight = if (buttonHeight > 0) buttonHeight else AppUtils.dpToPx(fragment.requireAppCompatActivity(), 53f).toInt()
                        Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    }
                    val canvas = Canvas(bitmap)
                    continueButton.draw(canvas)
                    fragment.viewBinding.ivContinue.setImageBitmap(bitmap)
                    fragment.viewBinding.btnContinue.visibility = View.GONE
                    ViewAnimations.startPulseAnimation(fragment.viewBinding.ivContinue)
                    val screenWidth = AppUtils.getScreenWidth(fragment.requireAppCompatActivity()).toFloat()
                    fragment.lightAnimator = ViewAnimations.startLoopAnimator(fragment.viewBinding.viewLight, screenWidth)
                }
            }
            18 -> {
                val dialog = b as LoadingDialog
                val progressWidth = dialog.binding.tvProgress.width
                val translationX = (dialog.progress * (dialog.screenWidth.value as Number).toFloat() / 100) - (progressWidth / 2)
                dialog.binding.tvProgress.translationX = if (AppUtils.isRtl(AppContextHolder.appContext)) -translationX else translationX
            }
            19 -> {
                // Hides the face editor and applies its scale and translation to the texture view.
                val fragment = b as ImageAdjustFragment
                if (fragment.O()) {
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
                    val facePicTransX = faceEditor?.getTransX() ?: 0f
                    val facePicTransY = faceEditor?.getTransY() ?: 0f
                    textureView.setTranslationX(textureView.baseTransX + facePicTransX)
                    textureView.setTranslationY(textureView.baseTransY + facePicTransY)
                    textureView.updateTransform()
                    textureView.originX = textureView.baseTransX
                    textureView.originY = textureView.baseTransY
                }
            }
            20 -> {
                val fragment = b as ImageCurveFragment
                fragment.container!!.removeAllViews()
            }
            21 -> {
                val holder = b as BindingViewHolder
                val binding = holder.binding as AdapterAiLooksBinding
                if (binding.tvTitle.lineCount > 1) {
                    binding.tvTitle.textSize = 10f
                } else {
                    binding.tvTitle.textSize = 11f
                }
            }
            22 -> {
                val fragment = b as ImageMakeupFragment
                fragment.binding.maskTouchView.update()
            }
            23 -> {
                // Sets up the paint view's layers and fits the image into the view.
                val fragment = b as ImageMakeupPaintFragment
                fragment.paintBinding.paintView.setOrgBitmap(fragment.viewModel.originalBitmap)
                val paintView = fragment.paintBinding.paintView
                paintView.holderPool = HolderPool()
                paintView.viewWidth = paintView.surfaceView.width
                paintView.viewHeight = paintView.surfaceView.height
                val glRenderer = paintView.surfaceView.getGLRenderer()
                if (BitmapUtils.isBitmapValid(paintView.sourceBitmap)) {
                    paintView.imageWidth = paintView.sourceBitmap!!.width
                    paintView.imageHeight = paintView.sourceBitmap!!.height
                } else {
                    paintView.imageWidth = glRenderer.imageWidth
                    paintView.imageHeight = glRenderer.imageHeight
                }
                paintView.viewRect[0, 0, paintView.viewWidth] = paintView.viewHeight
                paintView.imageRect[0f, 0f, paintView.imageWidth.toFloat()] = paintView.imageHeight.toFloat()
                paintView.layer1 = paintView.scaleLayer(paintView.layer1)
                paintView.layer2 = paintView.scaleLayer(paintView.layer2)
                paintView.layer3 = paintView.scaleLayer(paintView.layer3)
                paintView.layer4 = paintView.scaleLayer(paintView.layer4)
                val newParams = LayerParams(
                    paintView.layer1?.copy(Bitmap.Config.ARGB_8888, true),
                    paintView.layer2?.copy(Bitmap.Config.ARGB_8888, true),
                    paintView.layer3?.copy(Bitmap.Config.ARGB_8888, true),
                    paintView.layer4?.copy(Bitmap.Config.ARGB_8888, true),
                    paintView.paintState
                )
                paintView.holderPool?.recycle(newParams)
                paintView.layerParams!!.bitmap = paintView.layer1?.copy(Bitmap.Config.ARGB_8888, true)
                paintView.layerParams!!.thumbnail = paintView.layer2?.copy(Bitmap.Config.ARGB_8888, true)
                paintView.layerParams!!.previewBitmap = paintView.layer3?.copy(Bitmap.Config.ARGB_8888, true)
                paintView.layerParams!!.scaledBitmap = paintView.layer4?.copy(Bitmap.Config.ARGB_8888, true)
                paintView.listener?.onLayersUpdated()
                val srcWidth = if (BitmapUtils.isBitmapValid(paintView.sourceBitmap)) paintView.sourceBitmap!!.width else paintView.imageWidth
                val srcHeight = if (BitmapUtils.isBitmapValid(paintView.sourceBitmap)) paintView.sourceBitmap!!.height else paintView.imageHeight
                var dstWidth = paintView.viewWidth.toFloat()
                var dstHeight = paintView.viewHeight.toFloat()
                val imgWidth = srcWidth.toFloat()
                val imgHeight = srcHeight.toFloat()
                if (imgWidth / imgHeight > dstWidth / dstHeight) {
                    dstHeight = Math.ceil((imgWidth * dstWidth / imgHeight).toDouble()).toFloat()
                } else {
                    dstWidth = Math.ceil((dstHeight * imgWidth / imgHeight).toDouble()).toFloat()
                }
                val scale = if (srcWidth < srcHeight) {
                    Math.max((dstWidth / imgWidth).toDouble(), (dstHeight / imgHeight).toDouble())
                } else {
                    Math.min((dstWidth / imgWidth).toDouble(), (dstHeight / imgHeight).toDouble())
                }.toFloat()
                val x = (paintView.viewWidth.toFloat() - imgWidth * scale) * 0.5f
                val y = (paintView.viewHeight.toFloat() - imgHeight * scale) * 0.5f
                val matrix = paintView.rotationMatrix
                matrix.postScale(scale, scale)
                matrix.postTranslate(x, y)
                paintView.zoom = scale
                val displayRectF = fragment.facePicEditor?.getDisplayRectF()
                if (fragment.paintBinding.surfaceView.getGestureListener() != null) {
                    fragment.paintBinding.surfaceView.getGestureListener().zoomToRect(displayRectF!!)
                }
            }
            24 -> {
                // Attaches a gesture listener to the beauty surface and fits the image into it.
                val fragment = b as BeautyEditFragment
                fragment.surfaceView?.setOrgBitmap(fragment.viewModel.originalBitmap)
                fragment.surfaceView?.run {
                    setGestureListener(ZoomGestureListener(this, this))
                    val viewWidth = width
                    val viewHeight = height
                    val imageWidth: Int
                    val imageHeight: Int
                    if (BitmapUtils.isBitmapValid(sourceBitmap)) {
                        imageWidth = sourceBitmap!!.width
                        imageHeight = sourceBitmap!!.height
                    } else {
                        imageWidth = getGLRenderer().imageWidth
                        imageHeight = getGLRenderer().imageHeight
                    }
                    var dstWidth = viewWidth.toFloat()
                    var dstHeight = viewHeight.toFloat()
                    val imgWidth = imageWidth.toFloat()
                    val imgHeight = imageHeight.toFloat()
                    if (imgWidth / imgHeight > dstWidth / dstHeight) {
                        dstHeight = Math.ceil((imgWidth * dstWidth / imgHeight).toDouble()).toFloat()
                    } else {
                        dstWidth = Math.ceil((dstHeight * imgWidth / imgHeight).toDouble()).toFloat()
                    }
                    val scale = if (imageWidth < imageHeight) {
                        Math.max((dstWidth / imgWidth).toDouble(), (dstHeight / imgHeight).toDouble())
                    } else {
                        Math.min((dstWidth / imgWidth).toDouble(), (dstHeight / imgHeight).toDouble())
                    }.toFloat()
                    val x = (viewWidth.toFloat() - imgWidth * scale) * 0.5f
                    val y = (viewHeight.toFloat() - imgHeight * scale) * 0.5f
                    matrix.postScale(scale, scale)
                    matrix.postTranslate(x, y)
                }
                val rectF = fragment.facePicEditor?.getDisplayRectF()
                if (fragment.surfaceView?.getGestureListener() != null) {
                    fragment.surfaceView!!.getGestureListener().zoomToRect(rectF!!)
                }
            }
            25 -> {
                (b as LooksTextureView).refresh()
            }
            26 -> {
                val editorView = b as EyebagsEditorView
                editorView.hintView?.postDelayed(editorView.retryRunnable, 200L)
            }
            else -> {
                (b as ActionRunner.ActionTask).execute()
            }
        }
    }
}
