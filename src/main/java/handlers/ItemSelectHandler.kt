package handlers

import faceapp.photoeditor.face.activity.age.AgeEditActivity

/** 8: a tap on an age makes the photo that age (one generation at a time). */
class ItemSelectHandler(private val activity: AgeEditActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val adapter = activity.getSubClassifyAdapter()
        val option = adapter.items.getOrNull(position) ?: return
        if (activity.generating || position == adapter.selectedPosition) return
        adapter.select(position)
        activity.startGenerate(option)
    }
}
