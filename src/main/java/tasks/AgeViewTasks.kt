package tasks

import agetasks.outlineFaces
import faceapp.photoeditor.face.activity.age.AgeEditActivity
import faceapp.photoeditor.face.activity.age.AgeSelectActivity

/** 6: the photo shows in the select screen, its faces outlined over it. */
class SelectViewTask(private val activity: AgeSelectActivity, private val kind: Int) : Runnable {
    override fun run() {
        val display = activity.vb.selectImageDisplay
        activity.vm.originBitmap?.let { display.setBitmap(it) }
        val outline = activity.vb.idOutline
        outline.faceInfos = outlineFaces(activity)
        outline.setDisplayMatrix(display.imageMatrix)
        outline.invalidate()
    }
}

/** 9: the photo shows in the editor and the style's ages fill the list; the first age is made at once. */
class EditViewTask(private val activity: AgeEditActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.bitmap?.let { activity.vb.editView.setBitmap(it) }
        val item = activity.lazyItem.value as beans.AgeItem?
        val options = item?.options() ?: beans.AgeItem.DEFAULT_AGES.map { beans.AgeOption(it, "") }
        val adapter = activity.getSubClassifyAdapter()
        adapter.setItems(options)
        val index = activity.vm.templateIndex.coerceIn(0, options.size - 1)
        activity.selectedPosition = index
        adapter.select(index)
        if (activity.vm.isDefaultMode) activity.startGenerate(options[index])
    }
}
