package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

/**
 * An implementation of [EnumEntries] interface, backed by and requiring the array of entries.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        // Bounds are checked first, then identity of the entry at the element's ordinal
        if (element.ordinal !in entries.indices) return false
        // Identity check. An element whose ordinal is in range is still rejected unless it is that
        // exact entry.
        return entries[element.ordinal] === element
    }

    override fun get(index: Int): T {
        // An out-of-range index throws with both values, for example "index: 5, size: 3".
        return entries.getOrElse(index) { throw IndexOutOfBoundsException("index: $index, size: ${entries.size}") }
    }

    override fun indexOf(element: T): Int {
        val index = element.ordinal
        return if (index in entries.indices && entries[index] === element) index else -1
    }

    override fun lastIndexOf(element: T): Int {
        // Ordinals are unique, so an entry appears at most once and its last index equals its
        // first.
        return indexOf(element)
    }

}
