/*
 * Builds the picker's folder list and then its set of face images in one suspend pass, stopping
 * whenever the coroutine scope is no longer active. It sets up a landmark detector handle and
 * loads folders through the view model's loader. It rebuilds the Recent folder from the database,
 * puts the date-sorted large images into the Portrait folder and emits the folders. It then
 * streams the cached images that still exist to pendingImages and runs detection on photos the
 * database has no record of. It ends by emitting whether fewer than four large images were found,
 * then the folders again; the detector handle is released in a finally block on every exit.
 */
package app.picker

import a.bd.jniutils.Config
import a.bd.jniutils.FaceLandmarksUtils

import app.bitmap.FileShareUtils
import app.facedb.RemoteMediaItem
import app.image.DetectorHandle
import app.media.MediaInfo
import app.photo.util.PhotoUtils
import com.alibaba.android.mnnkit.actor.FaceDetector
import faceapp.photoeditor.face.appdata.room.MediaDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class LoadPickerContinuation {
    /**
     * Each early return leaves the folder list in whatever state was reached; requests is emitted
     * at only two points, so a run cancelled before the first emit publishes nothing.
     */
    suspend fun load(continuationScope: CoroutineScope, pickerRepository: PickerViewModel) {
        val context = FileShareUtils.appContext
        val handle = DetectorHandle()
        FaceDetector.b(context)
        val np = context.filesDir.toString() + File.separator + "models"
        val options = Config(0.6f, 0.4f, 10, 1, true, false, false)
        try {
            // Initialization failures, Errors included, are only printed and recorded, so loading
            // goes on without detectorHandle being assigned here.
            try {
                val assetsJson = context.assets.open("res/cer").bufferedReader().use { it.readText() }
                handle.detectorHandle = FaceLandmarksUtils.initialize(context, assetsJson, np, options)
            } catch (e: Exception) {
                e.printStackTrace()
                FileShareUtils.recordError(e)
            } catch (e: Error) {
                e.printStackTrace()
                FileShareUtils.recordError(e)
            }
            pickerRepository.folders = pickerRepository.loader.loadFolders(context)
            if (!continuationScope.isActive) {
                return
            }
            // The All photos images serve as the set of files that still exist; without that
            // folder the list is empty, so every non-cloud Recent entry is deleted and every
            // cached large image is dropped below.
            val allPhotosMediaFolder = pickerRepository.folders.find { it.name == "/All photos" }


            val allPhotosMediaItemList: List<MediaInfo> = allPhotosMediaFolder?.images ?: mutableListOf()

            val portraitData: PickerData? = pickerRepository.folders.firstOrNull { it.name == "/Portrait" }
            // Linear search for the Recent position: for folders [All photos, Recent, Portrait]
            // the index ends at 1, and with no Recent the loop sets it to -1.
            var index = 0
            val folderIterator = pickerRepository.folders.iterator()
            while (true) {
                if (!folderIterator.hasNext()) {
                    index = -1
                    break
                }
                val folder = folderIterator.next()
                if (folder.name == "/Recent") {
                    break
                }
                index++
            }
            // A missing Recent folder is left as loaded.
            if (index >= 0) {
                if (!continuationScope.isActive) {
                    return
                }
                // Removing and then adding at the same index keeps Recent in its original position
                // with rebuilt contents.
                pickerRepository.folders.removeAt(index)
                if (!continuationScope.isActive) {
                    return
                }
                val recentImageList = mutableListOf<MediaInfo>()
                val recentIterator: Iterator<*> = MediaDatabase.pickerFaceDao.getAll().iterator()
                while (recentIterator.hasNext()) {
                    val media = recentIterator.next() as RemoteMediaItem
                    if (!continuationScope.isActive) {
                        return
                    }

                    val matchedMedia = allPhotosMediaItemList.firstOrNull {
                        it.path == media.filePath
                    }

                    if (matchedMedia != null) {
                        val item = PhotoUtils.toMediaItem(media)
                        recentImageList.add(item)
                    } else if (media.filePath.endsWith(".cloud")) {
                        val item = PhotoUtils.toMediaItem(media)
                        recentImageList.add(item)
                    } else {
                        // Recent entries whose file is gone are dropped from the database
                        MediaDatabase.pickerFaceDao.delete(media)
                    }
                }
                pickerRepository.folders.add(index, PickerData("/Recent", recentImageList))
            }

            val images = pickerRepository.largeImages
            if (images.size > 1) {
                images.sortWith(DescendingDateComparator())
            }

            // Copy of largeImages, so the loop below can remove through its own iterator while
            // also removing from largeImages.
            val localFaceCache: MutableList<MediaInfo> = ArrayList(images)
            if (!localFaceCache.isEmpty()) {
                // The Portrait folder found before Recent was rebuilt is looked up again; a result
                // of -1 (no Portrait) or 0 leaves the folder list unchanged.
                val indexOfPortraitData = pickerRepository.folders.indexOf(portraitData)
                if (indexOfPortraitData > 0) {
                    if (!continuationScope.isActive) {
                        return
                    }
                    pickerRepository.folders.removeAt(indexOfPortraitData)
                    if (!continuationScope.isActive) {
                        return
                    }
                    pickerRepository.folders.add(indexOfPortraitData, PickerData("/Portrait", pickerRepository.largeImages))
                }
            }
            // First emission, made before any cached image is checked or any detection starts.
            pickerRepository.requests.emit(pickerRepository.folders)
            if (continuationScope.isActive) {
                if (localFaceCache.isNotEmpty()) {
                    val iterator = localFaceCache.iterator()
                    while (iterator.hasNext()) {
                        if (!continuationScope.isActive) {
                            return
                        }
                        val item = iterator.next()
                        // Cached images no longer in All photos are dropped from both the copy and
                        // largeImages; the rest go to pendingImages one by one.
                        if (!allPhotosMediaItemList.contains(item)) {
                            iterator.remove()
                            pickerRepository.largeImages.remove(item)
                            continue
                        }
                        pickerRepository.pendingImages.emit(item)
                    }
                }
                val allPhotos = allPhotosMediaItemList.iterator()
                while (allPhotos.hasNext()) {
                    val imageItem = allPhotos.next()
                    if (!continuationScope.isActive) {
                        return
                    }
                    if (!continuationScope.isActive) {
                        return
                    }
                    // Only photos not already in largeImages are examined, with membership decided
                    // by MediaInfo equality.
                    if (!pickerRepository.largeImages.contains(imageItem)) {
                        // A failed lookup is handled like an image that was never analyzed
                        val MediaItem: RemoteMediaItem? = try {
                            MediaDatabase.pickerFaceDao.findByFilePath(imageItem.path)
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                            null
                        }
                        // With no database record, detection runs now and its result is inserted,
                        // so a later load takes the record branch below for this path.
                        if (MediaItem == null) {
                            if (!continuationScope.isActive) {
                                return
                            }

                            val faceDetected = PickerViewModel.detectFaceInImage(pickerRepository, imageItem, continuationScope, handle)

                            val imageMediaItem = PhotoUtils.toRemoteModel(imageItem)
                            // A null detection result ends the whole load without the final
                            // emissions and without storing a record.
                            if (faceDetected == null) {
                                return
                            }
                            imageMediaItem.isFace = faceDetected

                            if (!continuationScope.isActive) {
                                return
                            }
                            MediaDatabase.insert(imageMediaItem)
                            // Moves on when no face was found or filterLargeImage returns true; a
                            // false return from filterLargeImage ends the load.
                            if (!faceDetected || PickerViewModel.filterLargeImage(pickerRepository, continuationScope, imageItem)) {
                                continue
                            }
                            return
                        }
                        // Recorded face images go through filterLargeImage again, and recorded
                        // non-face images are skipped.
                        if (MediaItem.isFace) {
                            if (!PickerViewModel.filterLargeImage(pickerRepository, continuationScope, imageItem)) {
                                return
                            }
                        } else {
                            continue
                        }
                    } else {
                        continue
                    }
                }
                // Reached only after every All photos image was handled; for example 3 large
                // images emits true and 4 emits false.
                pickerRepository.results.emit(pickerRepository.largeImages.size < 4)
                pickerRepository.requests.emit(pickerRepository.folders)
            } else {
                return
            }
        } finally {
            // Runs on every exit, including each early return on cancellation.
            handle.release()
        }
    }

    // Orders images newest first
    internal class DescendingDateComparator : Comparator<MediaInfo> {
        override fun compare(first: MediaInfo, second: MediaInfo): Int {
            // The arguments are swapped so that a larger dateModified sorts first: with first
            // dated 200 and second dated 100, compareValues(100, 200) is negative, so the 200 item
            // comes first.
            return compareValues(second.dateModified, first.dateModified)
        }
    }
}
