/*
 * Keeps only items whose priority is exactly 1, in their original order, then builds and submits
 * the list on the main dispatcher. An emission with no such items submits an empty list.
 */
package app.setting

import app.config.ConfigItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FilteredTipsCollector(
    private val adapter: RemoveTipsAdapter,
    private val dialog: RemoveTipsDialog
) : FlowCollector<List<app.config.ConfigItem>> {
    override suspend fun emit(value: List<app.config.ConfigItem>) {
        val filtered = ArrayList<app.config.ConfigItem>()
        for (item in value) {
            if (item.priority == 1) {
                filtered.add(item)
            }
        }

        withContext(Dispatchers.Main) {
            TipsListSubmitJob(adapter, dialog, filtered).run()
        }
    }
}
