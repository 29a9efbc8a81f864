package app.lookup

/** How far a user went toward the pro page; the user-flow event is sent until SHOWN is reached. */
enum class ProLevel {
    NONE, OPENED, CLICKED, SHOWN
}
