package app.imageedit

class NotifyAdaptersRunnable(private val targetFragment: ImageMakeupPaintFragment) : Runnable {
    override fun run() {
        targetFragment.paintAdapter.notifyDataSetChanged()
    }

}
