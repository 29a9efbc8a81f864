/*
 * Holds one reason's text and its mutable selection flag.
 */
package app.ui.gallery

data class ReasonType(
    val content: String,
    var selected: Boolean = false
)
