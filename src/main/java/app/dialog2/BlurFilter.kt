package app.dialog2

import android.content.Context
import app.config.ConfigItem
import app.imageedit.BodyTipsAdapter
import kotlinx.coroutines.CoroutineScope

/** Hands the body tips to the dialog's list, on the main thread. */
class BlurFilter(
    private val adapter: BodyTipsAdapter,
    private val context: Context,
    private val items: List<ConfigItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.submitList(items)
    }
}
