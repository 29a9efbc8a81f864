package shape

/** The landmarks of one face, normalised to the image (x by width, y by height). */
class ShapeModel {
    private var points: FloatArray? = null

    fun setLandmarks(points: FloatArray) {
        this.points = points
    }

    fun getLandmarks(): FloatArray? = points
}
