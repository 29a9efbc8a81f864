package promo

import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity

/** 5: the campaign's answer: the pro buttons follow it. */
class PromoCallback(private val activity: AvatarEditActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) = activity.runOnUiThread { activity.updateProViews() }
}
