/*
 * Text view that picks a typeface by font name, taken from XML attributes, and applies it through
 * FontUtils at construction.
 */
package faceapp.photoeditor.face.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import common.FontUtils

import app.support.AppHelper
import faceapp.photoeditor.face.R

class FontTextView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, set, defStyle) {
    /**
     * Keeps its initial value when no attribute set is given.
     */
    var fontName = ""

    init {
        if (set != null) {
            context.obtainStyledAttributes(set, R.styleable.FontTextView).run {
                try {
                    fontName = getString(R.styleable.FontTextView_ftvFontName) ?: AppHelper.decodeString("", "")
                    val fontStyle = getInt(R.styleable.FontTextView_ftvFontStyle, 0)
                    // A style of 1, 2 or 3 replaces the name read from the font name attribute;
                    // any other value keeps that name.
                    when (fontStyle) {
                        1 -> fontName = AppHelper.decodeString("", "")
                        2 -> fontName = AppHelper.decodeString("", "")
                        3 -> fontName = AppHelper.decodeString("", "")
                    }
                } finally {
                    recycle()
                }
            }
        }
        typeface = FontUtils.getTypeface(context, fontName)
        // Drops the extra font padding above and below the text.
        includeFontPadding = false
    }

}
