package app.editor.gesture

import kotlin.jvm.internal.Intrinsics

fun isTerminalState(i: Int): Boolean {
    return when (i) {
        1, 2, 3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }
}

fun indexToValue(i: Int): Long {
    return when (i) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }
}

fun scaleAndOffset(i: Int, i1: Int, i2: Int, i3: Int): Int {
    return i * i1 / i2 + i3
}

// Rethrows a failed coroutine result, then returns the exception for a call that never returns
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
fun requireNonNullBox(o: Any?): KotlinNothingValueException {
    Result<Any?>(o).getOrThrow()
    return KotlinNothingValueException()
}

fun appendClassName(number: Number, s: String): String {
    return number.javaClass.name + s
}

fun requireNonZero(i: Int) {
    if (i == 0) {
        Intrinsics.throwJavaNpe()
    }
}

fun appendAll(builder: StringBuilder, s: String, s1: String, s2: String, s3: String) {
    builder.append(s)
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
}

fun hashCombine(i: Int, i1: Int, i2: Int): Int {
    return (i.hashCode() + i1) * i2
}
