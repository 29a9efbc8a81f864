package unnamed

/** What follows a guide bubble's closing: 1 the bubble is left hidden. */
class TipAction(private val tip: TipView, private val kind: Byte) : VoidCallback {
    override fun invoke(): Any? {
        tip.visibility = android.view.View.GONE
        return Unit
    }
}
