package app.image

import android.graphics.Rect
import android.graphics.RectF
import shape.ShapeModel

/**
 * One detected face: its box in pixels and normalised, the square crop around it, five key points
 * (eyes, nose, mouth corners) and the detector's score.
 */
class FaceDetectResult {
    var shape: ShapeModel? = null
    var keyPoints: FloatArray? = null
    var normalizedRect: RectF? = null
    val cropRect = Rect()

    /** The square crop around the face (cropRect), under the name the editor reads it. */
    val maxFaceRect: Rect get() = cropRect
    var faceRect: RectF? = null
    var score = 0f
    var imageWidth = 0f
    var imageHeight = 0f
}
