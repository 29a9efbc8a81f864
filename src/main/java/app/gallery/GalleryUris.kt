package app.gallery

import android.net.Uri
import android.provider.MediaStore

/** Where the device's photos are listed. */
object GalleryUris {
    val imagesContentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
}
