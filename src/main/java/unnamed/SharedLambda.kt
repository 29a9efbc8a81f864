package unnamed

/** A stored setting read as a flag: 29 = true only when the stored value is true. */
class SharedLambda(private val type: Byte) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value == true
}
