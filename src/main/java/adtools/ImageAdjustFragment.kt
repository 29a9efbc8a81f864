package adtools

import android.content.Context
import android.content.pm.ApplicationInfo

object ImageAdjustFragment {
    /** A debuggable build asks for Google's public test ad units instead of the production ones. */
    @JvmStatic
    fun isTestDevice(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
