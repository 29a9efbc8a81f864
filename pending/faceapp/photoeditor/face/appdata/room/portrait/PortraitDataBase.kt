package faceapp.photoeditor.face.appdata.room.portrait

import unnamed.PortraitDao
import unnamed.qa7

abstract class PortraitDataBase : qa7() {
    abstract fun getPortraitDao(): PortraitDao

    companion object {
        @JvmField
        @Volatile
        var instance: PortraitDataBase? = null
    }
}
