/*
 * A lambda base fixed at arity two. Its toString tells a lambda object from a running continuation
 * by whether completion is null.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaImpl(completion: Continuation<Any?>?) :
    LambdaBase(completion), FunctionBase<Any?> {

    /**
     * Final, so every subclass reports two parameters, whatever its body uses.
     */
    final override val arity: Int
        get() = 2

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) // this is lambda
        else super.toString() // this is continuation
}
