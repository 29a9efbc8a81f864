package image

import app.image.FaceData
import app.image.FaceDetectResult

/**
 * The faces found in one image. status: 0 found, 1 no face, 3 failure. landmarks holds every
 * face's 137 points as x, y pixels, face i from i * 274.
 */
class FaceResult {
    var status = 0
    var landmarks: FloatArray? = null
    var faceList: List<FaceData>? = null
    var faceInfos: Array<FaceDetectResult> = emptyArray()

    /** Every face's detection, as the makeup page reads it. */
    val faces: Array<FaceDetectResult> get() = faceInfos
}
