package a.bd.jniutils

/** Which side of the face a deformation moves; native code receives the ordinal. */
enum class PosMode {
    BOTH, LEFT, RIGHT
}
