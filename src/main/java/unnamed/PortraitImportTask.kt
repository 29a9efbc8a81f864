package unnamed

import android.content.Intent
import android.os.Bundle
import app.media.MediaInfo
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A photo picked for the portrait styles: the photo goes, with the style the user chose before the picker, to
 * the portrait face choice; the picker takes touches again.
 */
class PortraitImportTask(
    private val activity: ChoosePhotoActivity,
    private val item: MediaInfo,
    private val isAgeChild: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val intent = Intent(activity, PortraitSelectFaceActivity::class.java)
            (activity.launchArgs.value as Bundle?)?.let { intent.putExtras(it) }
            intent.putExtra(PropertyKeys.decode("", ""), item)
            activity.startActivity(intent)
            activity.processing = false
        }
    }
}
