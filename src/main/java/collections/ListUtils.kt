package collections

/** Sorts the list in place (stable: equal items keep their order). */
object ListUtils {
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
