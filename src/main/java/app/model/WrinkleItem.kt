package app.model

/**
 * One tool cell of a classify or wrinkle list: its id, the icons for the normal and the other
 * style, its name and the event name logged when it is picked; showDot marks it as new.
 */
data class WrinkleItem(
    val id: Int,
    val normalIcon: Int,
    val altIcon: Int,
    val nameRes: Int,
    val eventName: String,
) {
    var showDot = false
    /** The wrinkle page shows this part as applied. */
    var applied = false
}
