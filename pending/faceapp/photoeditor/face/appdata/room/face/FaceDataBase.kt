/*
 * Declares an abstract database type that hands out a FaceDao. It also holds a volatile shared
 * instance slot, two FaceDbMigration values for versions 1→2 and 2→3, and a helper that removes
 * the old face_db files.
 */
package faceapp.photoeditor.face.appdata.room.face

import android.content.Context
import android.util.Log
import unnamed.FaceDao
import unnamed.FaceDbMigration
import unnamed.qa7

abstract class FaceDataBase : qa7() {
    abstract fun getFaceDao(): FaceDao

    companion object {
        @JvmField
        @Volatile
        var instance: FaceDataBase? = null
        @JvmField
        val migration1To2 = FaceDbMigration(1, 2, 0)
        @JvmField
        val migration2To3 = FaceDbMigration(2, 3, 1)

        @JvmStatic
        fun deleteOldDatabases(context: Context) {
            try {
                val oldDbNames = arrayOf("face_db", "face_db-shm", "face_db-wal")
                for (dbName in oldDbNames) {
                    val dbFile = context.getDatabasePath(dbName)
                    if (dbFile.exists()) {
                        val deleted = dbFile.delete()
                        Log.d("FaceDatabase", "Old database $dbName deleted: $deleted")
                    }
                }
            } catch (e: Exception) {
                Log.e("FaceDatabase", "Error deleting old database", e)
            }
        }
    }
}
