package util

import app.download.EffectSource
import config.RemoteConfig

object AppUtils {
    /** The cloud effects API on the server that the server_url setting names. */
    @JvmStatic
    fun createCloudEffectApi(): EffectSource = EffectSource(RemoteConfig.getString("server_url", "") + "cloud/portrait/")
}
