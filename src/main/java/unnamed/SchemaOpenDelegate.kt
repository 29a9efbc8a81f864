/*
 * Gives Room's open helper the table creation and removal for one of three database classes,
 * chosen by the runtime type of the database passed in. Any other database gets no tables.
 * createAllTables and dropAllTables read the same list, so each table name stays paired with its
 * CREATE statement. Schema validation always reports success. onOpen calls RoomDatabase's
 * internalInitInvalidationTracker through reflection on every open.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import faceapp.photoeditor.face.appdata.room.portrait.PortraitDataBase

/**
 * Creates the tables of the database it is made for (version 1 of each schema); the database's
 * own subclass hooks its invalidation tracker into onOpen.
 */
open class SchemaOpenDelegate(private val database: RoomDatabase) : RoomOpenHelper.Delegate(1) {

    /**
     * This list is rebuilt on each read, and the first matching type wins. In each pair, first is
     * the table name used for DROP and second is the CREATE statement.
     */
    private val tables: List<Pair<String, String>>
        get() = when (database) {
            is PortraitDataBase -> listOf(
                "portrait_info" to "CREATE TABLE IF NOT EXISTS `portrait_info` (`packageId` TEXT, `imgPath` TEXT, " +
                    "`style` TEXT, `name` TEXT, `createTime` INTEGER NOT NULL, `count` INTEGER NOT NULL, " +
                    "`desc` TEXT, `extras` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
            )
            is faceapp.photoeditor.face.appdata.room.AppDatabase -> listOf(
                "picker_face" to "CREATE TABLE IF NOT EXISTS `picker_face` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`file_uri` TEXT, `file_path` TEXT, `file_name` TEXT, `media_type` INTEGER NOT NULL, " +
                    "`date_modified` INTEGER NOT NULL, `is_face` INTEGER NOT NULL, `extra` TEXT)"
            )
            is faceapp.photoeditor.face.appdata.room.draft.DraftDataBase -> listOf(
                "draft_info" to "CREATE TABLE IF NOT EXISTS `draft_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`path` TEXT NOT NULL, `update_time` INTEGER NOT NULL)"
            )
            else -> emptyList()
        }

    /**
     * Because of IF NOT EXISTS, running this again leaves an existing table and its rows in place.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        tables.forEach { db.execSQL(it.second) }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // For example, for a DraftDataBase this runs DROP TABLE IF EXISTS `draft_info`. An
        // unmatched database drops nothing.
        tables.forEach { db.execSQL("DROP TABLE IF EXISTS `${it.first}`") }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    /**
     * If the method is not found, getDeclaredMethod throws NoSuchMethodException and the open
     * fails.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        // protected in RoomDatabase: reached the way its own subclass would
        RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SupportSQLiteDatabase::class.java)
            .apply { isAccessible = true }.invoke(database, db)
    }

    /**
     * The result is valid with no message, so a mismatched on-disk schema is never reported here.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
