package app.image

import android.graphics.Rect
import android.graphics.RectF
import app.face.FacePoints
import shape.ShapeModel

/**
 * One detected face: its box in pixels and normalised, the square crop around it, five key points
 * (eyes, nose, mouth corners) and the detector's score.
 */
class FaceDetectResult : Cloneable {
    var shape: ShapeModel? = null
    var keyPoints: FloatArray? = null
    var normalizedRect = RectF()
    val cropRect = Rect()

    /** The square crop around the face (cropRect), under the name the editor reads it. */
    val maxFaceRect: Rect get() = cropRect
    var faceRect = RectF()
    var score = 0f
    var imageWidth = 0f
    var imageHeight = 0f

    private var points: FacePoints? = null

    /** The face's 137 landmarks, normalised (from [shape]); the makeup masks are drawn from them. */
    var facePoints: FacePoints
        get() = points ?: FacePoints(shape?.getLandmarks()?.copyOf() ?: FloatArray(274)).also { points = it }
        set(value) {
            points = value
        }

    fun getLandmarks(): FloatArray = facePoints.points

    /** A copy whose points can change apart from this one's. */
    public override fun clone(): FaceDetectResult {
        val copy = super.clone() as FaceDetectResult
        copy.points = FacePoints(facePoints.points.copyOf())
        copy.normalizedRect = RectF(normalizedRect)
        copy.faceRect = RectF(faceRect)
        return copy
    }
}
