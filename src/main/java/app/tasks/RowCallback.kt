package app.tasks

import android.database.Cursor
import metrics.DropRecord

/** Reads (count, log source) rows of events that ran out of upload attempts and counts them as dropped. */
class RowCallback(private val store: EventDatabase, private val kind: Int) : (Cursor) -> Any? {
    override fun invoke(cursor: Cursor): Any? {
        while (cursor.moveToNext()) {
            store.recordDroppedEvents(cursor.getInt(0).toLong(), DropRecord.Reason.MAX_RETRIES_REACHED, cursor.getString(1))
        }
        return null
    }
}
