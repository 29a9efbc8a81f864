/*
 * Room implementation of PortraitDataBase for its single table, portrait_info. createOpenHelper
 * wraps a SchemaOpenDelegate in RoomOpenHelper and passes it to the configured SQLite open-helper
 * factory, and every open starts invalidation tracking on that connection. The DAO is built lazily
 * on the first getPortraitDao call. There are no auto-migrations or specs, and the converter map
 * lists PortraitDao with no converters.
 */
package faceapp.photoeditor.face.appdata.room.portrait

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.portrait.PortraitDao
import app.portrait.PortraitDaoImpl
import unnamed.SchemaOpenDelegate

@Suppress("UNCHECKED_CAST", "DEPRECATED")
public class PortraitDataBase_Impl : PortraitDataBase() {
  @JvmField
  public val daoHolder: Lazy<PortraitDao> = lazy {
    PortraitDaoImpl(this)
  }

  public override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "portrait_info")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val delegate = object : SchemaOpenDelegate(this) {
      // Starting tracking inside onOpen binds the InvalidationTracker to the connection just
      // opened, so changes to portrait_info can be observed from then on.
      override fun onOpen(db: androidx.sqlite.db.SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
    }
    // The two strings are the identity and legacy hashes that RoomOpenHelper checks against the
    // stored schema; here both are portrait_info.
    val callback = RoomOpenHelper(config, delegate, "portrait_info", "portrait_info")
    return config.sqliteOpenHelperFactory.create(
      SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
    )
  }

  public override fun clearAllTables() {
    // Only rows are removed; the table itself stays.
    openHelper.writableDatabase.execSQL("DELETE FROM `portrait_info`")
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = LinkedHashSet()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val map = LinkedHashMap<Class<*>, List<Class<*>>>()
    map.put(PortraitDao::class.java, emptyList())
    return map
  }

  public override fun getPortraitDao(): PortraitDao = daoHolder.value
}
