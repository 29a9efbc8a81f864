package numbers

object RandomUtils {
    /** A random number from [from] to [to], both included. */
    @JvmStatic
    fun between(from: Int, to: Int): Int = app.media.RandomUtils.randomInRange(from, to)
}
