package app.warp

/** Face-shape warping helpers. */
object WarpMath {
    /** How far a point moves from [from] toward [to]: the distance times [scale] times the edit [amount]. */
    @JvmStatic
    fun offset(from: Float, to: Float, scale: Float, amount: Float): Float = (to - from) * scale * amount
}
