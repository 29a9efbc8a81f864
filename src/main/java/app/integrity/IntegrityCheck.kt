/*
 * Forwards to SignatureVerifier: random is its seed, readToken its signature for the context, and
 * fail its haltJvm, which is typed Nothing and so never returns to the caller.
 */
package app.integrity

import android.content.Context
import app.security.SignatureVerifier
import kotlin.random.Random

/** The signing-certificate check of the purchases page: SignatureVerifier's. */
object IntegrityCheck {
    @JvmStatic
    val random: Random get() = SignatureVerifier.seed

    @JvmStatic
    fun readToken(context: Context): String = SignatureVerifier.getSignature(context)

    @JvmStatic
    fun fail(): Nothing = SignatureVerifier.haltJvm()
}
