package unnamed

import app.support.AppHelper
import faceapp.photoeditor.face.activity.portrait.PortraitPreviewActivity

/** The preview screen's lazy values: 0 its pager adapter, 1 the pictures' paths, else the first index. */
class PortraitPreviewAction(private val activity: PortraitPreviewActivity, private val type: Byte) : () -> Any {
    override fun invoke(): Any = when (type.toInt()) {
        0 -> PortraitPreviewAdapter(activity)
        1 -> activity.intent.getStringArrayListExtra(AppHelper.decodeString("", "")) ?: ArrayList<String>()
        else -> activity.intent.getIntExtra(AppHelper.decodeString("", ""), 0)
    }
}
