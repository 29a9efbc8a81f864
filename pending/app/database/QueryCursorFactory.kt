/*
 * Creates cursors for a stored SqlQuery. When SQLite asks for a cursor, the query's arguments are
 * bound into the compiled SQLiteQuery through a ProgramBinder, and then a plain SQLiteCursor is
 * built over it.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.query.SqlQuery

class QueryCursorFactory(private val query: SqlQuery) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // this.query is the stored SqlQuery, which the parameter shadows; a null SQLiteQuery
        // throws at the !! before anything is bound.
        this.query.bindTo(ProgramBinder(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
