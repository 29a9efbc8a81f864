package sources

import faceapp.photoeditor.face.activity.avatar.AvatarEditActivity
import unnamed.PropertyKeys

/** 15: where the avatars came from (3: a pro-only crop). */
class SourceTypeProvider(private val activity: AvatarEditActivity, private val kind: Int) : () -> Int {
    override fun invoke() = activity.intent.getIntExtra(PropertyKeys.decode("", ""), 0)
}
