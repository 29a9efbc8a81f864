package unnamed

import faceapp.photoeditor.face.activity.ChoosePhotoActivity

/**
 * The picker's feature arguments from its opener: 3 whether the feature needs consent to face processing,
 * 4 the index of the item to apply, 5 the feature's name, 6 its category, 7 the feature's extra items.
 */
class ChoosePhotoArgFunction(private val activity: ChoosePhotoActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        val intent = activity.intent
        val key = PropertyKeys.decode("", "")
        return when (kind.toInt()) {
            3 -> intent.getBooleanExtra(key, false)
            4 -> intent.getIntExtra(key, -1)
            5 -> intent.getStringExtra(key) ?: ""
            6 -> intent.getStringExtra(key) ?: ""
            else -> intent.getStringArrayListExtra(key)
        }
    }
}
