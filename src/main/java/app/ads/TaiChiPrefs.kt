package app.ads

import android.content.Context
import android.content.SharedPreferences

//Toute la partie SharedPreferences
object TaiChiPrefs {
    private var preferences: SharedPreferences? = null;
    private var preferencesEditor: SharedPreferences.Editor? = null
    var enabledFlag: Boolean? = null;

    fun getPreferences(context: Context): SharedPreferences {
        if (preferences == null) {
            preferences = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE);
        }
        return preferences!!;
    }

    /** Whether the extra "Pro" revenue event is on; read once from the prefs and kept. */
    fun isTaiChiEnabled(context: Context): Boolean =
        enabledFlag ?: getPreferences(context).getBoolean("taichiEnabled", false).also { enabledFlag = it }

    fun saveTroasCache(context: Context, troas: Float) {
        if (preferencesEditor == null) {
            preferencesEditor = getPreferences(context).edit()
        }
        preferencesEditor!!.putFloat("taichiTroasCache", troas).apply()
    }
}
