package model

/** One pro function on the subscribe page: its name and icon. */
data class FuncItem(val titleRes: Int, val iconRes: Int)
