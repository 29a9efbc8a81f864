package app.math

object MathHelper {
    /** [value] moved toward [from] by [factor] of their distance, then offset to [base]: (value - from) * factor + base. */
    @JvmStatic
    fun blend(value: Float, from: Float, factor: Float, base: Float): Float = (value - from) * factor + base
}
