package app.imageedit

/**
 * Posted to refresh one item of the looks list later.
 */
class NotifyItemRunnable( val fragment: AiLooksFragment,val position: Int) : Runnable {

    override fun run() {
        fragment.getLooksAdapter().notifyItemChanged(position)
    }
}
