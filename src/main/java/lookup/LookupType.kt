package lookup

/** The steps of a new user's first trip through the app; the reached step is stored as its ordinal. */
enum class LookupType {
    HOME, CHOOSE, EDIT
}
