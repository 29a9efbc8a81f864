package unnamed

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlin.reflect.KClass

/** Room's tracker of changed tables, under the name the generated databases use. */
typealias rq4 = InvalidationTracker

/** What creates and checks a database's tables when it is opened. */
typealias ta7 = RoomOpenHelper.Delegate

typealias PickerFaceDao = app.facedb.PickerFaceDao
typealias PickerFaceDao_Impl = app.facedb.PickerFaceDaoImpl

/**
 * RoomDatabase as the generated databases extend it: d the auto migrations, e the invalidation
 * tracker, f the open delegate, j the auto-migration specs, k the DAOs' type converters.
 */
abstract class qa7 : RoomDatabase() {
    abstract fun d(map: LinkedHashMap<*, *>): List<*>
    abstract fun e(): rq4
    abstract fun f(): ta7
    abstract fun j(): Set<*>
    abstract fun k(): LinkedHashMap<KClass<*>, List<KClass<*>>>

    override fun createInvalidationTracker(): InvalidationTracker = e()

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val name = javaClass.simpleName
        val callback = RoomOpenHelper(config, f(), name, name)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        val tables = ArrayList<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table')").use {
            while (it.moveToNext()) tables.add(it.getString(0))
        }
        tables.forEach { db.execSQL("DELETE FROM `$it`") }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        d(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        j() as Set<Class<out AutoMigrationSpec>>

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        k().entries.associate { (dao, converters) -> dao.java to converters.map { it.java } }
}
