/*
 * Exposes the app's network-availability check as a static method for Java callers.
 */
package net

import android.content.Context

object NetworkUtils {
    @JvmStatic
    fun isConnected(context: Context): Boolean = app.network.NetworkUtils.isNetworkAvailable(context)
}
