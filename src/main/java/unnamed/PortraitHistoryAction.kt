package unnamed

import faceapp.photoeditor.face.activity.portrait.PortraitHistoryActivity

/** The history screen's lazy values: 0 its list adapter, else its view model. */
class PortraitHistoryAction(private val activity: PortraitHistoryActivity, private val type: Byte) : () -> Any {
    override fun invoke(): Any = when (type.toInt()) {
        0 -> PortraitHistoryAdapter(activity)
        else -> activity.vm
    }
}
