/*
 * Every member forwards to SignatureVerifier: random reads its seed, and getSignature and
 * getAppSignature both return its getSignature result for the context. fail and abort both call
 * haltJvm, typed Nothing, so neither returns to the caller.
 */
package app.integrity

import android.content.Context
import app.security.SignatureVerifier
import kotlin.random.Random

/** The signing-certificate check of the setting screens: the one check of app.security.SignatureVerifier. */
object IntegrityChecker {
    @JvmStatic
    val random: Random get() = SignatureVerifier.seed

    @JvmStatic
    fun getSignature(context: Context): String = SignatureVerifier.getSignature(context)

    @JvmStatic
    fun getAppSignature(context: Context): String = SignatureVerifier.getSignature(context)

    @JvmStatic
    fun fail(): Nothing = SignatureVerifier.haltJvm()

    @JvmStatic
    fun abort(): Nothing = SignatureVerifier.haltJvm()
}
