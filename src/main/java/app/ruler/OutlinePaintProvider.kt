package app.ruler

import android.graphics.Paint

internal object OutlinePaintProvider : Function0<Paint> {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }
}
