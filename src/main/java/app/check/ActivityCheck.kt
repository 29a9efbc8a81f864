package app.check

import android.app.Activity
import app.security.SignatureVerifier

/** Checks the signing certificate before a screen goes on; a mismatch stops the app. */
object ActivityCheck {
    @JvmStatic
    fun check(activity: Activity) = SignatureVerifier.verifySignature(activity)
}
