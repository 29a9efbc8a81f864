/*
 * Answers whether the device is online now, using the connectivity service's active network.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** Whether the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the left side is null, and the == true check turns that into
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
