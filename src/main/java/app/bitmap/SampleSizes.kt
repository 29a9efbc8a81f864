package app.bitmap

/** The widths a photo is saved at, largest first: a save that fails at one tries the next. */
object SampleSizes {
    @JvmStatic
    fun getSizes(): IntArray = intArrayOf(4096, 3072, 2048, 1600, 1280, 1080, 720)
}
