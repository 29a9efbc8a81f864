package app.dialog

/** Told when a bottom sheet is closed by its close button. */
interface BottomSheetCallback {
    fun onDismissed()
}
