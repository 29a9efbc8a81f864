package app.brush

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object DstAtopXfermodeFactory : () -> Any {
    override fun invoke(): Any {
        return PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }
}
