/*
 * One class serves three callback interfaces, and what owner and callback mean depends on which
 * entry point runs. apply reads up to the settings limit of events for a product from the given
 * database. It fills the rest from other event kinds, loads their metadata in one query and merges
 * it into each event. query passes the Product to the PurchaseRepository's data source, and a
 * caches product details on the BillingClientHelper before passing the response on.
 */
package app.core

import android.database.sqlite.SQLiteDatabase

import app.billing2.BillingOfferUtils
import app.billing2.BillingClientHelper
import app.billing3.PurchaseRepository
import app.tasks.EventDatabase
import app.tasks.EventRecord
import kinds.EventKind
import callbacks.MetadataCollector
import model.Product
import sync.SyncRunner

import com.android.billingclient.api.f_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i_2

class CacheCallback(
    val owner: Any,
    val callback: Any?
) : EventDatabase.DatabaseCallback, SyncRunner.Task, i_2 {

    /** EventDatabase.DatabaseCallback (apply) */
    override fun apply(arg: Any?): Any? {
        // Each entry point casts owner and callback to its own types, so a mismatched pair fails
        // with an exception only when that entry point is called.
        val db        = arg as SQLiteDatabase
        val product   = callback as Product
        val eventDb   = owner as EventDatabase

        val settings  = eventDb.settings
        val results   = eventDb.queryEvents(db, product, settings.limit())

        // fill rest of the limit with events from other kinds
        for (kind in EventKind.values()) {
            if (kind === product.kind()) continue
            // The shortfall is recomputed for each kind: with a limit of 10 and 7 events
            // collected, the next kind is asked for 3, and the loop stops once none remain.
            val remaining = settings.limit() - results.size
            if (remaining <= 0) break
            results.addAll(eventDb.queryEvents(db, product.forKind(kind), remaining))
        }

        // fetch all metadata for the collected events in one shot
        val metaMap = HashMap<Long, MutableSet<EventDatabase.Metadata>>()
        val idList  = StringBuilder().append("event_id IN (")
        for (i in 0 until results.size) {
            idList.append(results[i].id())
            if (i < results.size - 1) idList.append(',')
        }
        idList.append(')')

        EventDatabase.forEachRow(
            db.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                idList.toString(), null, null, null, null
            ),
            MetadataCollector(metaMap, 6)
        )

        // attach metadata to each event
        val it = results.listIterator()
        while (it.hasNext()) {
            val rec = it.next()
            if (!metaMap.containsKey(rec.id())) continue

            val builder = rec.event().toBuilder()
            for (md in metaMap[rec.id()]!!) {
                builder.put(md.name, md.value)
            }
            // set replaces the record at the iterator's position, so the returned list keeps the
            // query order.
            it.set(
                EventRecord(
                    rec.id(),
                    rec.product(),
                    builder.build()
                )
            )
        }

        return results
    }

    /** SyncRunner.Task (query) */
    override fun query(): Any? {
        val self = owner as PurchaseRepository
        val request = callback as Product
        return self.dataSource.fetch(request)
    }

    /** i_2 (product details response) */
    override fun a(result: f_2, details: ArrayList<h_2>?) {
        val self     = owner as BillingClientHelper
        val forward  = callback as i_2?

        BillingOfferUtils.logBillingResult(result)

        // Details are cached only when the result's a is 0, keyed by each entry's c, so a later
        // duplicate overwrites an earlier one; the forward call below runs either way, outside the
        // lock.
        if (result.a == 0) {
            synchronized(self.skuDetailsCache) {
                for (d in details!!) {
                    self.skuDetailsCache[d.c] = d
                }
            }
        }

        forward?.a(result, details)
    }
}
