package common

object Logger {
    @JvmStatic
    fun d(tag: String, message: String) = app.media.Logger.log(tag, message)
}

object RandomUtils {
    /** A random number from [from] to [to], both included. */
    @JvmStatic
    fun nextInt(from: Int, to: Int): Int = app.media.RandomUtils.randomInRange(from, to)
}
