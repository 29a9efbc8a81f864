package app.imageedit

/**
 * One body tool of the body page's lists: the auto list's items carry a name, icon and event; the
 * manual list's also the body part they reshape and their slider range (centred when [hasTag]).
 */
class EditItem(
    val iconRes: Int,
    val bodyPart: Int,
    val minValue: Int,
    val name: String,
    val eventName: String,
    val hasTag: Boolean
) {
    constructor(name: String, iconRes: Int, eventName: String) : this(iconRes, 0, -100, name, eventName, true)

    val maxValue: Int get() = minValue + if (hasTag) 2 * -minValue else 100
    val rangeStart: Int get() = minValue
    val rangeEnd: Int get() = maxValue
    val seekbarTag: Boolean get() = hasTag
    var enabled = true
    var currentValue = bodyPart
}
