/*
 * Abstract database exposing a PickerFaceDao, with a volatile slot for one shared instance.
 */
package faceapp.photoeditor.face.appdata.room

import unnamed.PickerFaceDao
import unnamed.qa7

abstract class AppDatabase : qa7() {
    abstract fun getPickerDao(): PickerFaceDao

    companion object {
        @JvmField
        @Volatile
        var instance: AppDatabase? = null
    }
}
