/*
 * Supplies the SQL and per-entity bindings that PortraitDaoImpl.insertAll uses to write Portrait
 * rows, replacing rows that conflict.
 */
package app.portrait;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PortraitInsertAdapter extends EntityInsertionAdapter<Object> {
    public PortraitInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // OR REPLACE removes any row that conflicts on a unique or primary key before inserting.
        // nullif(?, 0) turns an id of 0 into NULL, so 0 is never written as an id.
        return "INSERT OR REPLACE INTO `portrait_info` (`packageId`,`imgPath`,`style`,`name`,`createTime`,`count`,`desc`,`extras`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        // Any element that is not a Portrait throws ClassCastException here.
        Portrait entity = (Portrait) item;
        if (entity.packageId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.packageId);
        }
        if (entity.imgPath == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.imgPath);
        }
        if (entity.style == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.style);
        }
        if (entity.name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.name);
        }
        statement.bindLong(5, entity.createTime);
        statement.bindLong(6, entity.count);
        if (entity.desc == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.desc);
        }
        if (entity.extras == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.extras);
        }
        // Index 9 feeds nullif, so a 0 here becomes NULL. Indices 1 to 9 follow the column list in
        // createQuery.
        statement.bindLong(9, entity.id);
    }
}
