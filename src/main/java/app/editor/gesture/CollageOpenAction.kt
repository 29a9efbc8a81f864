/*
 * Shares the collage activity's current image file through FileShareUtils each time it is invoked,
 * with a type string decoded per call.
 */
package app.editor.gesture

import app.bitmap.FileShareUtils
import app.support.AppHelper
import faceapp.photoeditor.face.activity.ImageCollageActivity

class CollageOpenAction(val activity: ImageCollageActivity) : Function0<Unit> {
    override fun invoke() {
        FileShareUtils.shareFile(activity, activity.imagePath, AppHelper.decodeString("OG0CZxcvKg==", "a4Dp8sSj"))
    }
}
