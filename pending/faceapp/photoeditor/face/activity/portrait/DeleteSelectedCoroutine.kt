package faceapp.photoeditor.face.activity.portrait

import extensions.setVisibleOrGone
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.FileUtils
import java.io.File

suspend fun PortraitHistoryActivity.deleteSelectedCoroutine() {
    try {
        val selectedItems = adapter.items.filter { it.isSelected }

        PortraitRecordDao.delete(selectedItems)

        // Each record lives in its own folder, which is removed as a whole
        selectedItems.forEach { portraitRecord ->
            FileUtils.delete(File(portraitRecord.path).parentFile)
        }

        withContext(Dispatchers.Main) {
            selectedItems.forEach { portraitRecord ->
                adapter.removeItem(portraitRecord)
            }

            setEditMode(false)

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
