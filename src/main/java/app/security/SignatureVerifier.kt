/*
 * Checks that the app carries its expected signing certificate and throws through haltJvm when it
 * does not. getSignature yields an empty string when hooking or wrapping is detected, and
 * verifySignature compares a fixed slice of its text with a stored value.
 */
package app.security

import app.common.AssetResolver
import android.content.Context
import java.lang.reflect.Proxy
import kotlin.random.Random

object SignatureVerifier {

    val seed = Random(System.currentTimeMillis())

    /** The same members under the names the screens' checks use. */
    val random: Random get() = seed

    fun signatureInfo(context: Context): String = getSignature(context)

    fun fail(): Nothing = haltJvm()

    fun onVerifyFailed(): Nothing = haltJvm()

    /**
     * Ends the caller by throwing the error built by AssetResolver.createError; the Nothing return
     * type lets callers use it as an expression.
     */
    fun haltJvm(): Nothing {
        throw AssetResolver.createError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    fun getSignature(context: Context): String {
        try {
            val clazz: Class<*> = context.packageManager.javaClass
            // Reads the hidden mPM field by reflection; any failure here is only printed, and the
            // later checks still run.
            val field = clazz.getDeclaredField("mPM")
            field.isAccessible = true
            val mPM = field.get(context.packageManager)
            // a proxied package manager may report forged signatures
            if (Proxy.isProxyClass(mPM.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return try {
            val app = context.applicationContext
            if (app.javaClass.simpleName != "App") return ""
            var superClazz = app.javaClass.superclass
            while (superClazz != null) {
                if (superClazz.name == "android.app.Application") break
                // The match is case-sensitive; any such name before android.app.Application in the
                // superclass chain gives an empty signature.
                if (superClazz.name.contains(
                        "Killer",
                        false
                    )
                ) return ""
                superClazz = superClazz.superclass
            }
            // Flag 64 is PackageManager.GET_SIGNATURES; the first certificate's character form is
            // returned, and any exception yields an empty string.
            context.packageManager.getPackageInfo(
                context.packageName,
                64
            ).signatures!![0].toCharsString()
        } catch (_: Exception) {
            ""
        }
    }

    /** verifySignature, as the unlock page calls it. */
    fun verify(context: Context) = verifySignature(context)

    fun verifySignature(context: Context) {
        try {
            val actualSignature = getSignature(context)
            // Takes 31 characters, the stored value's length; a shorter signature, including the
            // empty one, throws and ends in haltJvm.
            val strippedActual = actualSignature.substring(938, 969)
            val byteArray = strippedActual.toByteArray(Charsets.UTF_8)
            val expectedSignature = "63bd3bdbc0489bdd6dc242f1dbda9a0"
            if (expectedSignature.toByteArray(Charsets.UTF_8).let { expectedBytes ->
                    if (System.currentTimeMillis() % 2 == 0L) {
                        // on this path only a prefix of random length is compared
                        var flag = 134217728
                        // For 31 bytes, nextInt(0, 15) picks k from 0 to 14, so 1 to 15 leading
                        // bytes are compared; flag stays 0x8000000 and xors to 0 on a match, while
                        // a mismatch sets 16, giving a nonzero result and haltJvm.
                        for (i in 0..seed.nextInt(0, byteArray.size / 2)) {
                            if (expectedBytes[i] != byteArray[i]) {
                                flag = 16
                                break
                            }
                        }
                        flag xor 0x8000000
                    } else {
                        if (expectedBytes contentEquals byteArray) 0 else haltJvm()
                    }
                } != 0) {
                haltJvm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haltJvm()
        }
    }
}
