package app.editor.gesture

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.bitmap.ViewUtils
import app.lookup.SettingsStore
import app.media.Logger
import app.media.MediaInfo
import app.picker.PickerData
import app.support.AppHelper
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import kotlinx.coroutines.launch

class InitDataCollector(private val activity: ChoosePhotoActivity) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.vm.folderListFlow.collect { folders ->
                    val mPickerData: ArrayList<PickerData> = ArrayList(folders)
                    Logger.log(activity.getTAG(), AppHelper.decodeString("", ""))

                    if (mPickerData.isNotEmpty()) {
                        activity.binding.mediaFoldersView.let {
                            val currentSelected = it.currentFolder
                            it.updateFolders(currentSelected?.name, mPickerData)
                            it.setOnMediaClassifyItemChanged(activity)
                        }
                        var pickerSelected: PickerData? = mPickerData[0]

                        var lastFolder = SettingsStore.getStringOf(
                            SettingsStore,
                            SettingsStore.Keys.lastFolderKey.value
                        )
                        activity.binding.mediaFoldersView.let {
                            it.updateFolders(lastFolder, mPickerData)
                            it.setOnMediaClassifyItemChanged(activity)
                        }

                        when {
                            AppHelper.decodeString("", "").equals(
                                lastFolder,
                                true
                            ) -> {
                                pickerSelected = activity.binding.mediaFoldersView.recentData
                                activity.selectFolderView(activity.binding.folderRecent)
                                activity.galleryAdapter.isRecentSelected = true
                            }

                            AppHelper.decodeString("", "").equals(
                                lastFolder,
                                true
                            ) -> {
                                pickerSelected = activity.binding.mediaFoldersView.portraitData
                                Logger.log(activity.getTAG(), "pickerSelected size: ${pickerSelected?.imageCount}, name: ${pickerSelected?.name}")
                                activity.selectFolderView(activity.binding.folderPortrait)
                                activity.galleryAdapter.isRecentSelected = false
                            }
                            else -> {
                                if (lastFolder.equals(
                                        AppHelper.decodeString("", ""),
                                        true
                                    )
                                ) {
                                    activity.binding.mediaFoldersView.let {
                                        it.currentFolder = it.adapter?.getItem(0)
                                    }
                                    lastFolder = AppHelper.decodeString("", "")
                                }

                                for (folder in mPickerData) {
                                    try {
                                        if (TextUtils.equals(lastFolder, folder.name)) {
                                            pickerSelected = folder
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                activity.galleryAdapter.isRecentSelected = false

                                // Default is selected folderChoose
                                if (!activity.binding.btnChooseFolder.isSelected) {
                                    activity.selectFolderView(activity.binding.btnChooseFolder)
                                    activity.setFolderName(pickerSelected?.name)
                                }
                            }
                        }

                        pickerSelected?.let {
                            activity.showFolder(it.name, it.images)
                        }
                    }
                }
            }

            launch {
                activity.vm.portraitFlagFlow.collect {
                    activity.hasFace = it

                    ViewUtils.setVisibleOrGone(
                        activity.binding.llNoFace,
                        activity.binding.folderPortrait.isSelected && activity.hasFace
                    )
                }
            }

            launch {
                activity.vm.mediaItemFlow.collect { mediaInfo ->
                    val allData = activity.binding.mediaFoldersView.allData
                    val currentSelectedItems = activity.selectedItems

                    if (allData?.images?.contains(mediaInfo) == false) {
                        currentSelectedItems.remove(mediaInfo)
                        activity.binding.mediaFoldersView.portraitData?.let {
                            it.images?.remove(mediaInfo)
                        }
                        if (activity.binding.folderPortrait.isSelected) {
                            activity.galleryAdapter.removeItem(mediaInfo)
                        }
                        return@collect
                    }

                    if (!currentSelectedItems.contains(mediaInfo)) {
                        // Insert mediaInfo to current Selected Items
                        // before the first older item that is not a bundled asset
                        var index = -1
                        for ((i, item) in currentSelectedItems.withIndex()) {
                            if (item.dateAdded >= mediaInfo.dateAdded || item.name.startsWith(
                                    "file:///android_asset/"
                                )
                            ) {
                                continue
                            }
                            index = i
                            break
                        }

                        if (index < 0) {
                            index = currentSelectedItems.size
                        }
                        currentSelectedItems.add(index, mediaInfo)
                        activity.binding.mediaFoldersView.portraitData?.images = currentSelectedItems
                    }

                    if (activity.binding.folderPortrait.isSelected) {
                        ViewUtils.setVisibleOrGone(activity.binding.llNoFace, false)
                        var index = -1
                        for ((i, item) in activity.galleryAdapter.items.withIndex()) {
                            if ((item as MediaInfo).dateAdded >= mediaInfo.dateAdded || (item as MediaInfo).name.startsWith(
                                    "file:///android_asset/"
                                )
                            ) {
                                continue
                            }
                            index = i
                            break
                        }

                        if (index < 0) {
                            index = activity.galleryAdapter.items.size
                        }

                        activity.galleryAdapter.add(index, mediaInfo)
                    }
                }
            }
        }
    }
}
