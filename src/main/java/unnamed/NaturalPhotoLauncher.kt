package unnamed

import app.media.MediaInfo
import faceapp.photoeditor.face.activity.ChoosePhotoActivity

/** Opens a photo picked for the natural-photo feature (36): the cut-out screen. */
class NaturalPhotoLauncher {
    /** The natural photo is the cut-out feature (ai-screens' join): the photo opens in the cut-out screen. */
    fun open(activity: ChoosePhotoActivity, item: MediaInfo) = AiScreenRoutes.openCutout(activity, item)
}
