package unnamed

/** The callback given where the caller asked for none. */
class NoOpCallback(private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? = Unit
}
