/*
 * Handles one pending invalidation. While holding the database's read lock, it reads and resets
 * the table ids marked as invalidated inside a single transaction, then notifies every observer
 * with that set after releasing the lock. The compareAndSet on tracker.pending lets only one run
 * consume each request, so the flag must be set to true before this task is run.
 */
package app.tasks2

import android.database.sqlite.SQLiteException
import app.query.SearchQuery

class InvalidationTask(
    val tracker: GalleryItem
) : Runnable {

    override fun run() {
        val lock = tracker.database.readWriteLock.readLock()
        var updatedTableIds: Set<Int> = emptySet()
        lock.lock()
        try {
            if (!tracker.isActive()) return

            // The flag is already cleared even if the transaction check below then returns early.
            if (!tracker.pending.compareAndSet(true, false)) return

            if (tracker.database.openHelper().writableDatabase.inTransaction()) return

            val db = tracker.database.openHelper().writableDatabase
            db.beginTransaction()
            try {
                updatedTableIds = collectInvalidatedTableIds()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } catch (e: IllegalStateException) {
            // A database failure is swallowed and produces no notification; the
            // IllegalStateException from checkNotNull in collectInvalidatedTableIds ends up here
            // too.
            updatedTableIds = emptySet()
        } catch (e: SQLiteException) {
            updatedTableIds = emptySet()
        } finally {
            lock.unlock()
        }
        if (updatedTableIds.isNotEmpty()) {
            synchronized(tracker.observers) {
                for (entry in tracker.observers) {
                    entry.value.onInvalidated(updatedTableIds)
                }
            }
        }
    }

    fun collectInvalidatedTableIds(): Set<Int> {
        // Column 0 of each log row is taken as the table id, and the set drops duplicates, so rows
        // 2, 5, 2 give {2, 5}.
        val result = buildSet {
            tracker.database.query(
                SearchQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"),
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val tableId = cursor.getInt(0)
                    add(tableId)
                }
            }
        }

        // The reset runs inside run's transaction, so the read and the reset commit or roll back
        // together.
        if (result.isNotEmpty()) {
            checkNotNull(tracker.resetStatement)
            val statement = tracker.resetStatement
            requireNotNull(statement)
            statement.executeUpdate()
        }
        return result
    }
}
