package app.ruler

import android.graphics.Paint
import android.text.TextPaint

internal object CenteredTextPaintProvider : Function0<TextPaint> {
        override fun invoke(): TextPaint {
            return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.CENTER
            }
        }
    }
