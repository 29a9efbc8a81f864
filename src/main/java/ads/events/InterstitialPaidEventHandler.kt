package ads.events

import ad.manager.AbstractAdManager
import ad.manager.InterstitialAdManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import guard.BillingRequests
import app.records.Product
import model.Product as ProductInfo
import app.tasks.EventDatabase
import app.tasks.RowCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Shared callback holding three captured values; the interface method that gets called decides what they hold.
 */
class InterstitialPaidEventHandler(
    val activity: Any?,
    val billingManager: Any?,
    val productDetailsList: Any?
) : BillingRequests.ResponseCallback, EventDatabase.Operation<SQLiteDatabase, Any?>, OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val adManager: AbstractAdManager = activity as InterstitialAdManager
        val context = billingManager as Context
        val interstitialAd = productDetailsList as InterstitialAd
        adManager.reportPaidEvent(
            context,
            adValue,
            adManager.getAdUnitId(context),
            interstitialAd.getResponseInfo()!!.a(),
            "INTERSTITIAL"
        )
    }

    override fun apply(database: SQLiteDatabase): Any? {
        val eventDatabase = activity as EventDatabase
        database.compileStatement(billingManager as String).execute()
        EventDatabase.useCursor(
            database.rawQuery(productDetailsList as String, null),
            RowCallback(eventDatabase, 1)
        )
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    }

    override fun execute(): Any? {
        val scheduler = activity as EventScheduler
        val productInfo = billingManager as ProductInfo
        val product = productDetailsList as Product
        scheduler.eventStore.persist(productInfo, product)
        scheduler.workScheduler.schedule(productInfo, 1)
        return null
    }
}
