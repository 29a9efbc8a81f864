package app.lookup

import app.store.neural.LottieDownloadManager
import java.util.Comparator

/** Comparator that delegates to [selector]; [kind] picks the branch. Used by HomePromoListLoadContinuation. */
class SelectorComparatorF(
    private val selector: (Any?, Any?) -> Int,
    private val kind: Int
) : Comparator<Any?> {

    /**
     * Every branch returns selector(a, b); kind 0 from HomePromoListLoadContinuation takes the
     * plain branch.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> {
            val store = LottieDownloadManager.ResourceStore
            selector(a, b)
        }
        0 -> selector(a, b)
        else -> selector(a, b)
    }
}
