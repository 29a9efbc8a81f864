package extras

import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity
import results.AvatarResult
import unnamed.PropertyKeys

/** 11: the avatars made before the editor opened (by the crop screen). */
class ResultsExtraProvider(private val activity: AvatarEditActivity, private val kind: Int) : () -> ArrayList<AvatarResult>? {
    @Suppress("DEPRECATION")
    override fun invoke(): ArrayList<AvatarResult>? =
        activity.intent.getParcelableArrayListExtra<AvatarResult>(PropertyKeys.decode("", ""))
}
