package app.imageedit

import app.analytics.PageType
import app.support.AppHelper

/**
 * Names of the editor's tool modes (for analytics and cache keys), and the text swap that the
 * style lists apply to their names and icon addresses.
 */
object EditTextUtils {
    @JvmField
    val newText: String = AppHelper.decodeString("", "")

    @JvmField
    val oldText: String = AppHelper.decodeString("", "")

    @JvmStatic
    fun keyForCode(code: Int): String = when (code) {
        0 -> "Beauty"
        1 -> "Age"
        3, 5, 24 -> "Hair"
        4 -> "Cut"
        6 -> "Sticker"
        7 -> "Gender"
        9 -> "Beards"
        10 -> "Glasses"
        11 -> "Texture"
        12 -> "Makeup"
        13 -> "Curve"
        14 -> "Adjust"
        15 -> "Style"
        16 -> "Looks"
        18 -> "Remove"
        19 -> "Paint"
        20 -> "Wrinkle"
        21 -> "Eyebags"
        22 -> "DarkCircle"
        23 -> "Body"
        33 -> "Impression"
        else -> "Edit$code"
    }

    /** The name the editor's entry (tool mode) is reported under. */
    @JvmStatic
    fun entryName(code: Int): String = keyForCode(code)

    /** The analytics event a saved edit of the mode is reported under. */
    @JvmStatic
    fun actionForCode(code: Int): PageType = when (code) {
        12, 19 -> PageType.MakeupSave
        11, 13, 14, 16 -> PageType.FilterSave
        20 -> PageType.Wrinkle
        21, 22 -> PageType.Eyebags
        23 -> PageType.Body
        else -> PageType.FaceSave
    }

    /** With [enabled], the text's [newText] becomes [oldText]. */
    @JvmStatic
    fun replaceTextIf(text: String, enabled: Boolean, ignoreCase: Boolean): String =
        if (enabled && newText.isNotEmpty()) text.replace(newText, oldText, ignoreCase) else text
}
