package app.brush

import android.graphics.Paint

object FilteredPaintFactory : () -> Any {
    override fun invoke(): Any {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
        }
    }
}
