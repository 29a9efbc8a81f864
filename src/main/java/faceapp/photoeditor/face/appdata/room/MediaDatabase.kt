package faceapp.photoeditor.face.appdata.room

import androidx.room.Room
import app.facedb.PickerFaceDao
import app.facedb.RemoteMediaItem
import faceapp.photoeditor.face.App

/** The photos the picker has checked for faces, kept in the app's database (one per process). */
object MediaDatabase {
    private val database: AppDatabase
        get() = AppDatabase.instance ?: synchronized(this) {
            AppDatabase.instance ?: Room.databaseBuilder(App.appContext, AppDatabase::class.java, "picker_face.db")
                .build().also { AppDatabase.instance = it }
        }

    val pickerFaceDao: PickerFaceDao
        get() = database.getPickerDao()

    fun insert(item: RemoteMediaItem) = pickerFaceDao.insert(item)
}
