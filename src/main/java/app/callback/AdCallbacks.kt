package app.callback

import android.content.Context
import android.os.Bundle
import org.json.JSONObject

/** Hooks the host sets on the ad library: log lines, errors and paid-event revenue (as a bundle or as JSON). */
class AdCallbacks(val kind: Int) {
    var onLogMessage: ((Context, String) -> Unit)? = null
    var onError: ((Context, Throwable) -> Unit)? = null
    var revenueCallback: ((Context, Bundle) -> Unit)? = null
    var jsonCallback: ((JSONObject) -> Unit)? = null
}
