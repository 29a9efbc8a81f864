package unnamed

import android.content.Intent
import app.bitmap.FileShareUtils
import app.settings.model.ShareItem
import app.settings.ui.ShareAdapter
import app.support.AppHelper
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity

/**
 * The result screen's actions on an index: 2 the page shown changed, 0 a share target was tapped
 * (the result shown is sent to that app), else a result was tapped and opens in the full-screen
 * preview.
 */
class ResultIntAction(@JvmField val activity: PortraitResultActivity, private val type: Byte) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (type.toInt()) {
            2 -> activity.pendingState.setIntValue(index)
            0 -> {
                val target = (activity.shareAdapter.value as ShareAdapter).getItem(index) as ShareItem? ?: return
                val page = activity.pendingState.getIntValue()
                val path = activity.savedPaths[page] ?: activity.getPaths().getOrNull(page) as String? ?: return
                FileShareUtils.shareToApp(activity, target.packageName, path, "image/*")
            }
            else -> {
                val intent = Intent(activity, PortraitPreviewActivity::class.java)
                @Suppress("UNCHECKED_CAST")
                intent.putStringArrayListExtra(AppHelper.decodeString("", ""), activity.getPaths() as ArrayList<String>)
                intent.putExtra(AppHelper.decodeString("", ""), index)
                activity.startActivity(intent)
            }
        }
    }
}
