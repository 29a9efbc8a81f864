package app.brush

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object SrcInXfermodeSupplier : () -> Any {
    override fun invoke(): Any {
        return PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
}
