package faceapp.photoeditor.face.ad

import app.ads.AdEventListener
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

class BannerAdCallback(private val activity: AppCompatActivity, private val view: ViewGroup) :
    AdEventListener() {
    override fun onAdFailed(error: String) {
        BannerAd.listener?.onAdFailed(error)
    }

    override fun onAdLoaded(context: Context) {
        BannerAd.listener?.onAdLoaded(context)
        BannerAd.attachToLayout(activity, view)
    }

    override fun onAdClicked(context: Context) {
        BannerAd.listener?.onAdClicked(context)
    }
}
