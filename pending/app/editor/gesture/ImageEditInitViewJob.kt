package app.editor.gesture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import faceapp.photoeditor.face.activity.ImageEditActivity

internal class ImageEditInitViewJob(private val activity: ImageEditActivity) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ImageEditCollectLauncher(activity).launch(this)
        }
    }

}
