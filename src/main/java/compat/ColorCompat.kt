package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource in the context's theme (ContextCompat). */
object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
