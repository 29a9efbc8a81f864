package app.util

import java.security.MessageDigest

class MD5Utils {
    /** Hex MD5 of the text (lower case), as the ad SDK hashes a device id for its test-device list. */
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
