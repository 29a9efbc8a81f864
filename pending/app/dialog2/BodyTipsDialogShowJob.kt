package app.dialog2

import android.content.Context
import app.store.neural.LottieDownloadManager

suspend fun BodyTipsDialogShowJob(d: BodyTipsDialog, ctx: Context) {
    LottieDownloadManager.getInstance().itemsFlow.collect(BodyTipsCollector(d, ctx))
}
