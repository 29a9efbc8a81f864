package itemclick

import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity

/** 2: a tap on a style chooses it (the reverse button then makes it); its made avatar, if any, shows. */
class AvatarClickListener(private val activity: AvatarEditActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = activity.avatarAdapter().getItem(position) ?: return
        activity.avatarAdapter().select(position)
        AvatarEditActivity.syncTabWithAvatar(activity, position)
        activity.scrollAvatarTo(position)
        val made = activity.results.indexOfLast { it.id == item.id }
        if (made != -1) activity.vb.viewPager.setCurrentItem(made, false)
    }
}
