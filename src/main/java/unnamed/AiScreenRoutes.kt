package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import app.landmark.FaceModelProcess
import app.media.MediaInfo
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import faceapp.photoeditor.face.activity.avatar.AvatarCropActivity
import faceapp.photoeditor.face.activity.baby.BabyEditActivity
import faceapp.photoeditor.face.activity.cutout.CutoutEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * How the picker hands its photos to the AI screens: the avatar crop (feature 28), the baby editor once both parents
 * are chosen (29), the cut-out (natural photo, 36). Each photo must show a face, as the face detector finds it; a
 * photo without one gets the picker's no-face dialog.
 */
object AiScreenRoutes {
    @JvmStatic
    fun openAvatarCrop(activity: ChoosePhotoActivity, item: MediaInfo?) {
        val path = item?.path ?: return
        withFaces(activity, listOf(path)) {
            activity.startActivity(Intent(activity, AvatarCropActivity::class.java)
                .putExtra(PropertyKeys.get("", ""), PhotoItem(path, item.uri)))
        }
    }

    @JvmStatic
    fun openBaby(activity: ChoosePhotoActivity, first: MediaInfo?, second: MediaInfo?) {
        val paths = listOfNotNull(first?.path, second?.path)
        if (paths.size < 2) return
        withFaces(activity, paths) {
            activity.startActivity(Intent(activity, BabyEditActivity::class.java)
                .putStringArrayListExtra(PropertyKeys.decode("", ""), ArrayList(paths)))
        }
    }

    @JvmStatic
    fun openCutout(activity: ChoosePhotoActivity, item: MediaInfo?) {
        val path = item?.path ?: return
        activity.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) } ?: return@launch
            SourceBitmapRepository.shared.bitmapHolder.bitmap = bitmap
            AppState.currentEditPath = path
            activity.startActivity(Intent(activity, CutoutEditActivity::class.java))
        }
    }

    /** Runs [open] when every photo shows a face; else the picker says there is none. */
    private fun withFaces(activity: ChoosePhotoActivity, paths: List<String>, open: () -> Unit) {
        activity.lifecycleScope.launch {
            val allFaces = withContext(Dispatchers.IO) {
                paths.all { path -> hasFace(activity, BitmapFactory.decodeFile(path)) }
            }
            if (allFaces) open() else activity.showNoFaceDialog()
        }
    }

    @JvmStatic
    suspend fun hasFace(activity: android.content.Context, bitmap: Bitmap?): Boolean =
        bitmap != null && FaceModelProcess(activity).detectFaceData(bitmap).status == 0
}
