/*
 * Refreshes one row of the given fragment's looks adapter when run.
 */
package app.imageedit

class NotifyItemRunnable( val fragment: ImageLooksFragment,val position: Int) : Runnable {

    override fun run() {
        fragment.looksAdapter.notifyItemChanged(position)
    }
}
