/*
 * Wraps a full adapter refresh in a Runnable so it can be posted. Kind 0 and any other value end
 * in the same call.
 */
package app.imageedit

// Both kinds refresh the paint adapter.
class RefreshRunnable(val f: ImageMakeupPaintFragment, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                f.paintAdapter.notifyDataSetChanged()
            }
            else -> {
                f.paintAdapter.notifyDataSetChanged()
            }
        }
    }
}
