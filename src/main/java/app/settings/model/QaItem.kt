package app.settings.model

/**
 * One question of the FAQ: string ids of the question and up to three answer paragraphs, drawable ids of the
 * pictures under them (0 = none). A second picture of the first answer, where there is no second paragraph,
 * stands in the second paragraph's picture slot.
 */
class QaItem(
    val title: Int,
    val text1: Int,
    val icon1: Int,
    val text2: Int,
    val icon2: Int,
    val text3: Int,
    val icon3: Int,
    val icon2Extra: Int,
    val icon3Extra: Int,
) {
    val tintedIcon1: Int get() = if (text2 == 0) icon2 else 0
}
