package app.picker

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import app.lookup.AppEnv
import app.lookup.SettingsStore
import app.lookup.SettingsStore.Keys
import app.media.MediaInfo
import app.support.AppHelper
import java.io.File

class MediaFolderLoader {
    val label = AppHelper.decodeString("", "")

    fun loadFolders(context: Context): ArrayList<PickerData> {
        val folders = ArrayList<PickerData>()
        val allImages = ArrayList<MediaInfo>()
        val recents = ArrayList<MediaInfo>()
        val unknownImages = ArrayList<MediaInfo>()
        if (Thread.interrupted()) {
            return folders
        }
        val saveTempImage = SettingsStore.getBooleanOf(Keys.saveTempImage)
        val ignoredList = ArrayList(AppEnv.folderNames)

        val ignoredPictures = ""

        if (!TextUtils.isEmpty(ignoredPictures)) {
            if (ignoredPictures.contains(AppHelper.decodeString("", ""), false)) {
                for (filter in ignoredPictures.split(AppHelper.decodeString("", "")).toTypedArray()) {
                    if (!ignoredList.contains(filter.trim { it <= ' ' })) {
                        ignoredList.add(filter.trim { it <= ' ' })
                    }
                }
            } else {
                ignoredList.add(ignoredPictures.trim { it <= ' ' })
            }
        }
        val contentResolver = context.contentResolver
        // the hidden query strings are lost (decode("", "")): MediaStore's own names stand for them
        val filter = MediaStore.Images.Media.SIZE + " > ?"
        val arg: Array<String?> = arrayOf("0")
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val imgFrags = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE
        )
        var cursor: Cursor? = null

        try {
            cursor = contentResolver.query(uri, imgFrags, filter, arg, MediaStore.Images.Media.DATE_MODIFIED + " DESC")
            if (cursor != null) {
                val count = cursor.count
                val pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                val nameIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val dateModified =
                        cursor.getLong(dateIndex)
                    val folderName = cursor.getString(nameIndex)
                    val id = cursor.getLong(idIndex)
                    val contentUri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

                    val path = cursor.getString(pathIndex)
                    if (path != null) {
                        if (ignoredList.contains(folderName)) {
                            continue
                        }

                        val imageFile = File(path)
                        val parentFile = imageFile.parent
                            ?: continue

                        if (count <= 1000 && !imageFile.exists()) {
                            continue
                        }
                        val imageEntry =
                            MediaInfo(contentUri, imageFile.name, 0)
                        imageEntry.path = path
                        imageEntry.dateModified = dateModified
                        imageEntry.caption = imageFile.parent
                        var existingFolder: PickerData? = null
                        for (folder in folders) {
                            if (folder.name == parentFile) {
                                existingFolder = folder
                                break
                            }
                        }
                        if (existingFolder == null) {
                            val imgs = ArrayList<MediaInfo>()
                            imgs.add(imageEntry)
                            existingFolder = PickerData(parentFile, imgs)
                            folders.add(existingFolder)
                        } else {
                            existingFolder.images.add(imageEntry)
                        }
                        allImages.add(imageEntry)
                    }
                }

                if (folders.size > 1) {
                    folders.sortWith(FolderNameComparator())
                }
                val recentFolderName = "Recent"
                folders.add(0, PickerData(recentFolderName, recents))
                val otherFolderName = "Other"
                folders.add(0, PickerData(otherFolderName, unknownImages))
                val allFolderName = "All"
                folders.add(0, PickerData(allFolderName, allImages))
                if (saveTempImage) {
                    val tempFolderName = "Temp"
                    folders.add(2, PickerData(tempFolderName, ArrayList()))
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            val folderName = AppHelper.decodeString("", "")
            val folder = PickerData(folderName, allImages)
            folders.add(0, folder)
        } finally {
            cursor?.close()
        }
        return folders
    }

    companion object {
        @JvmField
        val sources = arrayListOf(
            MediaInfo(
                Uri.parse(AppHelper.decodeString("", "")),
                AppHelper.decodeString("", ""),
                1
            ),
            MediaInfo(
                Uri.parse(AppHelper.decodeString("", "")),
                AppHelper.decodeString("", ""),
                1
            ),
            MediaInfo(
                Uri.parse(AppHelper.decodeString("", "")),
                AppHelper.decodeString("", ""),
                1
            ),
        )
    }
}
