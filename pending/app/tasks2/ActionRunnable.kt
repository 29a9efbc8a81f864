/*
 * Casts the untyped owner and payload to the types the selected branch needs, so a mismatched pair
 * fails with a ClassCastException only once run executes. Kinds 1 and 3 to 8 hand the pair to
 * static helpers, kind 2 runs a task and reports its failure to a completer, kind 9 saves a
 * bitmap, and kind 10 fills four layer slots from image files. Kind 11 and every kind outside 0 to
 * 11 run a stepped fade and then a callback.
 */
package app.tasks2

import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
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
import app.assets.AssetReader
import app.beauty.gpu.BaseFilter
import app.beauty.render.LayerParams
import app.concurrent.DelegatingFuture
import app.removal.RemovalHistory
import app.removal.RemovalStep
import app.storage.BitmapFiles
import app.widget.FadingPanel
import app.widget.FadingView

// Runs one of several small tasks, chosen by [kind].
class ActionRunnable(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val composer = owner as ParamValue
                val promiseState = payload as String
                throw NullPointerException()
            }
            1 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                owner as ExtensionEmbeddingBackend.SplitListenerWrapper,
                payload as List<SplitInfo>
            )
            // An Exception from the task is stored on the completer and then rethrown, so both a
            // waiter on the future and the thread running this see it; Errors are not caught here,
            // and a normal return sets nothing on the completer in this branch.
            2 -> {
                val taskRunnable = owner as Runnable
                val promise = payload as DelegatingFuture.Completer
                try {
                    taskRunnable.run()
                } catch (e: Exception) {
                    promise.setException(e)
                    throw e
                }
            }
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
                // A step with no id gets a random UUID, and because it is stored back on the step,
                // later saves of the same step reuse it.
                if (step.id == null) {
                    step.id = UUID.randomUUID().toString()
                }
                val bitmap = history.bitmap
                BitmapFiles.save(step.target(), bitmap)
            }
            10 -> {
                val filter = owner as BaseFilter
                val props = payload as LayerParams
                val cachedIndex = BaseFilter.cachedIndex
                var PATH: String = props.basePath
                // With useBase the filter's suffix is appended directly to the base path: a base
                // "looks/a" with suffix "_hd" gives "looks/a_hd", and layer 1 is then looked up at
                // that path joined with "/1.png".
                if (props.useBase) {
                    PATH = "${props.basePath}${filter.suffix()}"
                }
                // Each slot is overwritten with whatever resolveLayer returns for its current
                // value and file, in order 1 to 4.
                filter.resolveLayer(props.layer1, AssetReader.join(PATH, "/1.png")).let { props.layer1 = it }
                filter.resolveLayer(props.layer2, AssetReader.join(PATH, "/2.png")).let { props.layer2 = it }
                filter.resolveLayer(props.layer3, AssetReader.join(PATH, "/3.png")).let { props.layer3 = it }
                filter.resolveLayer(props.layer4, AssetReader.join(PATH, "/4.png")).let { props.layer4 = it }
            }
            11 -> {
                val view = owner as FadingView
                val runnable = payload as Runnable
                val defaultState = FadingView.defaultState
                // animating is cleared first, so if other code sets it to true during the loop the
                // fade stops at the next check.
                view.animating = false
                // 25 steps of 0.04 lower offset by 1.0 in all, with a 6 ms sleep after each,
                // blocking the calling thread for about 150 ms.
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
                // The callback runs whether the fade completed or stopped early.
                runnable.run()
            }
            else -> {
                val panel = owner as FadingPanel
                val runnable = payload as Runnable
                val defaultState = FadingPanel.defaultState
                // This is the same fade as kind 11, applied to a panel, and it is also the path
                // taken by any kind outside 0 to 11.
                panel.animating = false
                for (i in 0..24) {
                    panel.offset = panel.offset - 0.04f
                    panel.postInvalidate()
                    if (panel.animating) {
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
