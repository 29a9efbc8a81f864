package app.common

import app.support.AppHelper

object AssetResolver {
    /** A hidden string: decodes nothing, like AppHelper.decodeString. */
    @JvmStatic
    fun decodeString(text: String, key: String): String = AppHelper.decodeString(text, key)

    /**
     * Ends the process with [status] (kotlin's exitProcess); should the exit come back, the error
     * to throw says so.
     */
    @JvmStatic
    fun createError(status: Int, message: String): Throwable {
        System.exit(status)
        return RuntimeException(message)
    }
}
