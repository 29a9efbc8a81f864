package unnamed

import android.content.Intent
import app.dialog2.TypeDialog
import app.portrait.Portrait
import app.support.AppHelper
import faceapp.photoeditor.face.activity.portrait.PortraitResultActivity
import faceapp.photoeditor.face.activity.portrait.PortraitSelectActivity

/**
 * The styles screen's action and lazy values. 0 goes on with the chosen results to the result
 * screen; 1 the results' adapter; from the intent: 2 the chosen face, 3 the photo's path,
 * 4 the time of the stored request, 5 the style name, 6 whether stored results are shown;
 * else the dialog an error is shown in.
 */
class SelectAction(private val activity: PortraitSelectActivity, private val type: Byte) : () -> Any? {
    override fun invoke(): Any? {
        val intent = activity.intent
        return when (type.toInt()) {
            0 -> {
                val paths = ArrayList(activity.getAdapter().items.filterIsInstance<Portrait>().filter { it.isSelected }.map { it.imgPath })
                val result = Intent(activity, PortraitResultActivity::class.java)
                result.putStringArrayListExtra(AppHelper.decodeString("", ""), paths)
                activity.startActivity(result)
                null
            }
            1 -> PortraitAdapter(activity)
            2 -> intent.getIntExtra(AppHelper.decodeString("", ""), 0)
            3 -> intent.getStringExtra(AppHelper.decodeString("", "")).orEmpty()
            4 -> intent.getLongExtra(AppHelper.decodeString("", ""), 0L)
            5 -> intent.getStringExtra(AppHelper.decodeString("", "")).orEmpty()
            6 -> intent.getBooleanExtra(AppHelper.decodeString("", ""), false)
            else -> TypeDialog()
        }
    }
}
