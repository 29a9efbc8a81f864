package prefs

/** The steps of the editing flow that are counted, in order; past MAX the flow counts as done. */
enum class OrderState { HOME, PICK, EDIT, SAVE, MAX }
