/*
 * Implements PickerFaceDao on a Room database. Writes go through prepared insert and delete
 * statements inside a transaction, while reads run SELECTs on picker_face and map each cursor row
 * to a RemoteMediaItem. Each method first calls Room's suspending-transaction guard, then borrows
 * a statement or pooled query and gives it back in a finally block, so a failure doesn't leak it.
 * Readers resolve column indexes by name up front. The two find methods return the first matching
 * row or null, and getAllVideos returns every matching row.
 */
package app.facedb;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;


public final class PickerFaceDaoImpl implements PickerFaceDao {
    /**
     * Shared database handle, through which every query and transaction in this class runs.
     */
    public final RoomDatabase __db;
    /**
     * Prepared INSERT OR ABORT statement that insert() reuses.
     */
    public final PickerFaceDaoImpl$InsertAdapter __insertAdapterOfRemoteMediaItem;
    /**
     * Supplies the pooled DELETE statement, which delete() binds by hand.
     */
    public final PickerFaceDaoImpl$DeleteAdapter __deleteAdapterOfRemoteMediaItem;

    public PickerFaceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfRemoteMediaItem = new PickerFaceDaoImpl$InsertAdapter(__db);
        new PickerFaceDaoImpl$InsertOrReplaceAdapter(__db);
        this.__deleteAdapterOfRemoteMediaItem = new PickerFaceDaoImpl$DeleteAdapter(__db);
    }

    @Override
    public final void insert(RemoteMediaItem item) {
        final RoomDatabase __db = this.__db;
        // Room's guard against running this blocking call inside a suspending transaction. It
        // throws before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfRemoteMediaItem.insert(item);
            // Success is marked only after the insert returns. If the insert throws,
            // endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void delete(RemoteMediaItem item) {
        final RoomDatabase __db = this.__db;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter is used as a shared statement: acquire compiles or reuses it, and
            // release in the finally block returns it for the next call.
            SharedSQLiteStatement deleteStatement = __deleteAdapterOfRemoteMediaItem;
            SupportSQLiteStatement stmt = deleteStatement.acquire();
            try {
                // Only the id is bound, so the row with that id is deleted whatever the item's
                // other fields hold. When no id matches, zero rows are deleted and no error is
                // raised.
                stmt.bindLong(1, item.id);
                stmt.executeUpdateDelete();
            } finally {
                deleteStatement.release(stmt);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final RemoteMediaItem findByFilePath(String path) {
        String _sql = "SELECT * FROM picker_face WHERE (file_path = ?)";
        // Acquires a query from Room's pool with one argument slot. The release in the finally
        // block returns it to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, path);
        RoomDatabase d = this.__db;
        d.assertNotSuspendingTransaction();
        RemoteMediaItem value = null;
        Cursor _cursor = d.query(_statement, null);
        try {
            // Column indexes are looked up by name once. A missing column throws
            // IllegalArgumentException before any row is read.
            int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int fileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            int filePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            int fileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            int mediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            int dateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            int isFace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_face");
            int extra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            // Only the first row is used. The query has no ORDER BY, so when several rows share a
            // path, which one comes first is not fixed. With no rows, value stays null.
            if (_cursor.moveToFirst()) {
                int idValue = _cursor.getInt(id);
                String fileUriValue = _cursor.isNull(fileUri) ? null : _cursor.getString(fileUri);
                String filePathValue = _cursor.isNull(filePath) ? null : _cursor.getString(filePath);
                String fileNameValue = _cursor.isNull(fileName) ? null : _cursor.getString(fileName);
                int mediaTypeValue = _cursor.getInt(mediaType);
                long dateModifiedValue = _cursor.getLong(dateModified);
                // Any nonzero is_face counts as true: a stored 1 or 2 gives true, and 0 gives
                // false.
                boolean isFaceValue = _cursor.getInt(isFace) != 0;
                String extraValue = _cursor.isNull(extra) ? null : _cursor.getString(extra);
                value = new RemoteMediaItem(idValue, fileUriValue, filePathValue, fileNameValue, mediaTypeValue, dateModifiedValue, isFaceValue, extraValue);
            }
        } finally {
            // Closes the cursor and returns the query to the pool even when mapping throws.
            _cursor.close();
            _statement.release();
        }
        return value;
    }

    @Override
    public final ArrayList getAllVideos() {
        // Selects only rows with media_type 3, newest date_modified first. Rows with equal dates
        // come back in no fixed order.
        String _sql = "SELECT * FROM picker_face WHERE media_type=3 ORDER BY date_modified DESC";

        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        RoomDatabase d = this.__db;
        d.assertNotSuspendingTransaction();
        Cursor cursor = d.query(query, null);
        ArrayList result;

        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int fileUri = CursorUtil.getColumnIndexOrThrow(cursor, "file_uri");
            int filePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int fileName = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            int mediaType = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
            int dateModified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int isFace = CursorUtil.getColumnIndexOrThrow(cursor, "is_face");
            int extra = CursorUtil.getColumnIndexOrThrow(cursor, "extra");

            // Capacity is set to the row count, so the list doesn't grow while filling. Zero rows
            // give an empty list, not null.
            result = new ArrayList<>(cursor.getCount());

            // The cursor starts before the first row, so moveToNext visits every row once, in
            // query order.
            while (cursor.moveToNext()) {
                int idValue = cursor.getInt(id);
                String fileUriValue = cursor.isNull(fileUri) ? null : cursor.getString(fileUri);
                String filePathValue = cursor.isNull(filePath) ? null : cursor.getString(filePath);
                String fileNameValue = cursor.isNull(fileName) ? null : cursor.getString(fileName);
                int mediaTypeValue = cursor.getInt(mediaType);
                long dateModifiedValue = cursor.getLong(dateModified);
                boolean isFaceValue = cursor.getInt(isFace) != 0;
                String extraValue = cursor.isNull(extra) ? null : cursor.getString(extra);
                result.add(new RemoteMediaItem(idValue, fileUriValue, filePathValue, fileNameValue, mediaTypeValue, dateModifiedValue, isFaceValue, extraValue));
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public final RemoteMediaItem findVideoByFilePath(String path) {
        // Like findByFilePath, but also requires media_type 3, so a matching path with any other
        // type returns null.
        String _sql = "SELECT * FROM picker_face WHERE media_type=3 and file_path=?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, path);
        RoomDatabase e = this.__db;
        e.assertNotSuspendingTransaction();
        RemoteMediaItem resultItem = null;
        Cursor _cursor = e.query(_statement, null);

        try {
            int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int fileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            int filePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            int fileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            int mediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            int dateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            int isFace = CursorUtil.getColumnIndexOrThrow(_cursor, "is_face");
            int extra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");

            // Only the first matching row is used. When none match, resultItem stays null.
            if (_cursor.moveToFirst()) {
                int idValue = _cursor.getInt(id);
                String fileUriValue = _cursor.isNull(fileUri) ? null : _cursor.getString(fileUri);
                String filePathValue = _cursor.isNull(filePath) ? null : _cursor.getString(filePath);
                String fileNameValue = _cursor.isNull(fileName) ? null : _cursor.getString(fileName);
                int mediaTypeValue = _cursor.getInt(mediaType);
                long dateModifiedValue = _cursor.getLong(dateModified);
                boolean isFaceValue = _cursor.getInt(isFace) != 0;
                String extraValue = _cursor.isNull(extra) ? null : _cursor.getString(extra);
                resultItem = new RemoteMediaItem(idValue, fileUriValue, filePathValue, fileNameValue, mediaTypeValue, dateModifiedValue, isFaceValue, extraValue);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return resultItem;
    }
}
