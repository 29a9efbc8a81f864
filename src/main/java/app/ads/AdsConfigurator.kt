package app.ads

import android.content.Context
import android.os.RemoteException
import android.provider.Settings
import app.callback.AdCallbacks
import app.debug.DebugConfig
import app.util.MD5Utils
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.internal.client.zzco
import com.google.android.gms.ads.internal.client.zzej
import com.google.android.gms.ads.internal.client.zzff
import com.google.android.gms.ads.internal.util.client.zzm
import java.util.Locale

object AdsConfigurator {

    /**
     * Déclare cet appareil comme appareil de test : l'ID Android est haché en MD5, mis en majuscules,
     * puis appliqué via une nouvelle RequestConfiguration.
     */
    fun configureTestDevices(context: Context) {
        val androidId: String = Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        val hashed: String = MD5Utils().getMD5(androidId)
        val listOfIds: List<String> = listOf(hashed.uppercase(Locale.getDefault()))
        val builder: RequestConfiguration.Builder = RequestConfiguration.Builder().setTestDeviceIds(listOfIds)
        val requestConfiguration = builder.build()
        val instance = zzej.c()
        // Applique la nouvelle configuration de requête.
        synchronized(instance.e) {
            val previousConfiguration = instance.g
            instance.g = requestConfiguration
            val client: zzco? = instance.f
            if (client != null) {
                if (previousConfiguration.a != requestConfiguration.a || previousConfiguration.b != requestConfiguration.b) {
                    try {
                        client.zzu(zzff(requestConfiguration))
                    } catch (e: RemoteException) {
                        zzm.e("Unable to set request configuration parcel.", e)
                    }
                }
            }
        }
    }

    val handlerHolder: AdCallbacks = AdCallbacks(2)


    fun logMessage(context: Context?, msg: String) {
        if (DebugConfig.SHOW_ADS_DEBUG_LOG) {
            // Aucun traitement supplémentaire en mode debug.
        }
        if (context != null) {
            handlerHolder.onLogMessage?.invoke(context, msg)
        }
    }

    fun logError(context: Context, e: Throwable) {
        e.printStackTrace()
        handlerHolder.onError?.invoke(context, e)
    }
}
