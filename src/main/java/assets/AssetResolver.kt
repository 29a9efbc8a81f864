package assets

object AssetResolver {
    /** [path] under [root], joined with one slash (as app.asset.AssetResolver.resolve). */
    @JvmStatic
    fun resolve(root: String, path: String?): String = app.asset.AssetResolver.resolve(root, path)
}
