package faceapp.photoeditor.face.activity.portrait

import app.bitmap.setVisibleOrGone
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

suspend fun PortraitHistoryActivity.initHistoryDataCoroutine() {
    // Cutoff eight days back from now
    val time = run {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -8)
        calendar.time.time
    }

    val portraitRecords = PortraitRecordDao.queryAfter(time)

    withContext(Dispatchers.Main) {
        if (portraitRecords.isEmpty()) {
            vb.contentView.setVisibleOrGone(false)
            vb.emptyView.setVisibleOrGone(true)
        } else {
            vb.contentView.setVisibleOrGone(true)
            vb.emptyView.setVisibleOrGone(false)

            adapter.submitList(portraitRecords)
        }
    }
}
