package app.matrix

/** A zoom of the GL photo view: its scale, its offset and how long moving to it takes. */
class MatrixState(var scale: Float = 1f, var x: Float = 0f, var y: Float = 0f, var duration: Long = 300L) {
    constructor(scale: Float, x: Float, y: Float, duration: Int) : this(scale, x, y, duration.toLong())
}
