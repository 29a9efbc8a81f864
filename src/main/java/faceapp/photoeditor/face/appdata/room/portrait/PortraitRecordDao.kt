package faceapp.photoeditor.face.appdata.room.portrait

import androidx.room.Room
import app.bitmap.FileShareUtils
import app.portrait.Portrait
import app.portrait.PortraitDao

/** The portrait results kept on the device, grouped by the time of their request. */
object PortraitRecordDao {
    private val dao: PortraitDao
        get() = (PortraitDataBase.instance ?: synchronized(this) {
            PortraitDataBase.instance ?: Room.databaseBuilder(
                FileShareUtils.appContext, PortraitDataBase::class.java, "portrait.db"
            ).build().also { PortraitDataBase.instance = it }
        }).getPortraitDao()

    @Suppress("UNCHECKED_CAST")
    fun findByCreateTime(createTime: Long): ArrayList<Portrait> = dao.findByCreateTime(createTime) as ArrayList<Portrait>

    @Suppress("UNCHECKED_CAST")
    fun queryBefore(time: Long): ArrayList<Portrait> = dao.findBeforeTime(time) as ArrayList<Portrait>

    @Suppress("UNCHECKED_CAST")
    fun queryAfter(time: Long): ArrayList<Portrait> = dao.findFromTime(time) as ArrayList<Portrait>

    fun insertAll(portraits: List<Portrait>) = dao.insertAll(ArrayList(portraits))

    /** Removes every record that shares a request time with one of [portraits]. */
    fun delete(portraits: List<Portrait>) = dao.deleteByCreateTimes(ArrayList(portraits.map { it.createTime }))
}
