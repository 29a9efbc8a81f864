package unnamed

import android.util.SparseArray
import androidx.lifecycle.Observer
import app.image.AppContainer
import app.portrait.listeners.CoroutineUtils
import app.tasks3.ToneCurveUploadTask
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectListener

/**
 * Shows the faces found in the photo on the face choice: with none the screen says so and closes;
 * with faces the photo is shown with their outlines, and a tap on one goes on with it.
 */
class StateHandler(private val activity: PortraitSelectFaceActivity, private val type: Byte) : Observer<AppContainer> {
    override fun onChanged(value: AppContainer) {
        ToneCurveUploadTask(activity, 20).run()
        val bitmap = CoroutineUtils.bitmap
        if (value.faces.isEmpty() || bitmap == null) {
            ToastHelper.show(3000, activity.getString(faceapp.photoeditor.face.R.string.face_not_found))
            activity.finish()
            return
        }
        val binding = activity.vb
        binding.selectImageDisplay.setBitmap(bitmap)
        val infos = SparseArray<FaceInfo>()
        value.faces.forEachIndexed { i, face ->
            infos.put(i, FaceInfo().apply {
                face.rect.round(faceRect)
                imageWidth = bitmap.width
                imageHeight = bitmap.height
            })
        }
        binding.idOutline.faceInfos = infos
        binding.idOutline.setDisplayMatrix(binding.selectImageDisplay.imageMatrix)
        binding.idOutline.setOnTouchUpEvent(PortraitSelectListener(activity))
    }
}
