package app.imageedit

import app.paint.PaintCache

internal object ColorPaletteFactory : () -> PaintCache {
    override fun invoke() = PaintCache()
}
