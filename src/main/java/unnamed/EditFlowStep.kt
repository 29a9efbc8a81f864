package unnamed

/** Steps of a feature's funnel that the analytics record (the picker is the step after the start). */
enum class EditFlowStep { START, CHOOSE_PHOTO }
