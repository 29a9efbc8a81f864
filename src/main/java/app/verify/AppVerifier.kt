package app.verify

import android.content.Context
import app.security.SignatureVerifier

/** Verifies the app's signing certificate; a mismatch stops the app (SignatureVerifier). */
object AppVerifier {
    @JvmStatic
    fun verify(context: Context) = SignatureVerifier.verifySignature(context)
}
