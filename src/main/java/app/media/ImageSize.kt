package app.media

/** A picture's size in pixels. */
data class ImageSize(val width: Int, val height: Int)
