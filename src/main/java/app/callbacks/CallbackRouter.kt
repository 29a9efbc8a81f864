package app.callbacks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** A callback that carries its owner (target) and which of the owner's handlers it runs (type). */
class CallbackRouter(val target: Any?, val type: Int) : Continuation<Any?, Any?> {
    /** Type 3: the remote config's activate step ends; it reports whether the new values were stored. */
    override fun then(task: Task<Any?>): Any? = task.isSuccessful
}
