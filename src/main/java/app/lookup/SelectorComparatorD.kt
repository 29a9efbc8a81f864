package app.lookup

import app.store.neural.LottieDownloadManager
import java.util.Comparator

/** Comparator that delegates to [selector]; [kind] picks the branch. Used by ClassifyListLoadContinuation. */
class SelectorComparatorD(
    private val selector: (Any?, Any?) -> Int,
    private val kind: Int
) : Comparator<Any?> {

    /**
     * Both explicit branches and else return selector(a, b); kind 0 from
     * ClassifyListLoadContinuation gives the plain branch.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> selector(a, b)
        0 -> selector(a, b)
        else -> {
            val store = LottieDownloadManager.ResourceStore
            selector(a, b)
        }
    }
}
