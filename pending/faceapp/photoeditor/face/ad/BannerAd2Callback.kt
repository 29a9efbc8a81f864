package faceapp.photoeditor.face.ad

import app.ads.AdEventListener
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

class BannerAd2Callback(private val activity: AppCompatActivity, private val view: ViewGroup) :
    AdEventListener() {
    override fun onAdFailed(error: String) {
        BannerAd2.listener?.onAdFailed(error)
    }

    override fun onAdLoaded(context: Context) {
        BannerAd2.listener?.onAdLoaded(context)
        BannerAd2.attachToLayout(activity, view)
    }

    override fun onAdClicked(context: Context) {
        BannerAd2.listener?.onAdClicked(context)
    }
}
