package imaging

import android.graphics.Bitmap
import ui.BitmapUtils

object BitmapCopier {
    /** A copy of [source] in its own configuration; [mutable] makes it editable. */
    @JvmStatic
    fun copy(utils: BitmapUtils, bitmap: Bitmap?, source: Bitmap, mutable: Boolean): Bitmap? =
        if (utils.isValid(bitmap)) source.copy(source.config ?: Bitmap.Config.ARGB_8888, mutable) else null
}
