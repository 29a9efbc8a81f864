package faceapp.photoeditor.face.ad

import app.ads.AdEventListener
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

class BannerAd1Callback(private val activity: AppCompatActivity, private val view: ViewGroup) :
    AdEventListener() {
    override fun onLoadFailed(error: String?) {
        BannerAd1.outerListener?.onLoadFailed(error)
    }

    override fun onLoaded(context: Context) {
        BannerAd1.outerListener?.onLoaded(context)
        BannerAd1.attachToLayout(activity, view)
    }

    override fun onClicked() {
        BannerAd1.outerListener?.onClicked()
    }
}
