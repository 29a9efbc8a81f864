package app.editor.gesture

import android.net.Uri
import app.bitmap.FileShareUtils
import app.media.MediaInfo
import app.media.MediaScanUtils
import app.media.UriHelper
import app.support.AppHelper
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.vm.GalleryViewModel
import java.io.File
import kotlin.jvm.internal.Ref

class TakePhotoUriHandler(
    private val fileRef: Ref.ObjectRef<File>,
    private val uriRef: Ref.ObjectRef<Uri>,
    private val itemRef: Ref.ObjectRef<MediaInfo>,
    private val activity: ChoosePhotoActivity,
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        val file = fileRef.element
        if (file != null) {
            val uriRef1 = uriRef
            if (uriRef1.element != null) {
                val filePath = file.absolutePath
                uriRef1.element = UriHelper.pathToUri(filePath)
                val uri = FileShareUtils.parseMediaInfo(uriRef1.element!!)
                itemRef.element =  uri
                uri.flags = 1
                MediaScanUtils.scanFileFromUri(
                    FileShareUtils.appContext,
                    uriRef1.element,
                    uri.name
                )

                if (activity.getEntrance() == AppHelper.decodeString("", "")) {
                    val mediaInfo = itemRef.element
                    if (mediaInfo == null) {
                        activity.onNoPhoto()
                    } else {
                        activity.onPhotoPicked(mediaInfo)
                    }
                } else {
                    activity.showImageEditActivity(
                        itemRef.element,
                        "",
                        (activity.editTypeLazy.value as Number).toInt()
                    )
                }
                val mediaInfo2 = itemRef.element
                if (mediaInfo2 != null) {
                    (activity.vm as GalleryViewModel).addMedia(mediaInfo2)
                }
            }
        }
    }
}
