package app.imageedit

import android.content.res.AssetManager
import android.graphics.Bitmap
import mesh.SegmentSource

/** The body page's shared state and readers: the photo the detectors run on, assets and the body settings. */
object AssetReader {
    /** A copy of the photo the body page works on. */
    lateinit var mSourceBitmap: Bitmap

    fun readAsset(assets: AssetManager, path: String): String = assets.readAsset(path)

    @JvmName("readAssetText")
    private fun AssetManager.readAsset(path: String): String = open(path).use { it.readBytes().toString(Charsets.UTF_8) }

    /** The value of manual tool [index] (tool 2 has a left and a right side: [part] 3 is the left). */
    fun readValue(params: SegmentSource, index: Int, part: Int): Float = when (index) {
        0 -> params.manualFirst
        1 -> params.manualSecond
        2 -> if (part == 3) params.manualThirdLeft else params.manualThirdRight
        3 -> params.manualFourth
        4 -> params.manualFifth
        5 -> params.manualSixth
        6 -> params.manualSeventh
        7 -> params.manualEighth
        8 -> params.manualNinth
        else -> 0f
    }

    fun getBodyValue(params: SegmentSource, index: Int, part: Int): Float = readValue(params, index, part)

    /** The value of auto tool [index]. */
    fun readValueAt(params: SegmentSource, index: Int): Float = when (index) {
        0 -> params.autoFirst
        1 -> params.autoSecond
        2 -> params.autoThird
        3 -> params.autoFourth
        4 -> params.autoFifth
        else -> 0f
    }

    /** Whether any key point at [indices] was found with confidence (the body part they outline is in the photo). */
    fun containsAny(points: List<KeyPoint>, indices: IntArray): Boolean =
        indices.any { it < points.size && points[it].score > 0.65f }
}
