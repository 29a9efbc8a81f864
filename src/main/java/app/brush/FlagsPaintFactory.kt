package app.brush

import android.graphics.Paint

object FlagsPaintFactory : () -> Any {
    override fun invoke(): Any {
        return Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    }
}
