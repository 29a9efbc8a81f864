/*
 * Shows a centred spinner while AppOpenAdManager loads an ad, then shows it, and one delayed
 * finish limits the wait. The listener set on the shared manager either shows the ad or finishes,
 * depending on the load, show and close events it gets. onDestroy cancels the pending finish and
 * unsets that listener.
 */
package faceapp.photoeditor.face.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.FrameLayout
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdEventListener
import app.bitmap.FileShareUtils
import codec.StringDecoder
import config.RemoteConfig
import faceapp.photoeditor.face.ad.AppOpenAdManager

/**
 * Shown on the way back from the background when no app-open ad was ready: loads one, shows it, and closes when
 * the ad closes, fails, or does not load within the remote timeout.
 */
class BackActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            // -2 is WRAP_CONTENT on both sides, so the spinner keeps its own size.
            addView(ProgressBar(context), FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        })
        AppOpenAdManager.callback = object : AdEventListener() {
            override fun onLoaded(context: Context) {
                // Cancels the timeout so it cannot close the screen while the ad is up.
                handler.removeCallbacksAndMessages(null)
                AppOpenAdManager.showAd(this@BackActivity)
            }

            override fun onLoadFailed(error: String?) = finish()

            override fun onShown(success: Boolean) {
                if (!success) finish()
            }

            override fun onClosed() = finish()
        }
        // The wait limit in milliseconds, read from remote config, with 15000 as the fallback.
        val timeout = RemoteConfig.getInt(
            FileShareUtils.appContext,
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            15000
        )
        handler.postDelayed({ finish() }, timeout.toLong())
        AppOpenAdManager.loadAd(this)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        AppOpenAdManager.callback = null
        super.onDestroy()
    }
}
