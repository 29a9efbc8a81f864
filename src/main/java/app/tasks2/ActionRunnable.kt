/*
 * Casts owner and payload to the types the selected branch needs. Kinds 3 to 8 forward them to
 * static helpers, and kind 9 saves a removal step's bitmap to its cache file path. Every other
 * kind, including 0 to 2, runs a stepped fade on a view and then a callback.
 */
package app.tasks2

import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Kb
import com.inmobi.media.L7_2
import com.inmobi.media.O7_2
import com.inmobi.media.X0_2
import com.inmobi.media.p5_2
import com.inmobi.media.qb
import com.inmobi.media.v1_2
import com.inmobi.media.w0_2
import com.inmobi.media.x8_2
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
    override fun run() {
        when (kind) {
            3 -> Kb.a(
                owner as Kb,
                payload as String
            )
            4 -> X0_2.b(
                owner as com.inmobi.media.k_2,
                payload as String
            )
            5 -> p5_2.b(
                owner as p5_2,
                payload as String
            )
            6 -> v1_2.y(
                owner as v1_2,
                payload as AdMetaInfo
            )
            7 -> w0_2.a(
                owner as w0_2,
                payload as qb
            )
            8 -> x8_2.a(
                owner as L7_2,
                payload as O7_2
            )
            9 -> {
                val step = owner as RemovalStep
                val history = payload as RemovalHistory
                // The random key is stored on the step, so it is generated only on the step's
                // first save.
                if (step.key == null) {
                    step.key = UUID.randomUUID().toString()
                }
                val bitmap = history.bitmap
                BitmapFiles.saveBitmapToCache(step.getFilePath(), bitmap)
            }
            else -> {
                val view = owner as FadingView
                val runnable = payload as Runnable
                view.animating = false
                // 25 steps of 0.04 lower offset by 1.0, with about 150 ms of sleeps in all. The
                // loop ends early if animating becomes true, and the callback runs either way.
                for (i in 0..24) {
                    view.offset = view.offset - 0.04f
                    view.postInvalidate()
                    if (view.animating) {
                        break
                    }
                    try {
                        Thread.sleep(6L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                runnable.run()
            }
        }
    }
}
