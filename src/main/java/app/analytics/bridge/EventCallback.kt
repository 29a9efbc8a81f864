package app.analytics.bridge

/** Told by the Flutter side whether an event of its type came with a value. */
interface EventCallback {
    fun onValue()

    fun onEmpty()
}
