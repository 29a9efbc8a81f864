package app.asset

object AssetResolver {
    /** A hidden string: decodes nothing, like [app.support.AppHelper.decodeString]. */
    @JvmStatic
    fun decodeString(text: String, key: String): String = app.support.AppHelper.decodeString(text, key)

    /** [path] under [root], joined with one slash. */
    @JvmStatic
    fun resolve(root: String, path: String?): String {
        val rest = path.orEmpty().removePrefix("/")
        return if (root.isEmpty() || root.endsWith("/")) root + rest else "$root/$rest"
    }
}
