/*
 * Dispatches on kind, casting owner, payload and extra for the chosen branch. The last branch
 * delivers an HTTP result to a callback, and turns it into a failure if the call has been
 * cancelled by then. The other branches pass their values to a request dispatcher or to static
 * helpers.
 */
package app.tasks2

import android.content.Context
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Ac
import com.inmobi.media.eb
import com.inmobi.media.jb
import com.inmobi.media.p5_2
import java.io.IOException
import app.http.CallAdapters
import app.http.HttpCallback
import app.http.HttpResponse
import app.messaging.RequestChannel
import app.messaging.RequestHandler

class DispatchRunnable : Runnable {

    val kind: Int
    val owner: Any?
    val payload: Any?
    val extra: Any?

    constructor(kind: Int, owner: Any?, payload: Any?, extra: Any?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.extra = extra
    }

    /**
     * Builds a kind 3 task with the map as owner and the string as payload, which matches the
     * argument order eb.c receives in run. A null argument fails its non-null cast only when run
     * executes, not here.
     */
    constructor(
        local: String?,
        conn: Map<*, *>?,
        resp: jb?
    ) : this(3, conn, local, resp)

    override fun run() {
        when (kind) {
            0 -> {
                val composer = owner as ParamValue
                val promiseState = payload as String
                val arguments = extra as List<*>
                throw NullPointerException()
            }
            1 -> {
                val requestHandler = owner as RequestHandler
                val response = extra as RequestChannel.Response
                requestHandler.dispatcher.dispatch(
                    payload,
                    response
                )
            }
            2 -> Ac.a(
                owner as AdConfig.WebAssetCacheConfig,
                payload as Ac,
                extra as Context
            )
            3 -> eb.c(
                payload as String,
                owner as Map<*, *>,
                extra as jb
            )
            4 -> p5_2.d(
                owner as p5_2,
                payload as String,
                extra as String
            )
            else -> {
                val callback = owner as CallAdapters.ExecutorCall.ForwardingCallback
                val response = payload as HttpCallback
                val realCall = extra as HttpResponse
                val call = callback.outer
                // Cancellation is checked when this runs, not when the response arrived, so a call
                // cancelled in between gets an IOException instead of its response.
                if (call.delegate.isCanceled()) {
                    response.handleFailure(call, IOException("Canceled"))
                } else {
                    response.handleResponse(call, realCall)
                }
            }
        }
    }
}
