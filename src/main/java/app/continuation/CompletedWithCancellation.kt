/*
 * Pairs a result with a callback to run on cancellation, and compares and hashes by both fields.
 */
package app.continuation

public class CompletedWithCancellation(
    @JvmField public val onCancellation: (cause: Throwable) -> Unit,
    @JvmField public val result: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompletedWithCancellation) return false

        if (result != other.result) return false
        // Callbacks compare with their own equals, which for ordinary lambdas is identity, so
        // wrappers with separately created callbacks are unequal.
        if (onCancellation != other.onCancellation) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result hashes to 0, consistent with equals treating two null results as equal.
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + onCancellation.hashCode()
        return result1
    }

    override fun toString(): String = "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
}
