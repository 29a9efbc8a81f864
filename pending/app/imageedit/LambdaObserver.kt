package app.imageedit

import androidx.lifecycle.Observer
import app.support.AppHelper
import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserver(
    val lambdaObserver: (newData: Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(newData: Any?) = lambdaObserver(newData)
    override val functionDelegate: (newData: Any?) -> Unit
        get() = lambdaObserver
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = lambdaObserver.hashCode()

    init {
        AppHelper.decodeString("", "")
    }
}
