package a.bd.jniutils

import androidx.annotation.Keep

/** Filled in place by the native deformation: the face points after the move. */
@Keep
class FaceDeformationOutput {
    var points: FloatArray? = null
}
