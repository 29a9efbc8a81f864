package app.bitmap

/** The app's context helpers (storage paths, error records) under the other name the code calls them by. */
typealias AppContext = FileShareUtils
