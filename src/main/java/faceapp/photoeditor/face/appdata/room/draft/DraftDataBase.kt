/*
 * Abstract database exposing a DraftDao, with a volatile slot for one shared instance.
 */
package faceapp.photoeditor.face.appdata.room.draft

import unnamed.DraftDao
import unnamed.qa7

abstract class DraftDataBase : qa7() {
    abstract fun getDraftDao(): DraftDao

    companion object {
        @JvmField
        @Volatile
        var instance: DraftDataBase? = null
    }
}
