package app.portrait;

import A0.f_2;

import app.tasks2.e_2;
import app.tasks2.s_2;

public final class PortraitInsertAdapter extends e_2 {
    public PortraitInsertAdapter(s_2 db) {
        super(db);
    }

    @Override
    public String b() {
        // OR REPLACE overwrites any row with the same key. nullif turns an id of 0 into NULL so
        // SQLite assigns a fresh id, while a nonzero id replaces that row.
        return "INSERT OR REPLACE INTO `portrait_info` (`packageId`,`imgPath`,`style`,`name`,`createTime`,`count`,`desc`,`extras`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void d(f_2 statement, Object item) {
        // Items must be Portrait instances; anything else throws ClassCastException.
        Portrait entity = (Portrait) item;
        // Nullable strings are bound as NULL explicitly because each slot needs a value before
        // every execution of the reused statement.
        if (entity.packageId == null) {
            statement.f0(1);
        } else {
            statement.h(1, entity.packageId);
        }
        if (entity.imgPath == null) {
            statement.f0(2);
        } else {
            statement.h(2, entity.imgPath);
        }
        if (entity.style == null) {
            statement.f0(3);
        } else {
            statement.h(3, entity.style);
        }
        if (entity.name == null) {
            statement.f0(4);
        } else {
            statement.h(4, entity.name);
        }
        statement.p(5, entity.createTime);
        statement.p(6, entity.count);
        if (entity.desc == null) {
            statement.f0(7);
        } else {
            statement.h(7, entity.desc);
        }
        if (entity.extras == null) {
            statement.f0(8);
        } else {
            statement.h(8, entity.extras);
        }
        // An id of 0 here becomes a new auto-assigned id through nullif in the SQL.
        statement.p(9, entity.id);
    }
}
