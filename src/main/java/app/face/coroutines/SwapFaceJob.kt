/*
 * Runs a face swap. It copies the current bitmap, crops the selected template face, then decodes
 * the image at imageUri and crops the first face found in it. Both crops are written to cache
 * files, zipped and uploaded. It then emits mid-range progress, asks the view model to process the
 * swap and loads a non-empty result URL. Detection and upload failures go through emitError. Other
 * exceptions become error 1029. isActive checks between stages stop the job once the scope is
 * cancelled.
 */
package app.face.coroutines

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.component.BitmapFiles
import app.bitmap.BitmapUtils
import app.bitmap.FileShareUtils
import app.image.LoadResult
import app.image.StorageUtils
import app.landmark.FaceModelProcess
import app.media.RandomUtils
import app.analytics.Analytics
import app.analytics.PageType
import faceapp.photoeditor.face.vm.ImageEditViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Swap face: crop the template and origin faces, upload them as a zip, process the swap and load the result
class SwapFaceJob(
    private val viewModel: ImageEditViewModel,
    private val imageUri: Uri
) {
    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        Analytics.logEvent(viewModel.getApplication(), PageType.Face_Process, "Start", true)
        Analytics.logEvent(
            FileShareUtils.appContext,
            PageType.FaceSave,
            "SwapFaceClick",
            true
        )
        try {
            // A mutable ARGB_8888 copy is cropped; if currentBitmap or faceData is null, the !!
            // operators throw and the catch block reports error 1029.
            val bitmap = viewModel.currentBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            val templateFaceRect =
                viewModel.faceData!!.faceInfos[viewModel.faceIndex].maxFaceRect
            val maxFaceBitmap = viewModel.cropFaceRect(templateFaceRect, bitmap!!)

            val options = BitmapFactory.Options()
            val bitmapHasFace = BitmapUtils.decodeUri(viewModel.getApplication(), imageUri, options)
            if (!BitmapUtils.isBitmapValid(bitmapHasFace)) {
                viewModel.emitError(scope, 1031)
                return
            }
            if (!scope.isActive) return
            val result = FaceModelProcess(viewModel.getApplication()).detectFaceData(bitmapHasFace!!)
            // Only a null faceList is rejected here; if faceInfos is empty, the index below throws
            // and the catch block handles it.
            if (result.faceList == null) {
                Analytics.logEvent(
                    viewModel.getApplication(),
                    PageType.Face_Fail,
                    "UploadError_Swap",
                    true
                )
                viewModel.emitError(scope, 1031)
                return
            }

            Analytics.logEvent(viewModel.getApplication(), PageType.Face_Process, "Upload_Swap", true)
            val maxFaceRect = result.faceInfos[0].maxFaceRect
            val originFaceBitmap = viewModel.cropFaceRect(maxFaceRect, bitmapHasFace)
            // Slot 0 holds the template crop and slot 1 the origin crop; each zip entry is named
            // after its file's base name.
            val zipEntries = arrayOfNulls<String>(2)
            zipEntries[0] = viewModel.imageCache.getPath("template_img")
            BitmapFiles.compressBitmapToFile(maxFaceBitmap, zipEntries[0]!!)
            zipEntries[1] = viewModel.imageCache.getPath("origin_img")
            BitmapFiles.compressBitmapToFile(originFaceBitmap, zipEntries[1]!!)
            // The zip name is the Int hash code of a random UUID, so it has no extension and may
            // start with a minus sign.
            val zipPath =
                viewModel.imageCache.getDirectory() + File.separator + java.util.UUID.randomUUID().hashCode()
            // use closes the zip stream even when copying an entry throws.
            ZipOutputStream(FileOutputStream(zipPath)).use { zip ->
                for (entry in zipEntries) {
                    zip.putNextEntry(ZipEntry(File(entry!!).name))
                    FileInputStream(entry).use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }

            StorageUtils.storageReference
            val uploadPath = StorageUtils.buildTimestampedPath("face_pic_swap/upload/", ".zip")
            val uploadResult = StorageUtils.uploadFile(zipPath, uploadPath)
            // Any non-zero upload result counts as failure; it clears the cached upload path for
            // cacheKey and becomes the emitted error code.
            if (uploadResult != 0) {
                Analytics.logEvent(
                    viewModel.getApplication(),
                    PageType.Face_Fail,
                    "UploadError_Org",
                    true
                )
                viewModel.imageCache.putUploadPath(viewModel.cacheKey, "")
                viewModel.emitError(scope, uploadResult)
                return
            }

            if (!scope.isActive) return
            // Progress is a random value between 45 and 50.
            viewModel.resultFlow.emit(
                LoadResult.Progress(
                    RandomUtils.randomInRange(45, 50)
                )
            )

            val processedSwapUrl = viewModel.processSwap(scope, uploadPath, uploadPath)
            // An empty URL leaves the job without loading a result and without emitting any error
            // from this method.
            if (processedSwapUrl.isNotEmpty()) {
                Analytics.logEvent(
                    FileShareUtils.appContext,
                    PageType.FaceSave,
                    "SwapFaceLoad",
                    true
                )
                viewModel.loadSwapResult(scope, processedSwapUrl)
            }

        } catch (e: Exception) {
            // Cancellation ends the job quietly instead of emitting an error.
            if (e is CancellationException) return
            e.printStackTrace()
            if (!scope.isActive) return
            viewModel.resultFlow.emit(
                LoadResult.Error(
                    1029,
                    "request error:${e.message}"
                )
            )
        }
    }
}
