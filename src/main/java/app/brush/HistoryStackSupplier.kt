package app.brush

import app.image.history.BitmapStack

object HistoryStackSupplier : () -> Any {
    override fun invoke(): Any {
        return BitmapStack()
    }
}
