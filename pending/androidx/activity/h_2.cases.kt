// Cases of androidx.activity.h_2 (an R8-merged Runnable) that can't compile in this tree; the others stand in h_2.kt.
// 0: androidx.activity's own ReportFullyDrawn lambda: the served androidx.activity 1.2.4 has no ComponentActivity.f_2.
// 1: emoji2's font-loader lambda: emoji2 (l_2.b_2, m_2, MetadataReader, TraceHelper, TypefaceHelper, FontFileUtils) is no dependency.
// 23: ImageMakeupPaintFragment has no paintBinding/paint view with layers, holderPool, scaleLayer (app.paint.HolderPool waits in pending).
// 24: BeautyEditFragment is not in the tree (no file of the first commit has it).
// 25: LooksTextureView is not in the tree (LooksTextureViewNew has no refresh()).
// 26: EyebagsEditorView has no hintView or retryRunnable.
// else: actions.ActionRunner.ActionTask is not in the tree.

import actions.ActionRunner
import app.imageedit.BeautyEditFragment
import app.imageedit.ImageMakeupPaintFragment
import metadata.MetadataReader
import app.paint.HolderPool
import app.filter.model.LayerParams
import trace.TraceHelper
import typeface.FontFileUtils
import typeface.TypefaceHelper
import app.zoom.ZoomGestureListener
import androidx.emoji2.text.l_2
import androidx.emoji2.text.m_2
import faceapp.photoeditor.face.photoproc.editview.LooksTextureView
import faceapp.photoeditor.face.photoproc.editview.wrinkle.EyebagsEditorView

            /**
             * Each layer is replaced by its scaleLayer result, and the copies further down use ?.,
             * so a null layer stays null.
             */
            23 -> {
                // Sets up the paint view's layers and fits the image into the view.
                val fragment = b as ImageMakeupPaintFragment
                // Hands the view model's original bitmap to the paint view first, before any size
                // or layer below is read.
                fragment.paintBinding.paintView.setOrgBitmap(fragment.viewModel.originalBitmap)
                val paintView = fragment.paintBinding.paintView
                // A new HolderPool replaces whatever pool the view held, so the recycle call
                // further down goes into this fresh pool.
                paintView.holderPool = HolderPool()
                // The view size is read from the surface view at the moment this runs, so the fit
                // below uses its current laid-out width and height.
                paintView.viewWidth = paintView.surfaceView.width
                paintView.viewHeight = paintView.surfaceView.height
                val glRenderer = paintView.surfaceView.getGLRenderer()
                // The image size comes from the source bitmap when BitmapUtils accepts it,
                // otherwise from the GL renderer's image size.
                if (BitmapUtils.isBitmapValid(paintView.sourceBitmap)) {
                    paintView.imageWidth = paintView.sourceBitmap!!.width
                    paintView.imageHeight = paintView.sourceBitmap!!.height
                } else {
                    paintView.imageWidth = glRenderer.imageWidth
                    paintView.imageHeight = glRenderer.imageHeight
                }
                // Kotlin turns this indexed assignment into set(0, 0, viewWidth, viewHeight), so
                // the rect spans the whole view.
                paintView.viewRect[0, 0, paintView.viewWidth] = paintView.viewHeight
                // Same four-argument set, in floats: the image rect runs from the origin to the
                // image width and height.
                paintView.imageRect[0f, 0f, paintView.imageWidth.toFloat()] = paintView.imageHeight.toFloat()
                paintView.layer1 = paintView.scaleLayer(paintView.layer1)
                paintView.layer2 = paintView.scaleLayer(paintView.layer2)
                paintView.layer3 = paintView.scaleLayer(paintView.layer3)
                paintView.layer4 = paintView.scaleLayer(paintView.layer4)
                // The pool receives mutable ARGB_8888 copies of the four scaled layers together
                // with the current paint state.
                val newParams = LayerParams(
                    paintView.layer1?.copy(Bitmap.Config.ARGB_8888, true),
                    paintView.layer2?.copy(Bitmap.Config.ARGB_8888, true),
                    paintView.layer3?.copy(Bitmap.Config.ARGB_8888, true),
                    paintView.layer4?.copy(Bitmap.Config.ARGB_8888, true),
                    paintView.paintState
                )
                paintView.holderPool?.recycle(newParams)
                // layerParams gets a second, separate set of copies, so it holds no bitmap that
                // was just handed to the pool; layerParams has to be non-null here or !! throws.
                paintView.layerParams!!.bitmap = paintView.layer1?.copy(Bitmap.Config.ARGB_8888, true)
                paintView.layerParams!!.thumbnail = paintView.layer2?.copy(Bitmap.Config.ARGB_8888, true)
                paintView.layerParams!!.previewBitmap = paintView.layer3?.copy(Bitmap.Config.ARGB_8888, true)
                paintView.layerParams!!.scaledBitmap = paintView.layer4?.copy(Bitmap.Config.ARGB_8888, true)
                // The listener hears of the change only after all four layerParams fields are
                // filled.
                paintView.listener?.onLayersUpdated()
                // Same source-bitmap fallback as above, now feeding the fit-to-view arithmetic.
                val srcWidth = if (BitmapUtils.isBitmapValid(paintView.sourceBitmap)) paintView.sourceBitmap!!.width else paintView.imageWidth
                val srcHeight = if (BitmapUtils.isBitmapValid(paintView.sourceBitmap)) paintView.sourceBitmap!!.height else paintView.imageHeight
                var dstWidth = paintView.viewWidth.toFloat()
                var dstHeight = paintView.viewHeight.toFloat()
                val imgWidth = srcWidth.toFloat()
                val imgHeight = srcHeight.toFloat()
                // Wide image, worked: view 1080x1920, image 2000x1000; 2 > 0.5625, so dstHeight =
                // ceil(2000*1080/1000) = 2160 and dstWidth stays 1080.
                if (imgWidth / imgHeight > dstWidth / dstHeight) {
                    dstHeight = Math.ceil((imgWidth * dstWidth / imgHeight).toDouble()).toFloat()
                } else {
                    // Tall image, worked: view 1080x1920, image 1000x2000; 0.5 is not above
                    // 0.5625, so dstWidth = ceil(1920*1000/2000) = 960 and dstHeight stays 1920.
                    dstWidth = Math.ceil((dstHeight * imgWidth / imgHeight).toDouble()).toFloat()
                }
                // Portrait sources take the larger ratio and all others the smaller one; in the
                // wide case min(1080/2000, 2160/1000) = 0.54, and in the tall case max(0.96, 0.96)
                // = 0.96.
                val scale = if (srcWidth < srcHeight) {
                    Math.max((dstWidth / imgWidth).toDouble(), (dstHeight / imgHeight).toDouble())
                } else {
                    Math.min((dstWidth / imgWidth).toDouble(), (dstHeight / imgHeight).toDouble())
                }.toFloat()
                // The offsets center the scaled image: in the wide case x = (1080-1080)*0.5 = 0
                // and y = (1920-540)*0.5 = 690; in the tall case x = (1080-960)*0.5 = 60 and y =
                // 0.
                val x = (paintView.viewWidth.toFloat() - imgWidth * scale) * 0.5f
                val y = (paintView.viewHeight.toFloat() - imgHeight * scale) * 0.5f
                val matrix = paintView.rotationMatrix
                // postScale comes before postTranslate, so the offsets are applied after scaling
                // and stay in view pixels; both steps compose with whatever the matrix already
                // holds.
                matrix.postScale(scale, scale)
                matrix.postTranslate(x, y)
                // zoom keeps the same factor that went into the matrix.
                paintView.zoom = scale
                // The display rect is read only when facePicEditor is present, and the !! below
                // needs it non-null whenever a gesture listener exists.
                val displayRectF = fragment.facePicEditor?.getDisplayRectF()
                if (fragment.paintBinding.surfaceView.getGestureListener() != null) {
                    fragment.paintBinding.surfaceView.getGestureListener().zoomToRect(displayRectF!!)
                }
            }
            24 -> {
                // Attaches a gesture listener to the beauty surface and fits the image into it.
                val fragment = b as BeautyEditFragment
                // Same source setup and fit as case 23, but on the fragment's surface view and
                // with no layers; when surfaceView is null the run block is skipped and no fit
                // happens.
                fragment.surfaceView?.setOrgBitmap(fragment.viewModel.originalBitmap)
                fragment.surfaceView?.run {
                    // The new ZoomGestureListener is given the surface view for both arguments and
                    // is set before the fit.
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
                    // Same choice as in case 23, max for portrait images and min for the rest,
                    // with the same worked numbers.
                    val scale = if (imageWidth < imageHeight) {
                        Math.max((dstWidth / imgWidth).toDouble(), (dstHeight / imgHeight).toDouble())
                    } else {
                        Math.min((dstWidth / imgWidth).toDouble(), (dstHeight / imgHeight).toDouble())
                    }.toFloat()
                    val x = (viewWidth.toFloat() - imgWidth * scale) * 0.5f
                    val y = (viewHeight.toFloat() - imgHeight * scale) * 0.5f
                    // Scale, then translate, in the same order and for the same reason as in case
                    // 23.
                    matrix.postScale(scale, scale)
                    matrix.postTranslate(x, y)
                }
                // zoomToRect needs a non-null display rect whenever the surface view has a gesture
                // listener.
                val rectF = fragment.facePicEditor?.getDisplayRectF()
                if (fragment.surfaceView?.getGestureListener() != null) {
                    fragment.surfaceView!!.getGestureListener().zoomToRect(rectF!!)
                }
            }
            25 -> {
                (b as LooksTextureView).refresh()
            }
            else -> {
                (b as ActionRunner.ActionTask).execute()
            }
            26 -> {
                // The retry runnable is posted on the hint view to run 200 ms later; when there is
                // no hint view, nothing is posted.
                val editorView = b as EyebagsEditorView
                editorView.hintView?.postDelayed(editorView.retryRunnable, 200L)
            }
            0 -> {
                // The stored runnable runs once and is then cleared, so a later run of this case
                // does nothing.
                val task = b as ComponentActivity.f_2
                task.b?.run()
                task.b = null
            }
            1 -> {
                // Loads the emoji font and hands the resulting metadata (or the failure) to the callback.
                val loader = b as l_2.b_2
                // The early return happens under the same lock as the deliveries below, so a null
                // loader.h seen here ends the work before any font is loaded.
                synchronized(loader.d) {
                    if (loader.h == null) return
                }
                try {
                    val f = loader.d()
                    val result = f.resultCode
                    if (result == 2) synchronized(loader.d) {}
                    // Only resultCode 0 goes on; any other code, say 1, throws "fetchFonts result
                    // is not OK. (1)", which reaches the catch below.
                    if (result != 0) throw RuntimeException("fetchFonts result is not OK. ($result)")
                    val h: m_2
                    try {
                        // The two trace sections nest, and each endSection sits in a finally, so
                        // both close even when typeface creation, mapping or table reading throws.
                        TraceHelper.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceHelper.impl.createFromFontInfo(loader.a, arrayOf(f), 0)
                        val buffer = FontFileUtils.mmap(loader.a, f.uri)
                        // Both the typeface and the mapped buffer must be non-null; if either is
                        // missing, "Unable to open file." is thrown into the catch below.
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
                    // The result goes out under the lock and re-reads loader.h, which may have
                    // become null since the first check; loader.b() then runs outside the lock.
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
