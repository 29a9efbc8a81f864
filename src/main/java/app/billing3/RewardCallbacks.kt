/*
 * Combines three unrelated callbacks over two untyped fields. apply checks whether any stored
 * event row belongs to a product's context. execute reports dropped-event counts per key to a
 * metrics counter. The reward callback logs the reward and notifies the ad manager's optional
 * listener.
 */
package app.billing3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.ads.AdsConfigurator
import ad.manager.AdManager
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import guard.BillingRequests
import metrics.DropRecord
import model.Product
import app.tasks.EventDatabase

/**
 * Shared callback holder: [owner] and [payload] carry the captured values,
 * and each implemented interface uses them in its own way.
 */
class RewardCallbacks(
    val owner: Any,
    val payload: Any?
) : BillingRequests.ResponseCallback,
    EventDatabase.DatabaseCallback,
    OnUserEarnedRewardListener
{
    override fun apply(`in`: Any?): Any? {
        val db = owner as EventDatabase
        val product = payload as Product
        val database = `in` as SQLiteDatabase
        // When no context id is found for the product, the callback returns false without running
        // the row query.
        val id = EventDatabase.findContextId(database, product) ?: return false
        // LIMIT 1 turns the query into an existence check, so moveToNext is true only if at least
        // one matching row exists.
        val events = db.database()
            .rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(id.toString())
            )
        return try {
            events.moveToNext()
        } finally {
            // The cursor is closed in finally, so it is released even if moveToNext throws.
            events.close()
        }
    }

    override fun execute(): Any? {
        val uploader = owner as EventUploader
        val counts = payload as Map<*, *>
        // Every value must be an Int and every key a String. For example, {"k" to 3} records 3
        // dropped events for "k" with reason INVALID_PAYLOD, and an empty map records nothing.
        for (entry in counts.entries) {
            val count = (entry.value as Int).toLong()
            val reason = DropRecord.Reason.INVALID_PAYLOD
            val key = entry.key as String
            uploader.metricsCounter.recordDroppedEvents(count, reason, key)
        }
        return null
    }

    override fun onUserEarnedReward(item: RewardItem) {
        val context = owner as Context
        val ads = payload as AdManager
        AdsConfigurator.logMessage(context, "${ads.tag()} onRewarded")
        // With no reward listener set, the reward is only logged.
        ads.rewardListener?.onRewarded()
    }
}
