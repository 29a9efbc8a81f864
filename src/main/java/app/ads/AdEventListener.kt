package app.ads

import android.content.Context

/**
 * Events of one ad slot, as the ad managers report them: load started, loaded, load failed, shown (or not),
 * impression, click and close. Every event is optional.
 */
open class AdEventListener {
    open fun onLoadStarted(context: Context) {}

    open fun onLoaded(context: Context) {}

    open fun onLoadFailed(error: String?) {}

    open fun onShown(success: Boolean) {}

    open fun onImpression() {}

    open fun onClicked() {}

    open fun onClosed() {}
}
