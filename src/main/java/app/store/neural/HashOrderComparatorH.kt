package app.store.neural

import app.config.LookConfigItem

// Orders items by their position in the tab.
object HashOrderComparatorH: Function2<LookConfigItem,LookConfigItem,Int>  {
    override fun invoke(
        lhs: LookConfigItem,
        rhs: LookConfigItem
    ): Int {
        // Ascending by orderInTab; equal positions compare as 0 and keep their relative order.
        return lhs.orderInTab.compareTo(rhs.orderInTab)
    }
}
