/*
 * Whether the device has a network connection, as NetworkUtils reports it.
 */
package common

import android.content.Context
import app.network.NetworkUtils

object Network {
    @JvmStatic
    fun isAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)
}
