package unnamed

import faceapp.photoeditor.face.activity.ChoosePhotoActivity

/**
 * The picker's values read from how it was opened, and its deferred actions: 0 all the opener's extras,
 * 1 the entry's own extras, 2 the feature that asked for the photo (null for the editor), 3 after the media
 * permission is granted: look again, 4 the app's events, 10 the natural-photo opener, 19 the photo source,
 * 29 the feature type (-1 for plain editing).
 */
class ChoosePhotoFunction(private val activity: ChoosePhotoActivity, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        val intent = activity.intent
        return when (kind.toInt()) {
            0 -> intent.extras
            1 -> intent.getBundleExtra(PropertyKeys.decode("", ""))
            2 -> intent.getStringExtra(PropertyKeys.decode("", ""))
            3 -> activity.refreshPermissionState()
            4 -> AppEvents.instance
            10 -> NaturalPhotoLauncher()
            19 -> intent.getSerializableExtra(PropertyKeys.decode("", "")) as? PhotoSource ?: PhotoSource.GALLERY
            else -> intent.getIntExtra(PropertyKeys.decode("", ""), -1)
        }
    }
}
