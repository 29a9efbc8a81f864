package app.dialog2

import app.imageedit.BodyTipsAdapter
import android.content.Context
import app.store.neural.LottieDownloadManager

fun BodyTipsDialogShowJob(d: BodyTipsAdapter, ctx: Context): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    LottieDownloadManager.getInstance().cookieEntries.collect(BodyTipsCollector(d, ctx))
}
