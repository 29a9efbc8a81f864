package config

import android.content.Context
import android.content.SharedPreferences
import app.bitmap.FileShareUtils
import org.json.JSONObject

/**
 * The app's remote switches and values. Values fetched from the remote-config service are kept in the
 * "remote_config" preferences; a key that was never fetched reads as the caller's default. The same preferences
 * hold the ad click counters. [group] names the experiment a key belongs to; a value stored under
 * "group.key" wins over the plain key.
 */
object RemoteConfig {
    private const val PREFS = "remote_config"

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = getSharedPreferences(context)

    private fun raw(context: Context?, group: String?, key: String): String? {
        val prefs = getSharedPreferences(context ?: FileShareUtils.appContext)
        if (!group.isNullOrEmpty()) prefs.getString("$group.$key", null)?.let { return it }
        return prefs.getString(key, null)
    }

    @JvmStatic
    fun getString(context: Context?, group: String?, key: String, default: String): String = raw(context, group, key) ?: default

    @JvmStatic
    fun getString(key: String, default: String?): String? = raw(null, null, key) ?: default

    @JvmStatic
    fun getStringOrDefault(context: Context?, group: String?, key: String, default: String?): String? =
        raw(context, group, key)?.takeIf { it.isNotEmpty() } ?: default

    @JvmStatic
    fun getValue(key: String, default: String?): String? = getString(key, default)

    @JvmStatic
    fun getBoolean(context: Context?, group: String?, key: String): Boolean = raw(context, group, key).toBoolean()

    @JvmStatic
    fun getInt(context: Context?, group: String?, key: String, default: Int): Int = raw(context, group, key)?.toIntOrNull() ?: default

    @JvmStatic
    fun getLong(context: Context?, group: String?, key: String, default: Long): Long = raw(context, group, key)?.toLongOrNull() ?: default

    @JvmStatic
    fun getRemoteConfig(context: Context?, group: String?, key: String, default: Long): Long = getLong(context, group, key, default)

    @JvmStatic
    fun getConfigJson(context: Context): JSONObject = JSONObject(getSharedPreferences(context).all)
}
