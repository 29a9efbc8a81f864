package app.brush

import android.content.Context
import android.graphics.Paint
import app.bitmap.AppUtils

class ContextStrokePaintFactory(private val context: Context) : () -> Any {
    override fun invoke(): Any {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = -1
            strokeWidth = AppUtils.getDensity(context) * 2.0f
            style = Paint.Style.STROKE
        }
    }
}
