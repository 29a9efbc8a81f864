package faceapp.photoeditor.face.ad

import app.ads.AdEventListener
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

class BannerAd2Callback(private val activity: AppCompatActivity, private val view: ViewGroup) :
    AdEventListener() {
    override fun onLoadFailed(error: String?) {
        BannerAd2.outerListener?.onLoadFailed(error)
    }

    override fun onLoaded(context: Context) {
        BannerAd2.outerListener?.onLoaded(context)
        BannerAd2.attachToLayout(activity, view)
    }

    override fun onClicked() {
        BannerAd2.outerListener?.onClicked()
    }
}
