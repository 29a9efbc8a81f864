package app.dialog2

import app.imageedit.BodyTipsAdapter
import android.content.Context
import app.config.ConfigItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BodyTipsCollector(private val d: BodyTipsAdapter, private val ctx: Context):
    FlowCollector<List<ConfigItem>> {
    override suspend fun emit(value: List<ConfigItem>) {
        val filteredList = ArrayList<ConfigItem>()
        for (item in value) {
            if (item.type == 23) {
                filteredList.add(item)
            }
        }
        withContext(
            Dispatchers.Main,
            BlurFilter(d, ctx, filteredList)
        )
    }

}
