package app.geometry

/** Landmark points by index, each as an x, y pair (normalised to the picture). */
interface PointSource {
    fun getPoint(index: Int): FloatArray
}
