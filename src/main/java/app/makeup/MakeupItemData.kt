package app.makeup

/** One makeup tab: the string resource of its name. */
data class MakeupItemData(val nameRes: Int)
