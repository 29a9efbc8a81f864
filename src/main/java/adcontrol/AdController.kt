package adcontrol

import android.app.Activity
import android.content.Context
import flutter.ad.AdManager

/**
 * The full-screen ad waiting for the home screen: home shows it through [presenter] when one was shown to it
 * (flutter.ad.AdManager.adShown); [callback] hears when there is none to show.
 */
class AdController private constructor() {
    var presenter: Presenter? = null
    var callback: Callback? = null

    fun interface Presenter {
        fun show(activity: Activity, callback: AdShowCallback)
    }

    fun interface Callback {
        fun onFailed()
    }

    companion object {
        private val instance = AdController()

        @JvmStatic
        fun getInstance(): AdController = instance
    }
}

/** Told when the queued ad has been shown and closed: the queue is empty again. */
class AdShowCallback(private val controller: AdController, private val context: Context) {
    fun onClosed() {
        controller.presenter = null
        AdManager.adShown = false
    }
}
