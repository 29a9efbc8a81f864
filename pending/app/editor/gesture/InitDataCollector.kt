package app.editor.gesture

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.bitmap.ViewUtils
import app.lookup.SettingsStore
import app.media.Logger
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
                    Logger.log(activity.logTag, AppHelper.decodeString("", ""))

                    if (mPickerData.isNotEmpty()) {
                        activity.vb.mediaFoldersView.let {
                            val currentSelected = it.currentFolder
                            it.updateFolders(currentSelected?.name, mPickerData)
                            it.setOnMediaClassifyItemChanged(activity)
                        }
                        var pickerSelected: PickerData? = mPickerData[0]

                        var lastFolder = SettingsStore.getStringOf(
                            SettingsStore,
                            SettingsStore.Keys.lastFolderKey.value
                        )
                        activity.vb.mediaFoldersView.let {
                            it.updateFolders(lastFolder, mPickerData)
                            it.setOnMediaClassifyItemChanged(activity)
                        }

                        when {
                            AppHelper.decodeString("", "").equals(
                                lastFolder,
                                true
                            ) -> {
                                pickerSelected = activity.vb.mediaFoldersView.recentData
                                activity.selectFolderView(activity.vb.folderRecent)
                                activity.galleryAdapter.isRecentSelected = true
                            }

                            AppHelper.decodeString("", "").equals(
                                lastFolder,
                                true
                            ) -> {
                                pickerSelected = activity.vb.mediaFoldersView.portraitData
                                Logger.log(activity.logTag, "pickerSelected size: ${pickerSelected?.imageCount}, name: ${pickerSelected?.name}")
                                activity.selectFolderView(activity.vb.folderPortrait)
                                activity.galleryAdapter.isRecentSelected = false
                            }
                            else -> {
                                if (lastFolder.equals(
                                        AppHelper.decodeString("", ""),
                                        true
                                    )
                                ) {
                                    activity.vb.mediaFoldersView.let {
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
                                if (!activity.vb.btnChooseFolder.isSelected) {
                                    activity.selectFolderView(activity.vb.btnChooseFolder)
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
                        activity.vb.llNoFace,
                        activity.vb.folderPortrait.isSelected && activity.hasFace
                    )
                }
            }

            launch {
                activity.vm.mediaItemFlow.collect { mediaInfo ->
                    val allData = activity.vb.mediaFoldersView.allData
                    val currentSelectedItems = activity.selectedItems

                    if (allData?.images?.contains(mediaInfo) == false) {
                        currentSelectedItems.remove(mediaInfo)
                        activity.vb.mediaFoldersView.portraitData?.let {
                            it.images?.remove(mediaInfo)
                        }
                        if (activity.vb.folderPortrait.isSelected) {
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
                        activity.vb.mediaFoldersView.portraitData?.images = currentSelectedItems
                    }

                    if (activity.vb.folderPortrait.isSelected) {
                        ViewUtils.setVisibleOrGone(activity.vb.llNoFace, false)
                        var index = -1
                        for ((i, item) in activity.galleryAdapter.items.withIndex()) {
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
                            index = activity.galleryAdapter.items.size
                        }

                        activity.galleryAdapter.add(index, mediaInfo)
                    }
                }
            }
        }
    }
}
