package app.math

import app.flow.AssetReader
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange

open class MathUtils {
    companion object {

        @JvmStatic
        fun max(a: Float, b: Float): Float = if (a >= b) a else b

        @JvmStatic
        fun coerceAtMost(value: Float, maximum: Float): Float =
            if (value > maximum) maximum else value

        @JvmStatic
        fun coerceIn(value: Int, minimum: Int, maximum: Int): Int {
            require(
                minimum <= maximum
            ) { "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum." }
            return when {
                value < minimum -> minimum
                value > maximum -> maximum
                else -> value
            }
        }

        @JvmStatic
        fun step(range: IntRange, step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            return IntProgression.fromClosedRange(range.start, range.endInclusive, if (range.step > 0) step else -step)
        }

        @JvmStatic
        fun until(from: Int, to: Int): IntRange {
            return if (to <= Int.MIN_VALUE) IntRange.EMPTY else from .. to - 1
        }
    }
}
