package app.dialog2

import kotlinx.coroutines.delay

suspend fun UpdateProgressDelayJob(d: RemoveLoadingDialog) {
    delay(500L)
    d.dismiss()
}
