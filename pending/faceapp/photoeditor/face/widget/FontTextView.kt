package faceapp.photoeditor.face.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import common.FontUtils

import res.Styleables

class FontTextView(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, set, defStyle) {
    var fontName = ""

    init {
        if (set != null) {
            context.obtainStyledAttributes(set, Styleables.fontTextView).run {
                try {
                    fontName = getString(3) ?: u0.a_2.m("", "")
                    val fontStyle = getInt(2, 0)
                    when (fontStyle) {
                        1 -> fontName = u0.a_2.m("", "")
                        2 -> fontName = u0.a_2.m("", "")
                        3 -> fontName = u0.a_2.m("", "")
                    }
                } finally {
                    recycle()
                }
            }
        }
        typeface = FontUtils.getTypeface(context, fontName)
        includeFontPadding = false
    }

}
