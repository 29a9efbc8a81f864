package app.imageedit

import app.ui.adapter.PaintColorAdapter

internal object DefaultStateFactory : () -> PaintColorAdapter {
    override fun invoke() = PaintColorAdapter()
}
