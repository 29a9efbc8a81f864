package faceapp.photoeditor.face.ad

import app.ads.AdEventListener
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

class BannerAd1Callback(private val activity: AppCompatActivity, private val view: ViewGroup) :
    AdEventListener() {
    override fun onAdFailed(error: String) {
        BannerAd1.listener?.onAdFailed(error)
    }

    override fun onAdLoaded(context: Context) {
        BannerAd1.listener?.onAdLoaded(context)
        BannerAd1.attachToLayout(activity, view)
    }

    override fun onAdClicked(context: Context) {
        BannerAd1.listener?.onAdClicked(context)
    }
}
