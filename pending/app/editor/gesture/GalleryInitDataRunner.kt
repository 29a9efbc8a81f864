package app.editor.gesture

import android.text.TextUtils
import app.media.Logger
import app.media.UriHelper
import app.support.AppHelper
import faceapp.photoeditor.face.activity.GalleryActivity
import faceapp.photoeditor.face.databinding.ActivityGalleryBinding
import faceapp.photoeditor.face.vm.GalleryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GalleryInitDataRunner(
    private val activity: GalleryActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            val vm = activity.vm as GalleryViewModel
            val data = vm.galleryData
            data.collectLatest { galleryList ->
                Logger.log(activity.tag, "galleryData.collect " + galleryList.size)
                val listCopy = ArrayList(galleryList)
                if (listCopy.isEmpty()) {
                    Logger.log(activity.tag, AppHelper.decodeString("", ""))
                    return@collectLatest
                }
                val mediaFoldersView = (activity.vb as ActivityGalleryBinding).mediaFoldersView
                mediaFoldersView.setFolders(mediaFoldersView.selectedFolder?.name, listCopy)
                val binding = activity.vb as ActivityGalleryBinding
                binding.mediaFoldersView.setOnMediaClassifyItemChanged(activity)

                var targetFolder = listCopy[0]
                if (activity.isFolderLoaded) {
                    val binding = activity.vb as ActivityGalleryBinding
                    val folderName = binding.photoFolder.text
                    for (folder in listCopy) {
                        if (TextUtils.equals(folderName, UriHelper.displayName(folder.name))) {
                            targetFolder = folder
                        }
                    }
                    activity.showImages(targetFolder.images)
                } else {
                    val binding = activity.vb as ActivityGalleryBinding
                    binding.btnChooseFolder.isSelected = true
                    activity.isFolderLoaded = true
                    val folderName = activity.getString(2131755618)
                    activity.setFolderTitle(folderName)
                    activity.showImages(targetFolder.images)
                }
            }
        }
    }
}
