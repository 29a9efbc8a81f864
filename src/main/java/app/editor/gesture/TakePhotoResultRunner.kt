package app.editor.gesture

import android.net.Uri
import app.bitmap.FileShareUtils
import app.bitmap.PhotoFileHelper
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class TakePhotoResultRunner(
    private val fileRef: Ref.ObjectRef<File>,
    private val activity: ChoosePhotoActivity,
    private val uriRef: Ref.ObjectRef<Uri>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val photoUri = uriRef.element
            fileRef.element = PhotoFileHelper.createCameraDstFile(activity, photoUri)
        } catch (e: Exception) {
            e.printStackTrace()
            FileShareUtils.recordError(e)
        }
    }
}
