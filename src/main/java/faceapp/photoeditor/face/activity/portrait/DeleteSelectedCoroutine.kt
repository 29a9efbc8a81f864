package faceapp.photoeditor.face.activity.portrait

import app.bitmap.setVisibleOrGone
import app.portrait.Portrait
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.FileUtils
import java.io.File

suspend fun PortraitHistoryActivity.deleteSelectedCoroutine() {
    try {
        val selectedItems = adapter.items.filterIsInstance<Portrait>().filter { it.isSelected }

        PortraitRecordDao.delete(selectedItems)

        // Each record lives in its own folder, which is removed as a whole
        selectedItems.forEach { portraitRecord ->
            FileUtils.deleteRecursively(File(portraitRecord.imgPath).parentFile)
        }

        withContext(Dispatchers.Main) {
            selectedItems.forEach { portraitRecord ->
                adapter.removeItem(portraitRecord)
            }

            setSelectionMode(false)

            if (adapter.items.isEmpty()) {
                vb.iconYes.setVisibleOrGone(false)
                vb.tvSelect.setVisibleOrGone(false)
                vb.contentView.setVisibleOrGone(false)
                vb.emptyView.setVisibleOrGone(true)
            } else {
                vb.contentView.setVisibleOrGone(true)
                vb.emptyView.setVisibleOrGone(false)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
