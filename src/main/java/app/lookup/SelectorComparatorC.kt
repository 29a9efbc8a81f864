/*
 * Whatever kind is given, compare returns selector(a, b) unchanged. The lambda receives raw list
 * elements, so a casting lambda like the AI looks loader's throws ClassCastException if the list
 * holds another type.
 */
package app.lookup

import app.store.neural.LottieDownloadManager
import java.util.Comparator

/** Comparator that delegates to [selector]; [kind] picks the branch. Used by AiLooksLoadContinuation. */
class SelectorComparatorC(
    private val selector: (Any?, Any?) -> Int,
    private val kind: Int
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        3 -> {
            val store = LottieDownloadManager.ResourceStore
            selector(a, b)
        }
        2 -> selector(a, b)
        1 -> selector(a, b)
        0 -> selector(a, b)
        else -> {
            val store = LottieDownloadManager.ResourceStore
            selector(a, b)
        }
    }
}
