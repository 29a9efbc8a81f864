package app.tasks2

import java.util.UUID
import app.cache.RemovalHistory
import app.cache.RemovalStep
import app.component.BitmapFiles
import app.widget.FadingView

// Runs one of several small tasks, chosen by [kind].
class ActionRunnable(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : Runnable {
    /**
     * Each kind casts owner and payload to the types that branch expects; a mismatched pair fails
     * with ClassCastException.
     */
    override fun run() {
        when (kind) {
            9 -> {
                val step = owner as RemovalStep
                val history = payload as RemovalHistory
                // Gives the step a random UUID the first time it is saved, so later saves keep the
                // same id.
                if (step.key == null) {
                    step.key = UUID.randomUUID().toString()
                }
                val bitmap = history.bitmap
                BitmapFiles.saveBitmapToCache(step.getFilePath(), bitmap)
            }
            // Fades the view out over at most 25 steps of 0.04, about 1.0 in total, sleeping 6 ms
            // between steps, then runs the callback.
            else -> {
                val view = owner as FadingView
                val runnable = payload as Runnable
                view.animating = false
                for (i in 0..24) {
                    view.offset = view.offset - 0.04f
                    view.postInvalidate()
                    // Stops early once animating is set true again, which this branch cleared at
                    // the start.
                    if (view.animating) {
                        break
                    }
                    try {
                        // Blocks the calling thread for roughly 150 ms overall, so this branch
                        // must not run on the UI thread.
                        Thread.sleep(6L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                // The callback runs whether the fade finished or was cut short.
                runnable.run()
            }
        }
    }
}
