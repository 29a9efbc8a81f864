package app.picker

import android.content.ContentUris
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import a.bd.jniutils.FaceInfo
import a.bd.jniutils.FaceLandmarksUtils
import app.bitmap.BitmapUtils
import app.bitmap.FileShareUtils
import app.gallery.GalleryUris
import app.gallery.GalleryUtils
import app.image.DetectorHandle
import app.media.Logger
import app.media.MediaInfo
import app.support.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import java.io.IOException
import java.util.concurrent.ExecutionException

class PickerViewModel {
    val loader = MediaFolderLoader()
    val requests: MutableSharedFlow<Any?>
    var folders: MutableList<PickerData> = ArrayList()
    val results: MutableSharedFlow<Any?>
    private var detectionJob: Job? = null
    private var isDetecting = false
    val isAvailable: Boolean
    val largeImages = ArrayList<MediaInfo>()
    val pendingImages: MutableSharedFlow<MediaInfo>

    init {
        val bufferOverflow = BufferOverflow.DROP_OLDEST
        requests = MutableSharedFlow(1, 0, bufferOverflow)
        results = MutableSharedFlow(1, 0, bufferOverflow)
        isAvailable = detectionJob?.isActive != true
        pendingImages = MutableSharedFlow()
        Logger.log(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
    }


    fun cancelDetection() {
        detectionJob?.cancel(null)
    }

    companion object {
        init {
            AppHelper.decodeString("", "")
            AppHelper.decodeString("", "")
        }

        private val instance: Lazy<PickerViewModel> = lazy { PickerViewModel() }

        fun getInstance(): PickerViewModel = instance.value

        suspend fun filterLargeImage(
            self: PickerViewModel,
            scope: CoroutineScope,
            mediaInfo: MediaInfo,
        ): Boolean {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(
                mediaInfo.path,
                options
            )
            val height = options.outHeight
            val width = options.outWidth
            if (height > 512 && width > 512) {
                val isActive = scope.isActive
                if (!isActive) return false
                self.largeImages.add(mediaInfo)
                self.pendingImages.emit(mediaInfo)
            }
            return true
        }

        fun detectFaceInImage(
            self: PickerViewModel,
            mediaInfo: MediaInfo,
            scope: CoroutineScope,
            detector: DetectorHandle,
        ): Boolean? {
            var bitmap: Bitmap? = null
            var result: Boolean? = null
            val context = FileShareUtils.appContext
            val contentUri = mediaInfo.uri
            val contentResolver = context.contentResolver

            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(contentUri ?: return false, null, null, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (cursor == null) {
                result = false
            } else if (Build.VERSION.SDK_INT < 29) {
                try {
                    val column = MediaStore.Images.Media._ID
                    val columnIndexOrThrow = cursor.getColumnIndexOrThrow(column)
                    cursor.moveToFirst()
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                        contentResolver,
                        cursor.getLong(columnIndexOrThrow),
                        1,
                        null
                    )
                } catch (e2: Throwable) {
                    e2.printStackTrace()
                    bitmap = GalleryUtils.decodeBitmap(context, contentUri)
                } finally {
                    cursor.close()
                }
            } else {
                try {
                    val column = MediaStore.Images.Media._ID
                    val columnIndexOrThrow = cursor.getColumnIndexOrThrow(column)
                    cursor.moveToFirst()
                    if (cursor.count > 0) {
                        val columnIndex = cursor.getInt(columnIndexOrThrow)
                        val withAppendedId =
                            ContentUris.withAppendedId(GalleryUris.imagesContentUri, columnIndex.toLong())
                        val size = Size(180, 180)
                        bitmap = contentResolver.loadThumbnail(withAppendedId, size, null)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    bitmap = GalleryUtils.decodeBitmap(context, contentUri)
                } finally {
                    cursor.close()
                }
            }
            if (BitmapUtils.isBitmapValid(bitmap) && bitmap!!.width > 32 && bitmap.height > 32) {
                val isActive = scope.isActive
                if (!isActive) return null
                val tag = AppHelper.decodeString("", "")
                val setDetecting: (Boolean) -> Unit = {
                    val isDetecting = it
                    self.isDetecting = isDetecting
                }
                try {
                    setDetecting(true)
                    var detectResult: FaceInfo? = null
                    // A released detector leaves the result unset.
                    if (!detector.released) {
                        val handle = detector.nativeHandle
                        val info = FaceInfo()
                        FaceLandmarksUtils.nRun(handle, bitmap, true, info)
                        val face = info
                        if (face.num == 0) {
                            detectResult = null
                        } else {
                            detectResult = face
                        }

                        setDetecting(false)
                        result = if (detectResult != null && detectResult.num > 0) {
                            true
                        } else {
                            false
                        }
                    }
                } catch (e: ExecutionException) {
                    val err = "detectInImage ExecutionException${e.localizedMessage}"
                    e.printStackTrace()

                } catch (e: InterruptedException) {
                    val err = "detectInImage InterruptedException${e.localizedMessage}"
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    System.gc()
                }
            } else {
                result = false
            }
            return result
        }

    }
}
