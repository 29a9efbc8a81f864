package app.bitmap

/** The bitmap helpers under the other name the code calls them by. */
typealias BitmapTools = BitmapUtils
