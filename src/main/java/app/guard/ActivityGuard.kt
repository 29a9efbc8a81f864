/*
 * Forwards the screens' signing-certificate checks to SignatureVerifier: its random seed, the
 * verify call, the signature read and the halt, all reachable from Java as static members.
 */
package app.guard

import android.app.Activity
import android.content.Context
import app.security.SignatureVerifier
import kotlin.random.Random

/** The signing-certificate guard of the screens: SignatureVerifier's check. */
object ActivityGuard {
    @JvmStatic
    val random: Random get() = SignatureVerifier.seed

    @JvmStatic
    fun check(activity: Activity) = SignatureVerifier.verifySignature(activity)

    @JvmStatic
    fun read(context: Context): String = SignatureVerifier.getSignature(context)

    @JvmStatic
    fun fail(): Nothing = SignatureVerifier.haltJvm()
}
