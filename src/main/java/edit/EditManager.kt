package edit

import android.content.Context
import android.graphics.Bitmap
import app.landmark.FaceModelProcess

/** Finds the faces of a photo (with the face library) before it is edited. */
class EditManager private constructor(private val faces: FaceModelProcess) {
    suspend fun process(bitmap: Bitmap) = faces.detectFaceData(bitmap)

    object SaveParams {
        @JvmStatic
        fun create(context: Context) = EditManager(FaceModelProcess(context))
    }
}
