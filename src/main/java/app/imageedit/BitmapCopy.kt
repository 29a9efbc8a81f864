package app.imageedit

import android.graphics.Bitmap

/** A copy in the picture's own format; a picture that reports none (a hardware one) is copied as ARGB_8888. */
fun Bitmap.copy(config: Bitmap.Config?, isMutable: Boolean): Bitmap = copy(config ?: Bitmap.Config.ARGB_8888, isMutable)
