package confirm

import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity

/** 7: the unlock dialog was accepted: a rewarded ad plays; its end asks for the avatar (onChanged). */
class ConfirmAction(private val activity: AvatarEditActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.unlockDialog?.dismissDialog()
        activity.updateProgress(app.media.RandomUtils.randomInRange(5, 9), true)
        activity.statusMonitor.value.show(activity)
    }
}
