package faceapp.photoeditor.face.ad

import app.ads.AdEventListener
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

class BannerAdCallback(private val activity: AppCompatActivity, private val view: ViewGroup) :
    AdEventListener() {
    override fun onLoadFailed(error: String?) {
        BannerAd.outerListener?.onLoadFailed(error)
    }

    override fun onLoaded(context: Context) {
        BannerAd.outerListener?.onLoaded(context)
        BannerAd.attachToLayout(activity, view)
    }

    override fun onClicked() {
        BannerAd.outerListener?.onClicked()
    }
}
