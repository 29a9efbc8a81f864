/*
 * Passes the connectivity question to NetworkChecker.isConnected with the given context.
 */
package app.device

import android.content.Context

object NetworkState {
    @JvmStatic
    fun isAvailable(context: Context): Boolean = unnamed.NetworkChecker.isConnected(context)
}
