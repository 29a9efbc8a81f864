package app.editor.gesture

import java.util.function.Predicate

class PredicateAdapter(
    private val callback: (Any?) -> Boolean,
) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return callback.invoke(t)
    }
}
