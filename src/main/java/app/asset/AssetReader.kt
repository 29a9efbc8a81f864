package app.asset

/** Sizes of the picture being edited (app.flow.AssetReader.sampleBitmap). */
object AssetReader {
    /** The scale that fits the picture's longer side into maxSide pixels (1 when it already fits or there is none). */
    @JvmStatic
    fun getScale(maxSide: Int): Float {
        val bitmap = app.flow.AssetReader.sampleBitmap ?: return 1f
        val longer = maxOf(bitmap.width, bitmap.height)
        return if (longer > maxSide) maxSide.toFloat() / longer else 1f
    }
}
