package app.editor.gesture

fun hashCombine(i: Int, i1: Int, i2: Int): Int {
    return (i.hashCode() + i1) * i2
}
