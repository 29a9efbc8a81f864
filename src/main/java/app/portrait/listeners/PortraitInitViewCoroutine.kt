package app.portrait.listeners

import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PortraitInitViewCoroutine(activity: PortraitSelectActivity) {
    val timestamp = activity.createTimeLazy.value
    val list = PortraitRecordDao.findByCreateTime(timestamp as Long)
    withContext(Dispatchers.Main) {
        activity.submitList(list)
    }
}
