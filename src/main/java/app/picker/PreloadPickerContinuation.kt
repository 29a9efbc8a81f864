/*
 * Quickly rebuilds the picker's folder list: it loads folders, replaces the Recent folder in place
 * with every database entry converted to a media item, and emits the list once. Unlike the load in
 * LoadPickerContinuation, it runs no detection and does not check that entries still exist.
 */
package app.picker

import android.text.TextUtils
import app.bitmap.FileShareUtils
import app.media.MediaInfo
import app.photo.util.PhotoUtils
import faceapp.photoeditor.face.appdata.room.MediaDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PreloadPickerContinuation {
    suspend fun preload(
        continuationScope: CoroutineScope,
        pickerRepository: PickerViewModel
    ) {

            pickerRepository.folders = pickerRepository.loader.loadFolders(
                FileShareUtils.appContext
            )

            val pickerData = pickerRepository.folders.find {
                if (!continuationScope.isActive) {
                    // Because find is inline, this return leaves preload itself, so a cancelled
                    // search emits nothing.
                    return
                }
                TextUtils.equals(it.name, "/Recent")
            }
            val index: Int = if (pickerData != null) {
                pickerRepository.folders.indexOf(pickerData)
            } else {
                -1
            }

            // A missing Recent folder is left unchanged.
            if (index >= 0) {

                if (!continuationScope.isActive) {
                    return
                }

                pickerRepository.folders.removeAt(index)

                if (!continuationScope.isActive) {
                    return
                }

                // Entries are not filtered, so every stored path appears in Recent whether or not
                // its file still exists.
                val recentImageList: MutableList<MediaInfo> =
                    MediaDatabase.pickerFaceDao.getAll()
                        .map { media ->
                            PhotoUtils.toMediaItem(media)
                        }
                        .toMutableList()

                pickerRepository.folders.add(index, PickerData("/Recent", recentImageList))
            }

            pickerRepository.requests.emit(pickerRepository.folders)

    }
}
