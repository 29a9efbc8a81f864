/*
 * Runs native face-landmark detection on a bitmap and turns the raw output into a FaceResult
 * holding per-face shapes, key points, boxes and square crop rectangles. detectFaceData works on a
 * mutable copy of the caller's bitmap and recycles that copy afterwards, and it delegates to
 * detectInImage. detectInImage sets up a native handle, runs it once and releases it, then
 * converts the flat landmark and box arrays face by face. detectAsync starts the same work on a
 * background dispatcher. The result's status is 0 on success, 1 when no face is found and 3 on any
 * failure.
 */
package app.landmark

import a.bd.jniutils.Config
import a.bd.jniutils.FaceInfo
import a.bd.jniutils.FaceLandmarksUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import androidx.lifecycle.LifecycleCoroutineScope
import assets.AssetReader
import com.alibaba.android.mnnkit.actor.FaceDetector
import app.bitmap.BitmapUtils
import app.image.FaceData
import app.image.FaceDetectResult
import image.FaceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.picker.PickerViewModel
import shape.ShapeModel
import app.support.AppHelper
import util.StringUtils
import java.io.File
import kotlin.coroutines.resume

class FaceModelProcess(val context: Context) {
    /**
     * Passed both into the native Config and into each nRun call, so the two always agree.
     */
    val useFastMode: Boolean = false

    /**
     * A null bitmap or null config throws at the copy and is caught here, as is a RuntimeException
     * from a failed native setup, so callers get status 3 instead of an exception.
     */
    suspend fun detectFaceData(bitmap: Bitmap?): FaceResult {
        var input: Bitmap? = null
        return try {
            // The detector works on this private mutable copy, which the finally block recycles;
            // the caller's bitmap is never recycled here.
            input = bitmap!!.copy(bitmap.config!!, true)
            // 0.06 is the face-height fraction used to pad the crop rectangle in detectInImage.
            detectInImage(input, 0.06f)
        } catch (e: Exception) {
            e.printStackTrace()
            FaceResult().apply { status = 3 }
        } finally {
            if (input != null && !input.isRecycled) {
                input.recycle()
            }
        }
    }

