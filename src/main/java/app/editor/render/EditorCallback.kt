package app.editor.render

/** What a brush stroke does: paint the mask or erase it. */
enum class EditorCallback {
    DRAW,
    ERASE,
}
