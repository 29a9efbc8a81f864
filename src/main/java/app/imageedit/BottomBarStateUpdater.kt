/*
 * Turns a history event into the enabled state of the undo and redo buttons. Type 1 enables undo
 * only, 2 redo only, 3 both and 0 neither.
 */
package app.imageedit

import app.cache.RemovalUiEvent

/**
 * Enables the undo and redo buttons of the bottom bar according to the received history state.
 */
internal class BottomBarStateUpdater(
    private val fragment: ImageMakeupPaintFragment
) : (RemovalUiEvent) -> Unit {

    /**
     * The values act like two bits, 1 for undo and 2 for redo; any other type leaves both buttons
     * as they were.
     */
    override fun invoke(event: RemovalUiEvent) {
        when (event.type) {
            1 -> {
                fragment.binding.bottomBar.btnUndo.isEnabled = true
                fragment.binding.bottomBar.btnRedo.isEnabled = false
            }
            2 -> {
                fragment.binding.bottomBar.btnUndo.isEnabled = false
                fragment.binding.bottomBar.btnRedo.isEnabled = true
            }
            3 -> {
                fragment.binding.bottomBar.btnUndo.isEnabled = true
                fragment.binding.bottomBar.btnRedo.isEnabled = true
            }
            0 -> {
                fragment.binding.bottomBar.btnUndo.isEnabled = false
                fragment.binding.bottomBar.btnRedo.isEnabled = false
            }
        }
    }
}
