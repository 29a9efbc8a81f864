/*
 * Sends the collage activity's current image to one specific app through
 * FileShareUtils.shareToApp; both the app identifier and the type string are decoded on every
 * invocation.
 */
package app.editor.gesture

import app.bitmap.FileShareUtils
import app.support.AppHelper
import faceapp.photoeditor.face.activity.ImageCollageActivity

class CollageOpenWithTagAction(val activity: ImageCollageActivity) : Function0<Unit> {
    override fun invoke() {
        FileShareUtils.shareToApp(
            activity,
            AppHelper.decodeString("C28JLhtuN3Q0Z0phKC5TbhNyC2lk", "XYlZJNfb"),
            activity.imagePath,
            AppHelper.decodeString("OG0CZxcvKg==", "ehfCOaP6")
        )
    }
}
