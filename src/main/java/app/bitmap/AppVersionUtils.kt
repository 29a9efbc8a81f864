package app.bitmap

/** The app's version helpers under the other name the code calls them by. */
typealias AppVersionUtils = AppUtils
