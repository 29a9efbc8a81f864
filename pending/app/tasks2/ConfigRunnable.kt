/*
 * Dispatches on kind, casting owner, payload and extra to the types each branch expects. Kind 1
 * wraps a runnable and a completer in an ActionRunnable of kind 2 and passes it to the executor's
 * delegate, so a runnable that throws also fails the completer's future. The other branches pass
 * their three values to a consumer, a request dispatcher or static helpers.
 */
package app.tasks2

import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.b_2
import com.inmobi.media.C9
import com.inmobi.media.S5_2
import com.inmobi.media.p5_2
import org.json.JSONObject
import app.concurrent.DelegatingExecutor
import app.concurrent.DelegatingFuture
import app.config.ConfigUpdates
import app.messaging.RequestChannel
import app.messaging.RequestHandler
import app.query.DatabaseQuery

class ConfigRunnable : Runnable {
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

    override fun run() {
        when (kind) {
            0 -> {
                val composer = owner as ParamValue
                val promiseState = payload as DatabaseQuery
                val arguments = extra as QueryProgram
                promiseState.sql()
                throw NullPointerException()
            }
            1 -> {
                val executor = owner as DelegatingExecutor
                val runnable = payload as Runnable
                val completer = extra as DelegatingFuture.Completer
                // Wrapping the runnable instead of executing it directly is what sends its
                // exception to the completer.
                val task = ActionRunnable(2, runnable, completer)
                executor.delegate.execute(task)
            }
            2 -> {
                val consumer = owner as BiConsumer<String, b_2>
                val key = payload as String
                val container = extra as b_2
                val state = ConfigUpdates.state
                consumer.accept(key, container)
            }
            3 -> {
                val requestHandler = owner as RequestHandler
                val response = extra as RequestChannel.Response
                // payload is passed uncast, so the dispatcher receives whatever object was
                // supplied, null included.
                requestHandler.dispatcher.dispatch(
                    payload,
                    response
                )
            }
            4 -> {
                C9.a(
                    owner as C9,
                    payload as S5_2,
                    extra as JSONObject
                )
            }
            else -> {
                // Any kind other than 0 to 4 lands here.
                p5_2.e(
                    owner as p5_2,
                    payload as String,
                    extra as String
                )
            }
        }
    }
}
