package app.brush

import app.image.history.BitmapStack

object HistoryStackFactory : () -> Any {
    override fun invoke(): Any {
        return BitmapStack()
    }
}
