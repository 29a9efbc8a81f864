package app.image

/** One setting of the adjust tool: its key, name, icon and the value the ruler gave it (-1..1). */
class AdjustItem(val key: String, val nameRes: Int, val iconRes: Int) {
    var value = 0f
}
