package app.beauty.color

import android.content.Context
import app.security.SignatureVerifier

/** Whether rewards may be unlocked here: only in a build signed with the app's own certificate. */
object ColorPalette {
    @JvmStatic
    fun isUnlocked(context: Context): Boolean = try {
        SignatureVerifier.verifySignature(context)
        true
    } catch (e: Throwable) {
        false
    }
}
