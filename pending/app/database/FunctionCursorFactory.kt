/*
 * Implements SQLiteDatabase.CursorFactory by handing every cursor request to the wrapped Impl's
 * createCursor. The database, driver, edit table and query are passed through unchanged.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

internal class FunctionCursorFactory(private val function: Impl) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        return function.createCursor(db, masterQuery, editTable, query)
    }
}
