package unnamed

import config.RemoteConfig

/** Where the app's own pages and services are: the "server_url" setting. */
object ServerConfig {
    @JvmStatic
    val baseUrl: String get() = RemoteConfig.getString("server_url", "") ?: ""
}
