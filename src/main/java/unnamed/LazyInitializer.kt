package unnamed

import androidx.lifecycle.ViewModelProvider
import app.support.AppHelper
import faceapp.photoeditor.face.activity.portrait.PortraitSelectFaceActivity

/**
 * The face choice's lazy values from its intent: 0 the style key, 1 the style's sample pictures,
 * 2 the style name; else the screen's state holder.
 */
class LazyInitializer(private val activity: PortraitSelectFaceActivity, private val type: Byte) : () -> Any {
    override fun invoke(): Any = when (type.toInt()) {
        0 -> activity.intent.getStringExtra(AppHelper.decodeString("", "")).orEmpty()
        1 -> activity.intent.getStringArrayListExtra(AppHelper.decodeString("", "")) ?: ArrayList<String>()
        2 -> activity.intent.getStringExtra(AppHelper.decodeString("", "")).orEmpty()
        else -> ViewModelProvider(activity)[ShareEntryViewModel::class.java]
    }
}
