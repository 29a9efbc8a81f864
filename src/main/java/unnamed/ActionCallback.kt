package unnamed

import app.bitmap.FileShareUtils
import app.editor.gesture.CollageOpenAction
import app.editor.gesture.CollageOpenWithTagAction
import app.settings.model.ShareItem
import app.settings.ui.ShareAdapter
import faceapp.photoeditor.face.activity.ImageCollageActivity

/**
 * The collage screen's deferred values and actions: 0 whether its opener hides the pro entry, 1 the share row's
 * adapter, 2-5 share the saved collage once it is saved (2 to any app, 3-5 to the app of share item type 2-4).
 */
class ActionCallback(private val activity: ImageCollageActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> activity.intent.getBooleanExtra(PropertyKeys.resolve("", ""), false)
        1 -> ShareAdapter(activity)
        2 -> CollageOpenAction(activity).invoke()
        3 -> CollageOpenWithTagAction(activity).invoke()
        else -> {
            val adapter = activity.filterAdapterState.value as ShareAdapter
            val item = adapter.items.filterIsInstance<ShareItem>().first { it.type == kind - 1 }
            FileShareUtils.shareToApp(activity, item.packageName, activity.imagePath, PropertyKeys.resolve("", ""))
        }
    }
}
