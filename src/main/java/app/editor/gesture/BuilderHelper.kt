package app.editor.gesture

import kotlin.jvm.internal.Intrinsics

fun isTerminalState(state: Int): Boolean {
    return when (state) {
        1, 2, 3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }
}

fun indexToValue(index: Int): Long {
    return when (index) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }
}

fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
    return value * multiplier / divisor + offset
}

// Rethrows a failed coroutine result, then returns the exception for a call that never returns
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
fun requireNonNullBox(o: Any?): KotlinNothingValueException {
    Result<Any?>(o).getOrThrow()
    return KotlinNothingValueException()
}

fun appendClassName(number: Number, suffix: String): String {
    return number.javaClass.name + suffix
}

fun requireNonZero(value: Int) {
    if (value == 0) {
        Intrinsics.throwJavaNpe()
    }
}

fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun hashCombine(value: Int, hash: Int, multiplier: Int): Int {
    return (value.hashCode() + hash) * multiplier
}
