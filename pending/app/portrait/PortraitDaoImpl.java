package app.portrait;

import A0.f_2;

import android.database.Cursor;

import java.util.ArrayList;

import r5.a_2;

import app.tasks2.s_2;
import app.tasks2.u_2;

// DAO implementation over the portrait_info table.
public final class PortraitDaoImpl implements PortraitDao {
    /**
     * Every query first calls b() on this object before opening a cursor or statement.
     */
    public final s_2 database;
    public final PortraitInsertAdapter insertAdapter;

    public PortraitDaoImpl(s_2 database) {
        this.database = database;
        // The adapter shares the same database so its prepared statements run against the same
        // connection.
        this.insertAdapter = new PortraitInsertAdapter(database);
    }

    @Override
    public ArrayList findByCreateTime(long createTime) {
        // Returns every row sharing this exact creation time, in ascending id order; an unmatched
        // time yields an empty list.
        final String query = "SELECT * FROM portrait_info WHERE createtime = ? ORDER BY id";
        final u_2 statement = u_2.d(1, query);
        statement.p(1, createTime);
        database.b();
        final Cursor cursor = database.m(statement, null);
        try {
            // Columns are looked up by name, so the order of SELECT * columns does not matter
            // here.
            final int _cursorIndexOfPackageId = a_2.F(cursor, "packageId");
            final int _cursorIndexOfImgPath = a_2.F(cursor, "imgPath");
            final int _cursorIndexOfStyle = a_2.F(cursor, "style");
            final int _cursorIndexOfName = a_2.F(cursor, "name");
            final int _cursorIndexOfCreateTime = a_2.F(cursor, "createTime");
            final int _cursorIndexOfCount = a_2.F(cursor, "count");
            final int _cursorIndexOfDesc = a_2.F(cursor, "desc");
            final int _cursorIndexOfExtras = a_2.F(cursor, "extras");
            final int _cursorIndexOfId = a_2.F(cursor, "id");
            // Presizing with the cursor's row count avoids regrowth while filling the list.
            final ArrayList _result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpPackageId;
                // Nullable text columns are checked first so a SQL NULL becomes a Java null rather
                // than relying on getString's behaviour.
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
                // createTime, count and id are read as plain numbers; a NULL in these columns
                // would come back as 0.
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
            statement.f();
        }}

    @Override
    public void insertAll(ArrayList portrait) {
        // All inserts share one transaction, so a failure part way through commits none of the
        // items.
        database.b();
        database.c();
        try {
            final f_2 statement = insertAdapter.a();
            try {
                for (Object item : portrait) {
                    insertAdapter.d(statement, item);
                    // Each item is bound into the same reused statement and executed before the
                    // next item overwrites the bindings.
                    statement.F0();
                }
            } finally {
                // The statement is handed back to the adapter even if an insert throws.
                insertAdapter.c(statement);
            }
            // n() is reached only when every insert succeeded; k() always runs afterwards and ends
            // the transaction.
            database.n();
        } finally {
            database.k();
        }
    }

    @Override
    public ArrayList findBeforeTime(long time) {
        // Collapses rows to one per createTime strictly earlier than the given time, newest time
        // first. The inner ORDER BY id decides which row SQLite is likely to keep per group, but
        // bare columns in GROUP BY are not guaranteed to follow it.
        final String query = "SELECT * FROM (SELECT * FROM portrait_info Where createTime < ? ORDER BY id) AS t GROUP BY t.createtime  ORDER BY createTime DESC";
        final u_2 statement = u_2.d(1, query);
        statement.p(1, time);
        database.b();
        final Cursor cursor = database.m(statement, null);
        try {
            final int _cursorIndexOfPackageId = a_2.F(cursor, "packageId");
            final int _cursorIndexOfImgPath = a_2.F(cursor, "imgPath");
            final int _cursorIndexOfStyle = a_2.F(cursor, "style");
            final int _cursorIndexOfName = a_2.F(cursor, "name");
            final int _cursorIndexOfCreateTime = a_2.F(cursor, "createTime");
            final int _cursorIndexOfCount = a_2.F(cursor, "count");
            final int _cursorIndexOfDesc = a_2.F(cursor, "desc");
            final int _cursorIndexOfExtras = a_2.F(cursor, "extras");
            final int _cursorIndexOfId = a_2.F(cursor, "id");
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
            statement.f();
        }}

    @Override
    public ArrayList findFromTime(long time) {
        // Same grouping as findBeforeTime, but for createTime at or after the given time, so the
        // two queries split all rows with no overlap at the boundary.
        final String query = "SELECT * FROM (SELECT * FROM portrait_info Where createTime >= ? ORDER BY id) AS t GROUP BY t.createtime  ORDER BY createTime DESC";
        final u_2 statement = u_2.d(1, query);
        statement.p(1, time);
        database.b();
        final Cursor cursor = database.m(statement, null);
        try {
            final int _cursorIndexOfPackageId = a_2.F(cursor, "packageId");
            final int _cursorIndexOfImgPath = a_2.F(cursor, "imgPath");
            final int _cursorIndexOfStyle = a_2.F(cursor, "style");
            final int _cursorIndexOfName = a_2.F(cursor, "name");
            final int _cursorIndexOfCreateTime = a_2.F(cursor, "createTime");
            final int _cursorIndexOfCount = a_2.F(cursor, "count");
            final int _cursorIndexOfDesc = a_2.F(cursor, "desc");
            final int _cursorIndexOfExtras = a_2.F(cursor, "extras");
            final int _cursorIndexOfId = a_2.F(cursor, "id");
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
            statement.f();
        }}

    @Override
    public void deleteByCreateTimes(ArrayList times) {
        database.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM portrait_info WHERE createTime IN (");
        // Appends one placeholder per list element; for three times the clause becomes IN (?,?,?).
        a_2.e(_stringBuilder, times.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final f_2 _stmt = database.d(_sql);
        // SQLite bind indices start at 1, not 0.
        int _argIndex = 1;
        for (Long _item : (ArrayList<Long>) times) {
            // A null entry is bound as SQL NULL, which never matches in IN, so that entry deletes
            // nothing.
            if (_item == null) {
                _stmt.f0(_argIndex);
            } else {
                _stmt.p(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens; only the execution itself is wrapped.
        database.c();
        try {
            // The delete is committed only if execution returns normally; k() always closes the
            // transaction.
            _stmt.D();
            database.n();
        } finally {
            database.k();
        }
    }
}
