package app.activityinit

import android.content.Context
import app.security.SignatureVerifier

/** A screen's second start-up check of the signing certificate (else the app halts). */
object ActivityInitializer {
    @JvmStatic
    fun setup(context: Context) = SignatureVerifier.verifySignature(context)
}
