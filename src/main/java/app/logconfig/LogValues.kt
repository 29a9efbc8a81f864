package app.logconfig

/** Log level the Flutter side is told to use. */
object LogValues {
    var value = 0
}
