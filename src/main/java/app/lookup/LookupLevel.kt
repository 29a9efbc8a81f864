package app.lookup

/** How far the user has gone through a feature's flow (stored as the ordinal; 100 means done). */
enum class LookupLevel {
    LEVEL_A, LEVEL_B, LEVEL_C, SELECT_SHOWN, LIST_SHOWN, RESULT_SHOWN, FLOW_DONE
}
