package app.brush

import android.graphics.Paint

object FlagsPaintFactory : () -> Any {
    override fun invoke(): Any {
        return Paint(7)
    }
}
