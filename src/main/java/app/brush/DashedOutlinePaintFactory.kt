package app.brush

import android.graphics.DashPathEffect
import android.graphics.Paint

object DashedOutlinePaintFactory : () -> Any {
    override fun invoke(): Any {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pathEffect = DashPathEffect(floatArrayOf(8f, 15f), 2.0f)
            style = Paint.Style.STROKE
        }
    }
}