    suspend fun detectInImage(inputImage: Bitmap?, faceMargin: Float): FaceResult {
        // let pending picker work stop before running the detector
        if (!PickerViewModel.getInstance().isAvailable) {
            PickerViewModel.getInstance().cancelDetection()
            delay(50)
        }
        return suspendCancellableCoroutine<FaceResult> { continuation ->
            FaceDetector.b(context)
            // Model directory is the app's files directory plus a models subfolder.
            val modelsDir = StringUtils.joinStrings(context.filesDir.toString(), File.separator, "models")
            val nHandle = try {
                FaceLandmarksUtils.initialize(
                    context,
                    AssetReader.getAllJson(context.assets, "res/cer"),
                    modelsDir,
                    Config(0.6f, 0.4f, 20, 12, useFastMode, false, false)
                )
            } catch (ex: Exception) {
                throw RuntimeException(ex)
            }
            // Starts as a failure result, so every early return reports status 3 unless it is
            // changed below.
            val faceResult = FaceResult().apply { status = 3 }
            // handle values that mean the native model could not be loaded
            val errorHandles = listOf(0L, -1L, -100L, -101L, -102L, -103L)
            // Also bails out if the coroutine was cancelled while the handle was being created, or
            // if the input bitmap fails validation.
            if (nHandle in errorHandles || !continuation.isActive || !BitmapUtils.isBitmapValid(inputImage)) {
                // Only a real handle is released; the listed error values were never allocated.
                if (nHandle !in errorHandles) {
                    FaceLandmarksUtils.release(nHandle)
                }
                continuation.resume(faceResult)
                return@suspendCancellableCoroutine
            }
            val outFaceInfo = FaceInfo()
            // Fills outFaceInfo with num faces, 274 landmark values per face (137 x,y pairs in
            // pixels), 4 box values per face and one score per face.
            FaceLandmarksUtils.nRun(nHandle, inputImage!!, useFastMode, outFaceInfo)
            if (outFaceInfo.num == 0) {
                faceResult.status = 1
                FaceLandmarksUtils.release(nHandle)
            } else {
                FaceLandmarksUtils.release(nHandle)
                if (outFaceInfo.num == 0) {
                    faceResult.status = 1
                } else {
                    val imgWidth = inputImage!!.width
                    val imgHeight = inputImage.height
                    val imgWidthF = imgWidth.toFloat()
                    val imgHeightF = imgHeight.toFloat()
                    val detectResults = ArrayList<FaceDetectResult?>()
                    val facesInfo = ArrayList<FaceData>()
                    val reusableMatrix = Matrix()
                    try {
                        var i = 0
                        var j = 0
                        // i walks faces in the native output; j is the insert position in
                        // detectResults and advances with i.
                        while (i < outFaceInfo.num) {
                            var idx = 0
                            val landmarksNormalized = FloatArray(274)
                            val landmarksViewPoint = FloatArray(274)
                            while (idx < 137) {
                                val idx2f = idx * 2
                                // Normalized copy divides by image size, e.g. x = 320 in a
                                // 640-wide image gives 0.5; the view-point copy keeps pixel
                                // values.
                                landmarksNormalized[idx2f] = outFaceInfo.landmarks[i * 274 + idx2f].toFloat() / imgWidth
                                landmarksNormalized[idx2f + 1] = outFaceInfo.landmarks[i * 274 + idx2f + 1].toFloat() / imgHeight
                                landmarksViewPoint[idx2f] = outFaceInfo.landmarks[i * 274 + idx2f].toFloat()
                                landmarksViewPoint[idx2f + 1] = outFaceInfo.landmarks[i * 274 + idx2f + 1].toFloat()
                                idx++
                            }
                            val detectResult = FaceDetectResult()
                            // Picks five landmark points (pairs 76, 81, 97, 99 and 109) in pixel
                            // coordinates as the face's key points.
                            val keyPoints = floatArrayOf(
                                landmarksViewPoint[152], landmarksViewPoint[153],
                                landmarksViewPoint[162], landmarksViewPoint[163],
                                landmarksViewPoint[194], landmarksViewPoint[195],
                                landmarksViewPoint[198], landmarksViewPoint[199],
                                landmarksViewPoint[218], landmarksViewPoint[219]
                            )
                            val shapeModelByRef = ShapeModel()
                            // A copy is handed over, so the shape model does not share the array
                            // used in this loop.
                            shapeModelByRef.setLandmarks(landmarksNormalized.copyOf(landmarksNormalized.size))
                            detectResult.shape = shapeModelByRef
                            detectResult.keyPoints = keyPoints
                            detectResult.normalizedRect = RectF(
                                outFaceInfo.box[i * 4].toFloat() / imgWidthF,
                                outFaceInfo.box[i * 4 + 1].toFloat() / imgHeightF,
                                outFaceInfo.box[i * 4 + 2].toFloat() / imgWidthF,
                                outFaceInfo.box[i * 4 + 3].toFloat() / imgHeightF
                            )
                            val rectCandidate = Rect(
                                outFaceInfo.box[i * 4],
                                outFaceInfo.box[i * 4 + 1],
                                outFaceInfo.box[i * 4 + 2],
                                outFaceInfo.box[i * 4 + 3]
                            )
                            val cropRectF = RectF(rectCandidate)
                            // Padding is relative to face height: a 200 px tall box with margin
                            // 0.06 gives 12 px, so the top moves up 43.2 px and the bottom down 12
                            // px.
                            val margin = cropRectF.height() * faceMargin
                            cropRectF.top -= margin * 3.6f
                            val topCorner = cropRectF.top
                            cropRectF.bottom += margin
                            // The top is clamped to the image edge before squaring, so the
                            // squaring uses the clamped height.
                            if (topCorner < 0.0f) {
                                cropRectF.top = 0.0f
                            }
                            // make the crop square, then shrink and shift it to fit inside the image
                            var scaleX: Float
                            var scaleY: Float
                            if (cropRectF.width() < cropRectF.height()) {
                                scaleX = 1.0f
                                scaleY = cropRectF.height() / cropRectF.width()
                            } else {
                                scaleX = cropRectF.width() / cropRectF.height()
                                scaleY = 1.0f
                            }
                            // Arguments are passed as (scaleY, scaleX), so the shorter side is the
                            // one stretched: a 100 wide by 150 tall crop gets x scale 1.5 and
                            // becomes 150 by 150 about its centre.
                            reusableMatrix.setScale(scaleY, scaleX, cropRectF.centerX(), cropRectF.centerY())
                            reusableMatrix.mapRect(cropRectF)
                            // If the square is wider than the image it is shrunk uniformly about
                            // its centre, keeping it square; the height check below does the same.
                            if (cropRectF.width() > imgWidthF) {
                                val k = imgWidthF / cropRectF.width()
                                reusableMatrix.setScale(k, k, cropRectF.centerX(), cropRectF.centerY())
                                reusableMatrix.mapRect(cropRectF)
                            }
                            if (cropRectF.height() > imgHeightF) {
                                val k = imgHeightF / cropRectF.height()
                                reusableMatrix.setScale(k, k, cropRectF.centerX(), cropRectF.centerY())
                                reusableMatrix.mapRect(cropRectF)
                            }
                            // Shifts the crop back inside the image, e.g. left = -20 gives dx = 20
                            // and right = 700 in a 640-wide image gives dx = -60; the left edge
                            // takes priority if both overflow.
                            val dx = if (cropRectF.left > 0.0f) {
                                if (cropRectF.right > imgWidthF) imgWidthF - cropRectF.right else 0.0f
                            } else -cropRectF.left
                            val dy = if (cropRectF.top < 0.0f) {
                                -cropRectF.top
                            } else {
                                if (cropRectF.bottom > imgHeightF) imgHeightF - cropRectF.bottom else 0.0f
                            }
                            reusableMatrix.setTranslate(dx, dy)
                            reusableMatrix.mapRect(cropRectF)
                            // Rounds the float crop to integer pixels into the result's existing
                            // crop rectangle.
                            cropRectF.round(detectResult.cropRect)
                            // Face box stays in unpadded pixel coordinates, unlike the crop.
                            detectResult.faceRect = RectF(rectCandidate.left.toFloat(), rectCandidate.top.toFloat(), rectCandidate.right.toFloat(), rectCandidate.bottom.toFloat())
                            detectResult.score = outFaceInfo.score[i]
                            detectResult.imageWidth = imgWidthF
                            detectResult.imageHeight = imgHeightF
                            detectResults.add(j, detectResult)
                            AppHelper.decodeString("MGUqdCByHnA=", "FzBIcqAo")
                            val faceData = FaceData()
                            faceData.rectCrop = rectCandidate
                            faceData.faceRawData = landmarksViewPoint
                            faceData.isTextureCoordinate = false
                            facesInfo.add(faceData)
                            i++
                            j++
                        }
                        // Flat float copy of every face's landmarks in pixel space, laid out as in
                        // the native output.
                        val landmarksAll = FloatArray(outFaceInfo.landmarks.size)
                        for (k in landmarksAll.indices) {
                            landmarksAll[k] = outFaceInfo.landmarks[k].toFloat()
                        }
                        faceResult.landmarks = landmarksAll
                        faceResult.faceList = facesInfo
                        // Only non-null entries are kept in the array.
                        faceResult.faceInfos = detectResults.filterNotNull().toTypedArray()
                        faceResult.status = 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        faceResult.status = 3
                    }
                }
            }
            // Reached on both the no-face and the success paths; the early-exit path resumes and
            // returns above, so the continuation resumes exactly once.
            continuation.resume(faceResult)
        }
    }

    /**
     * Runs on Dispatchers.Default inside the given lifecycle scope, so the work is cancelled with
     * that scope; both callbacks are passed straight to DetectTaskCoroutine.
     */
    fun detectAsync(scope: LifecycleCoroutineScope, bitmap: Bitmap, callback: (FaceResult) -> Unit, callback1: (Int) -> Unit) {
        scope.launch(Dispatchers.Default) { DetectTaskCoroutine(bitmap, this@FaceModelProcess, callback, callback1).run() }
    }
}
