package app.subscribe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SubscribeProCountDown(
    private val seconds: Int,
    private val onStart: (CoroutineScope) -> Unit,
    private val onComplete: () -> Unit,
    private val onTick: (Int) -> Unit
) {

    suspend fun countDown(
        myScope: CoroutineScope,
    ) {
        countDownFlow().onStart {
            onStart.invoke(myScope)
        }.catch {
        }.onCompletion {
            onComplete.invoke()
        }.collect { second ->
            onTick.invoke(second)
        }
    }


    private fun countDownFlow() = flow {
        for (i in seconds downTo 0) {
            delay(10)
            emit(i)
        }
    }


}
