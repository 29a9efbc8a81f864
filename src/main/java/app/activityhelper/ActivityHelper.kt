package app.activityhelper

import android.content.Context
import app.security.SignatureVerifier

/** A screen's start-up check: the app's signing certificate must be the expected one (else the app halts). */
object ActivityHelper {
    @JvmStatic
    fun setup(context: Context) = SignatureVerifier.verifySignature(context)
}
