/*
 * Room insertion adapter that writes one RemoteMediaItem as a picker_face row, binding its eight
 * fields in column order.
 */
package app.facedb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PickerFaceDaoImpl$InsertAdapter extends EntityInsertionAdapter<RemoteMediaItem> {
    @Override
    public final String createQuery() {
        // nullif(?, 0) inserts an id of 0 as NULL. With OR ABORT, a constraint conflict aborts the
        // statement and the insert fails, so the existing row is not overwritten.
        return "INSERT OR ABORT INTO `picker_face` (`id`,`file_uri`,`file_path`,`file_name`,`media_type`,`date_modified`,`is_face`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RemoteMediaItem entity) {
        stmt.bindLong(1, entity.id);
        String fileUri = entity.fileUri;
        // Null strings must go through bindNull. Indices 1 to 8 follow the column list in the
        // query, so reordering one side breaks the other.
        if (fileUri == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, fileUri);
        }

        String filePath = entity.filePath;
        if (filePath == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, filePath);
        }

        String fileName = entity.fileName;
        if (fileName == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, fileName);
        }

        stmt.bindLong(5, entity.mediaType);
        stmt.bindLong(6, entity.dateModified);
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        stmt.bindLong(7, (long) (entity.isFace ? 1 : 0));
        String extra = entity.extra;
        if (extra == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, extra);
        }

    }

    public PickerFaceDaoImpl$InsertAdapter(RoomDatabase database) {
        super(database);
    }
}
