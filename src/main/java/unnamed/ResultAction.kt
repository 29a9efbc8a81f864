package unnamed

import androidx.lifecycle.lifecycleScope
import app.portrait.listeners.saveResult
import app.support.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity

/**
 * The result screen's values and actions: 0 the result pictures' paths and 1 the faces they were
 * made from (both from the intent); 2 goes back, 3 goes to the home screen, else saves the results.
 */
class ResultAction(@JvmField val activity: PortraitResultActivity, private val type: Byte) : () -> Any? {
    override fun invoke(): Any? = when (type.toInt()) {
        0 -> activity.intent.getStringArrayListExtra(AppHelper.decodeString("", "")) ?: ArrayList<String>()
        1 -> ArrayList((activity.intent.getIntegerArrayListExtra(AppHelper.decodeString("", "")) ?: emptyList<Int>()).map { FaceItem(it) })
        2 -> activity.onBackPressedDispatcher.onBackPressed()
        3 -> activity.return2MainActivity()
        else -> activity.lifecycleScope.launch(Dispatchers.IO) { saveResult(activity) {} }
    }
}
