package app.media

/** A builder that starts with the two texts. */
object StringBuilderUtils {
    @JvmStatic
    fun concatBuilder(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)
}
