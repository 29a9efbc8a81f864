package app.imageedit

import app.cache.RemovalUiEvent

class ViewEnableHandler(
    val owner: ImageRemoveFragment
) : Function1<RemovalUiEvent, Unit> {
    override fun invoke(event: RemovalUiEvent) {
        when (event.type) {
            3 -> {
                owner.btnRedo?.isEnabled = true
                owner.btnUndo?.isEnabled = true
            }

            1 -> {
                owner.btnRedo?.isEnabled = true
                owner.btnUndo?.isEnabled = false
            }

            2 -> {
                owner.btnRedo?.isEnabled = false
                owner.btnUndo?.isEnabled = true
            }

            0 -> {
                owner.btnRedo?.isEnabled = false
                owner.btnUndo?.isEnabled = false
            }
        }
    }
}
