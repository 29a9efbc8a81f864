package avatarmodel

/** An avatar style: its id, its server style name, its kind (3: pro only) and whether it needs pro. */
class AvatarItem(val id: String, val style: String, val type: Int, val isPro: Boolean)

/** A tab of avatar styles. */
class AvatarTab(val name: String, val items: List<AvatarItem>)

/** The styles the avatar editor offers, by tab. */
object AvatarStyles {
    val tabs: List<AvatarTab> = listOf(
        AvatarTab("cartoon", listOf(AvatarItem("cartoon_1", "cartoon", 0, false), AvatarItem("cartoon_2", "comic", 3, true))),
        AvatarTab("sketch", listOf(AvatarItem("sketch_1", "sketch", 0, false), AvatarItem("sketch_2", "ink", 3, true))),
        AvatarTab("pop", listOf(AvatarItem("pop_1", "pop", 0, false), AvatarItem("pop_2", "neon", 3, true))),
    )
}
