package app.imageedit

import app.ui.adapter.PaintColorAdapter

internal object ThirdStateFactory : () -> PaintColorAdapter {
    override fun invoke() = PaintColorAdapter()
}
