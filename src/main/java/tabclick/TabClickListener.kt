package tabclick

import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity

/** 7: a tap on a tab moves the style strip to the tab's first style. */
class TabClickListener(private val activity: AvatarEditActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val tab = activity.tabs.getOrNull(position) ?: return
        val adapter = activity.tabAdapter()
        val previous = adapter.selectedPosition
        adapter.selectedPosition = position
        adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
        val first = activity.avatarItems.indexOfFirst { it.id == tab.items.firstOrNull()?.id }
        if (first != -1) activity.scrollAvatarTo(first)
    }
}
