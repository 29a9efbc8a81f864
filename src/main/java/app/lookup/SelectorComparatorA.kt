/*
 * Comparator whose every branch, including any unlisted kind, returns selector(a, b), so sorting
 * with it orders elements exactly as the supplied lambda does, whatever kind is passed.
 */
package app.lookup

import app.filter.FilterCatalog
import app.store.neural.LottieDownloadManager
import java.util.Comparator

/** Comparator that delegates to [selector]; [kind] picks the branch. */
class SelectorComparatorA(
    private val selector: (Any?, Any?) -> Int,
    private val kind: Int
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        2 -> {
            val store = LottieDownloadManager.ResourceStore
            selector(a, b)
        }
        1 -> selector(a, b)
        0 -> selector(a, b)
        else -> {
            val keys = FilterCatalog.firstKeys
            selector(a, b)
        }
    }
}
