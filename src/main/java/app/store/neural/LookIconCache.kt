package app.store.neural

/** Download state of each makeup item's files, by item key: absent = not started, -1 = failed, else percent done. */
object LookIconCache {
    @JvmField
    val statusByKey = HashMap<String?, Int>()
}
