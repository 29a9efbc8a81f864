package unnamed

import app.media.MediaInfo
import faceapp.photoeditor.face.activity.ChoosePhotoActivity

/**
 * A picked photo's next step, run at once or after the user consents: 0 a photo from a photo app,
 * 1 a photo just taken, 3 a gallery photo: each goes the picker's way for its feature; 2 feature 28's (AI avatar) photo,
 * after its network check, opens in the avatar crop.
 */
class ImageAction(private val activity: ChoosePhotoActivity, private val item: MediaInfo?, private val kind: Byte) :
    VoidCallback {
    override fun invoke(): Any? = when (kind.toInt()) {
        // feature 28 is the AI avatar: its photo goes to the avatar crop (ai-screens' join)
        2 -> AiScreenRoutes.openAvatarCrop(activity, item)
        else -> activity.handleImage(item)
    }
}
