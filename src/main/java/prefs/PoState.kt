package prefs

/** The steps of the portrait flow that are counted, in order; past MAX the flow counts as done. */
enum class PoState { LIST, PICK, GENERATE, SAVE, MAX }
