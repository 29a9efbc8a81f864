package unnamed

import androidx.fragment.app.FragmentManager
import faceapp.photoeditor.face.activity.ImageCollageActivity

/** The collage screen's fragment stack watcher: once the pro page is closed, its navigation bar colour goes. */
class FragmentCallback(private val activity: ImageCollageActivity, private val kind: Byte) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.navBar.removeStyle(activity.lock)
        }
    }
}
