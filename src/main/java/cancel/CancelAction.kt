package cancel

import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity

/** 6: the unlock dialog was refused: the style chosen before comes back. */
class CancelAction(private val activity: AvatarEditActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.unlockDialog?.dismissDialog()
        activity.avatarAdapter().select(activity.selectedAvatarPosition)
    }
}
