package unnamed

import androidx.appcompat.app.AppCompatActivity
import faceapp.photoeditor.face.ad.InterstitialAdManager

/** The full-screen ad a screen shows before going on, for users without the pro version. */
class AdHelper(private val activity: AppCompatActivity) {
    init {
        InterstitialAdManager.loadAd(activity)
    }

    /** Goes on with [action]; with [show] the loaded ad is shown first. */
    fun request(action: () -> Any?, show: Boolean) {
        if (show && InterstitialAdManager.isAdLoaded()) InterstitialAdManager.showAd(activity)
        action()
    }
}
