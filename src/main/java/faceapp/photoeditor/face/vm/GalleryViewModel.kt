package faceapp.photoeditor.face.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.LocalizedConfigItem
import app.config.TextConfigItem
import app.face.coroutines.loadHomeData
import app.media.MediaInfo
import app.picker.MediaFolderLoader
import app.picker.PickerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The gallery: the device's photo folders (from the media store), the photos used lately, and what the app may
 * read of the device's photos.
 */
class GalleryViewModel(application: Application) : BaseViewModel(application) {
    val folderListFlow = MutableStateFlow<List<PickerData>>(emptyList())

    /** No photo has been used lately, so the portrait tab has nothing to show. */
    val portraitFlagFlow = MutableStateFlow(true)

    /** Photos used lately, one at a time. */
    val mediaItemFlow = MutableSharedFlow<MediaInfo>(extraBufferCapacity = 8)

    /** Full access, access to some photos only, and whether the permission may still be asked for. */
    val permissionState = MutableStateFlow(Triple(false, false, true))

    /** Home page: the "more" entries of the store's config. */
    val trendingFlow = MutableStateFlow<List<TextConfigItem>>(emptyList())

    /** Home page: the top banners of the store's config. */
    val promoFlow = MutableStateFlow<List<LocalizedConfigItem>>(emptyList())

    fun loadHomeData() {
        viewModelScope.launch { loadHomeData(this@GalleryViewModel) }
    }

    fun loadImages() {
        viewModelScope.launch(Dispatchers.IO) {
            folderListFlow.value = MediaFolderLoader().loadFolders(getApplication<Application>())
        }
    }

    fun refresh() = loadImages()

    /** A photo just taken: it is in the media store now, so the folders are read again. */
    fun addMedia(item: MediaInfo) = refresh()

    fun onPhotoUsed(item: MediaInfo) {
        portraitFlagFlow.value = false
        mediaItemFlow.tryEmit(item)
    }

    fun setPermissionState(full: Boolean, partial: Boolean, canRequest: Boolean) {
        permissionState.value = Triple(full, partial, canRequest)
    }
}
