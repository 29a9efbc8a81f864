/*
 * Runs one deferred action chosen by type, casting first and second to that branch's inputs, so a
 * mismatched pair fails with ClassCastException only when run is called. The branches stamp view
 * tags, send a billing request with early-failure reporting, pass an event to a map entry's key,
 * set up the thread before a wrapped task, forward task exceptions, call InMobi helpers, and place
 * an editor popup. Every type outside 0 to 8 reaches the popup branch.
 */
package tasks

import android.content.Context
import android.text.TextUtils
import android.os.StrictMode
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.lookup.SettingsStore
import com.android.billingclient.api.A_2
import com.android.billingclient.api.C_2
import com.android.billingclient.api.D_2
import com.android.billingclient.api.v_2
import com.google.android.gms.internal.play_billing.zzb
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Kb
import com.inmobi.media.V6_2
import com.inmobi.media.i1_2
import com.inmobi.media.kc
import faceapp.photoeditor.face.photoproc.editview.wrinkle.EyebagsEditorView
import app.billing2.BillingManager
import app.callbacks.ResultRouter
import y3.`k_2$a`

/**
 * Runs one of several deferred actions; [type] selects the action and
 * [first] and [second] carry its inputs.
 */
class TaskRunnable(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val transition = first as androidx.constraintlayout.motion.widget.c_2
                val views = second as Array<View>
                // A value of -1 in p or q means there is no tag id, so that loop is skipped.
                // Otherwise every view gets tag p set to System.nanoTime() and tag q cleared.
                if (transition.p != -1) {
                    for (v in views) {
                        v.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q != -1) {
                    for (v in views) {
                        v.setTag(transition.q, null)
                    }
                }
                return
            }

            1 -> {
                val database = first as w0.p_2
                val query = second as String
                throw NullPointerException()
            }

            2 -> {
                val manager = first as BillingManager
                val params = second as com.android.billingclient.api.a_2
                val client = manager.mBillingClient
                val listener = ResultRouter(3)
                // Checks run in order, and the first one that fails logs through client.f and
                // gives the router one result. For example, n() true with an empty token logs code
                // 26 and reports C_2.g.
                if (!client.n()) {
                    val logger = client.f
                    val result = C_2.j
                    (logger as D_2).a(A_2.a(2, 3, result))
                    listener.onResult(result)
                } else if (TextUtils.isEmpty(params.a)) {
                    zzb.zzl("BillingClient", "Please provide a valid purchase token.")
                    val logger = client.f
                    val result = C_2.g
                    (logger as D_2).a(A_2.a(26, 3, result))
                    listener.onResult(result)
                } else if (!client.l) {
                    val logger = client.f
                    val result = C_2.b
                    (logger as D_2).a(A_2.a(27, 3, result))
                    listener.onResult(result)
                } else if (client.t(
                        v_2(client, params, listener, 1),
                        30000L,
                        com.android.billingclient.api.p_2(client, listener, 1),
                        client.p()
                    ) == null
                ) {
                    // Code 25 with client.r() is reported only when client.t returns null;
                    // otherwise nothing is reported here.
                    val result = client.r()
                    val logger = client.f
                    (logger as D_2).a(A_2.a(25, 3, result))
                    listener.onResult(result)
                }
                return
            }

            3 -> {
                // Only the entry's key is used; its value is ignored.
                val entry = first as Map.Entry<*, *>
                val event = second as R3.a_2
                (entry.key as R3.b_2).a(event)
                return
            }

            4 -> {
                val factory = first as y3.a_2
                val runnable = second as Runnable
                // Priority and the optional StrictMode policy are set on the current thread before
                // the wrapped runnable runs. A null d keeps the existing policy.
                android.os.Process.setThreadPriority(factory.c)
                val policy = factory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
                return
            }

            5 -> {
                val runnable = first as Runnable
                val completer = second as y3.k_2.b_2
                // Only Exception is caught and passed to the completer's outer k; an Error escapes
                // run.
                try {
                    runnable.run()
                    return
                } catch (e: Exception) {
                    (completer as `k_2$a`).`this$0`.k(e)
                    return
                }
            }

            6 -> {
                // Cases 6 to 8 only forward both inputs to each class's static a.
                Kb.a(first as Kb, second as InMobiAdRequestStatus)
                return
            }

            7 -> {
                V6_2.a(first as V6_2, second as kc)
                return
            }

            8 -> {
                i1_2.a(first as i1_2, second as RelativeLayout)
                return
            }

            else -> {
                val view = first as EyebagsEditorView
                val context = second as Context
                // Without a popup window nothing happens.
                val popup = view.popupWindow ?: return
                val overlay = view.overlayView
                // Removing the posted hideRunnable stops it from running after this update.
                overlay!!.removeCallbacks(view.hideRunnable)
                overlay.drawing = true
                overlay.progress = 1f
                overlay.postInvalidate()
                val point = view.anchorPoint
                val y = view.offsetY
                // y is the stored top offset (0 when unset) plus offsetY, for example 40 + 100 =
                // 140. The -1 width and height make update keep the current size.
                if (popup.isShowing) {
                    val x = point.x
                    val key = SettingsStore.Keys.topOffsetKey()
                    popup.update(x, SettingsStore.getInt(key, 0) + y, -1, -1)
                } else {
                    // A context that is not an AppCompatActivity yields null, which skips the
                    // check, so the popup still shows.
                    val activity = context as? AppCompatActivity
                    // Do not show the popup over a closing activity
                    if (activity != null && activity.isFinishing || activity != null && activity.isDestroyed) {
                        return
                    }
                    val x = point.x
                    val key = SettingsStore.Keys.topOffsetKey()
                    popup.showAtLocation(view, 51, x, SettingsStore.getInt(key, 0) + y)
                }
            }
        }
    }
}
