package app.brush

import android.graphics.Paint

object BitmapPaintFactory : () -> Any {
    override fun invoke(): Any {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
        }
    }
}
