package session

import android.graphics.Bitmap
import image.FaceResult

/** The photo that an AI screen works on, with the faces found in it, handed from the screen that opened it. */
object ImageSession {
    @JvmField
    var bitmap: Bitmap? = null

    @JvmField
    var faceData: FaceResult? = null
}
