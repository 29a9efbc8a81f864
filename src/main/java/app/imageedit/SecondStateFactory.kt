package app.imageedit

import app.ui.adapter.PaintColorAdapter

internal object SecondStateFactory : () -> PaintColorAdapter {
    override fun invoke() = PaintColorAdapter()
}
