/*
 * Room deletion adapter for picker_face rows that matches on id alone and ignores the entity's
 * other fields.
 */
package app.facedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PickerFaceDaoImpl$DeleteAdapter extends EntityDeletionOrUpdateAdapter<RemoteMediaItem> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `picker_face` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RemoteMediaItem entity) {
        // Slot 1 is the WHERE id placeholder, so a row is removed only if its id matches exactly.
        stmt.bindLong(1, entity.id);
    }

    public PickerFaceDaoImpl$DeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
