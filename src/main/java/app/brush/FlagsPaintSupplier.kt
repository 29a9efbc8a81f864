package app.brush

import android.graphics.Paint

object FlagsPaintSupplier : () -> Any {
    override fun invoke(): Any {
        return Paint(7)
    }
}
