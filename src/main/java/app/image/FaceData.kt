package app.image

import android.graphics.Rect

/** One face's box and its raw landmarks in pixels. */
class FaceData {
    var rectCrop: Rect? = null
    var faceRawData: FloatArray? = null
    var isTextureCoordinate = false
}
