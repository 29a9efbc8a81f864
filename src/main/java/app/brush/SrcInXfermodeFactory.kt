package app.brush

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object SrcInXfermodeFactory : () -> Any {
    override fun invoke(): Any {
        return PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
}
