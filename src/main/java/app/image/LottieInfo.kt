package app.image

/** One row of the tips list: its config code, texts, the preview drawables' ids and where the app comes from. */
class LottieInfo(
    val code: String,
    val description: String,
    val title: String,
    val groupId: Int,
    val subGroupId: Int,
    val name: String,
    val itemDescription: String,
    val packageUrl: String?,
    val type2: String,
    val priority: Int,
)
