package unnamed

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

/** Room's implementation of [DraftDao]: each write in its own transaction, each read closes its cursor. */
class DraftDao_Impl(private val db: RoomDatabase) : DraftDao {
    private val insertAdapter = object : EntityInsertionAdapter<Draft>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `draft_info` (`id`,`path`,`update_time`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Draft) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.path)
            statement.bindLong(3, entity.updateTime)
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<Draft>(db) {
        override fun createQuery() = "DELETE FROM `draft_info` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: Draft) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    override fun insert(draft: Draft): Long {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val id = insertAdapter.insertAndReturnId(draft)
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    override fun getAll(): List<Draft> = query("SELECT * FROM draft_info ORDER BY update_time DESC", null)

    override fun findById(id: Int): Draft? = query("SELECT * FROM draft_info WHERE id = ?", id).firstOrNull()

    override fun delete(draft: Draft) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            deleteAdapter.handle(draft)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun query(sql: String, id: Int?): List<Draft> {
        val statement = RoomSQLiteQuery.acquire(sql, if (id == null) 0 else 1)
        if (id != null) statement.bindLong(1, id.toLong())
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(statement, null)
        try {
            val list = ArrayList<Draft>()
            while (cursor.moveToNext()) {
                list.add(
                    Draft(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("path")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("update_time"))
                    )
                )
            }
            return list
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
