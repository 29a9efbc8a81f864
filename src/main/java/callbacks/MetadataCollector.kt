package callbacks

import android.database.Cursor
import app.tasks.EventDatabase

/** Reads (event_id, name, value) rows into the map of each event's metadata. */
class MetadataCollector(
    private val map: HashMap<Long, MutableSet<EventDatabase.Metadata>>,
    private val kind: Int
) : (Cursor) -> Any? {
    override fun invoke(cursor: Cursor): Any? {
        map.getOrPut(cursor.getLong(0)) { HashSet() }.add(EventDatabase.Metadata(cursor.getString(1), cursor.getString(2)))
        return null
    }
}
