package app.tasks

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.records.Product as TransportEvent
import metrics.DropRecord
import model.Product

/** The transport runtime's event store: events kept in SQLite until they are uploaded. */
interface EventDatabase : DropRecord.Counter {
    /** Work run inside a store transaction. */
    fun interface DatabaseCallback {
        fun apply(arg: Any?): Any?
    }

    fun interface Operation<T, R> {
        fun apply(t: T): R
    }

    /** One metadata pair of an event. */
    class Metadata(val name: String, val value: String)

    /** Store limits: how many events one upload batch takes. */
    fun interface Settings {
        fun limit(): Int
    }

    val settings: Settings

    fun database(): SQLiteDatabase

    fun queryEvents(db: SQLiteDatabase, product: Product, limit: Int): MutableList<EventRecord>

    fun persist(product: Product, event: TransportEvent)

    fun recordSuccess(events: Iterable<*>)

    fun hasPendingEvents(product: Product): Boolean

    companion object {
        /** Row id of the destination in transport_contexts, or null when the store has none. */
        fun findContextId(db: SQLiteDatabase, product: Product): Long? =
            db.rawQuery(
                "SELECT _id FROM transport_contexts WHERE backend_name = ? and priority = ?",
                arrayOf(product.backendName(), product.kind().ordinal.toString())
            ).use { if (it.moveToNext()) it.getLong(0) else null }

        /** Runs [fn] on every row, then closes the cursor. */
        fun forEachRow(cursor: Cursor, fn: (Cursor) -> Any?) {
            cursor.use { while (it.moveToNext()) fn(it) }
        }

        /** Hands the cursor to [fn] and closes it after. */
        fun <R> useCursor(cursor: Cursor, fn: (Cursor) -> R): R = cursor.use(fn)
    }
}
