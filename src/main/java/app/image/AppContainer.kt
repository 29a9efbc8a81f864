package app.image

import android.graphics.RectF

/** The faces found in the photo that a portrait request is made from, in the photo's pixels. */
class AppContainer(val faces: Array<Face>) {
    class Face(val rect: RectF, val score: Float, val landmarks: FloatArray)
}
