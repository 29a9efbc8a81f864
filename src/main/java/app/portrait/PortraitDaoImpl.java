/*
 * Implements PortraitDao on a RoomDatabase by running SQL against portrait_info directly. The
 * three reads share one pattern: they acquire a pooled one-argument query, bind the timestamp, run
 * it, and map each cursor row into a Portrait by column name. Each then closes the cursor and
 * releases the query in a finally block. Writes run inside a transaction: the insert uses
 * PortraitInsertAdapter's reused statement, and the delete uses a statement compiled with one
 * placeholder per timestamp. Each method asserts it is not inside a suspending transaction before
 * it touches the database.
 */
package app.portrait;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

// DAO implementation over the portrait_info table.
public final class PortraitDaoImpl implements PortraitDao {
    /**
     * Used by every method for queries, statement compilation and transactions, and also handed to
     * the insert adapter.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor so its compiled INSERT statement can be acquired and reused
     * across insertAll calls.
     */
    public final PortraitInsertAdapter insertAdapter;

    public PortraitDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new PortraitInsertAdapter(database);
    }

    /**
     * Returns every row whose createTime equals the argument, lowest id first. No match yields an
     * empty list, not null.
     */
    @Override
    public ArrayList findByCreateTime(long createTime) {
        final String query = "SELECT * FROM portrait_info WHERE createtime = ? ORDER BY id";
        // The second argument is the placeholder count. acquire takes a query from Room's pool,
        // which is why the finally block must release it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindLong(1, createTime);
        // Fails fast when the thread is inside a suspending Room transaction, where a blocking
        // query is not allowed.
        database.assertNotSuspendingTransaction();
        // A null cancellation signal means the query cannot be cancelled once it has started.
        final Cursor cursor = database.query(statement, null);
        try {
            // Indices are looked up by name, so the table's column order does not matter. A
            // missing column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
            final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(cursor, "imgPath");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(cursor, "style");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(cursor, "extras");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The row count is only an initial capacity that avoids regrowth; it does not limit
            // the list.
            final ArrayList _result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpPackageId;
                // Text columns are checked for SQL NULL first, so a NULL column maps to a null
                // field explicitly.
                if (cursor.isNull(_cursorIndexOfPackageId)) {
                    _tmpPackageId = null;
                } else {
                    _tmpPackageId = cursor.getString(_cursorIndexOfPackageId);
                }
                final String _tmpImgPath;
                if (cursor.isNull(_cursorIndexOfImgPath)) {
                    _tmpImgPath = null;
                } else {
                    _tmpImgPath = cursor.getString(_cursorIndexOfImgPath);
                }
                final String _tmpStyle;
                if (cursor.isNull(_cursorIndexOfStyle)) {
                    _tmpStyle = null;
                } else {
                    _tmpStyle = cursor.getString(_cursorIndexOfStyle);
                }
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final long _tmpCreateTime;
                // Numeric columns go straight into primitive values with no null check.
                _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmpCount;
                _tmpCount = cursor.getInt(_cursorIndexOfCount);
                final String _tmpDesc;
                if (cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = cursor.getString(_cursorIndexOfDesc);
                }
                final String _tmpExtras;
                if (cursor.isNull(_cursorIndexOfExtras)) {
                    _tmpExtras = null;
                } else {
                    _tmpExtras = cursor.getString(_cursorIndexOfExtras);
                }
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                // Arguments must follow the constructor's order, with id last. Reordering the
                // constructor's parameters would silently swap same-typed fields such as the
                // String columns.
                final Portrait _item = new Portrait(_tmpPackageId, _tmpImgPath, _tmpStyle, _tmpName, _tmpCreateTime, _tmpCount, _tmpDesc, _tmpExtras, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both return and exception, closing the cursor before the query goes back to
            // the pool.
            cursor.close();
            statement.release();
        }}

    /**
     * Writes all items in one transaction, so either every row is stored or, if any insert throws,
     * none are. An empty list commits an empty transaction.
     */
    @Override
    public void insertAll(ArrayList portrait) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One compiled statement is rebound for each item instead of being compiled per row.
            final SupportSQLiteStatement statement = insertAdapter.acquire();
            try {
                for (Object item : portrait) {
                    // bind casts each element to Portrait, so a non-Portrait element throws
                    // ClassCastException and the whole batch rolls back.
                    insertAdapter.bind(statement, item);
                    statement.executeInsert();
                }
            } finally {
                // The statement is released before the commit decision, so it is returned even
                // when an insert fails.
                insertAdapter.release(statement);
            }
            // Reached only if every insert succeeded; without this call, endTransaction rolls
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns one row per distinct createTime strictly below time, newest timestamp first.
     * Example: stored createTimes 5, 5 and 9 give a single row for 5 when time is 9, and rows for
     * 9 then 5 when time is 10.
     */
    @Override
    public ArrayList findBeforeTime(long time) {
        // The inner query filters and orders by id, and the outer GROUP BY collapses each
        // timestamp to one row. SQLite matches column names without regard to case, so createtime
        // and createTime name the same column.
        final String query = "SELECT * FROM (SELECT * FROM portrait_info Where createTime < ? ORDER BY id) AS t GROUP BY t.createtime  ORDER BY createTime DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindLong(1, time);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(statement, null);
        try {
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
            final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(cursor, "imgPath");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(cursor, "style");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(cursor, "extras");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final ArrayList _result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpPackageId;
                if (cursor.isNull(_cursorIndexOfPackageId)) {
                    _tmpPackageId = null;
                } else {
                    _tmpPackageId = cursor.getString(_cursorIndexOfPackageId);
                }
                final String _tmpImgPath;
                if (cursor.isNull(_cursorIndexOfImgPath)) {
                    _tmpImgPath = null;
                } else {
                    _tmpImgPath = cursor.getString(_cursorIndexOfImgPath);
                }
                final String _tmpStyle;
                if (cursor.isNull(_cursorIndexOfStyle)) {
                    _tmpStyle = null;
                } else {
                    _tmpStyle = cursor.getString(_cursorIndexOfStyle);
                }
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmpCount;
                _tmpCount = cursor.getInt(_cursorIndexOfCount);
                final String _tmpDesc;
                if (cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = cursor.getString(_cursorIndexOfDesc);
                }
                final String _tmpExtras;
                if (cursor.isNull(_cursorIndexOfExtras)) {
                    _tmpExtras = null;
                } else {
                    _tmpExtras = cursor.getString(_cursorIndexOfExtras);
                }
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                // Only one Portrait per timestamp reaches the list, so count, id and the text
                // fields come from whichever row SQLite kept for that group.
                final Portrait _item = new Portrait(_tmpPackageId, _tmpImgPath, _tmpStyle, _tmpName, _tmpCreateTime, _tmpCount, _tmpDesc, _tmpExtras, _tmpId);
                _result.add(_item);
            }
            // An empty table, or a time at or below the oldest createTime, yields an empty list.
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }}

    /**
     * Uses the same grouping as findBeforeTime but with an inclusive lower bound, so for one time
     * value the two split the timestamps with no overlap or gap. Example: createTimes 5 and 9 with
     * time 9 give only the row for 9.
     */
    @Override
    public ArrayList findFromTime(long time) {
        final String query = "SELECT * FROM (SELECT * FROM portrait_info Where createTime >= ? ORDER BY id) AS t GROUP BY t.createtime  ORDER BY createTime DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        // Binding Long.MIN_VALUE returns one row for every distinct non-null integer createTime.
        statement.bindLong(1, time);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(statement, null);
        try {
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
            final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(cursor, "imgPath");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(cursor, "style");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(cursor, "extras");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final ArrayList _result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpPackageId;
                if (cursor.isNull(_cursorIndexOfPackageId)) {
                    _tmpPackageId = null;
                } else {
                    _tmpPackageId = cursor.getString(_cursorIndexOfPackageId);
                }
                final String _tmpImgPath;
                if (cursor.isNull(_cursorIndexOfImgPath)) {
                    _tmpImgPath = null;
                } else {
                    _tmpImgPath = cursor.getString(_cursorIndexOfImgPath);
                }
                final String _tmpStyle;
                if (cursor.isNull(_cursorIndexOfStyle)) {
                    _tmpStyle = null;
                } else {
                    _tmpStyle = cursor.getString(_cursorIndexOfStyle);
                }
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmpCount;
                _tmpCount = cursor.getInt(_cursorIndexOfCount);
                final String _tmpDesc;
                if (cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = cursor.getString(_cursorIndexOfDesc);
                }
                final String _tmpExtras;
                if (cursor.isNull(_cursorIndexOfExtras)) {
                    _tmpExtras = null;
                } else {
                    _tmpExtras = cursor.getString(_cursorIndexOfExtras);
                }
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final Portrait _item = new Portrait(_tmpPackageId, _tmpImgPath, _tmpStyle, _tmpName, _tmpCreateTime, _tmpCount, _tmpDesc, _tmpExtras, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }}

    /**
     * Deletes every row whose createTime appears in the list, using one statement run inside a
     * transaction.
     */
    @Override
    public void deleteByCreateTimes(ArrayList times) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM portrait_info WHERE createTime IN (");
        // Writes one comma-separated placeholder per element, so three timestamps give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, times.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled outside the transaction; only its execution below is wrapped.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // SQLite parameters are 1-based, so the first element binds to index 1.
        int _argIndex = 1;
        // Because the cast is unchecked, a non-Long element throws ClassCastException here, before
        // anything is deleted.
        for (Long _item : (ArrayList<Long>) times) {
            // A null element binds SQL NULL, which never matches inside an IN list, so that
            // element deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            // Removes every matching row, including several rows that share one timestamp.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
