/*
 * Room database base type exposing a PortraitDao, with a volatile slot for a shared instance.
 */
package faceapp.photoeditor.face.appdata.room.portrait

import androidx.room.RoomDatabase
import app.portrait.PortraitDao

abstract class PortraitDataBase : RoomDatabase() {
    abstract fun getPortraitDao(): PortraitDao

    companion object {
        @JvmField
        @Volatile
        var instance: PortraitDataBase? = null
    }
}
