package unnamed

/**
 * A navigation bar look: its colour, and whether its buttons are drawn dark for a light colour.
 */
data class NavBarStyle @JvmOverloads constructor(@JvmField val color: Int, @JvmField val lightIcons: Boolean = false) {
    companion object {
        @JvmStatic
        fun withColor(style: NavBarStyle, color: Int): NavBarStyle = style.copy(color = color)

        @JvmStatic
        fun copyWithColor(style: NavBarStyle, color: Int): NavBarStyle = withColor(style, color)
    }
}
