package app.editor.gesture

import faceapp.photoeditor.face.activity.ImageEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageEditCollectLauncher(private val activity: ImageEditActivity) {

    fun launch(scope: CoroutineScope) {
        scope.launch { PhotoLoadCollector(activity).run() }
    }

}
