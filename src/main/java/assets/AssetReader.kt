package assets

import android.content.res.AssetManager
import java.io.IOException

/** Reads the app's assets. */
object AssetReader {
    /** A tint the body page lays over the picture outside the found body; none until a page sets one. */
    @JvmField
    var segmentOverlay: android.graphics.Bitmap? = null

    /** The whole asset as UTF-8 text; empty when there is no such asset. */
    @JvmStatic
    fun readAsset(assets: AssetManager, path: String): String = try {
        assets.open(path).use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: IOException) {
        ""
    }

    @JvmStatic
    fun readText(assets: AssetManager, path: String): String = readAsset(assets, path)

    @JvmStatic
    fun getAllJson(assets: AssetManager, path: String): String = readAsset(assets, path)
}
