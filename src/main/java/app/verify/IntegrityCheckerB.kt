package app.verify

import android.content.Context
import app.security.SignatureVerifier
import kotlin.random.Random

/** The second signing-certificate check of the preview screen: SignatureVerifier's. */
object IntegrityCheckerB {
    @JvmStatic
    val random: Random get() = SignatureVerifier.seed

    @JvmStatic
    fun getSignature(context: Context): String = SignatureVerifier.getSignature(context)

    @JvmStatic
    fun fail(): Nothing = SignatureVerifier.haltJvm()
}
