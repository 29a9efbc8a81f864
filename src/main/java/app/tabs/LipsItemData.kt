package app.tabs

import app.config.StoreBean

/** One lipstick (or other makeup item) of the store list: its tab, thumbnail and lock. */
class LipsItemData : StoreBean() {
    /** Index of the tab it is listed under; -1 for a divider that can't be picked. */
    @JvmField
    var categoryIndex = -1

    @JvmField
    var thumbUrl: String? = null

    @JvmField
    var url: String? = null

    @JvmField
    var locked = false

    /** The opacity chosen for it, in percent. */
    @JvmField
    var progress = 0

    /** Its finish (pattern), its colour and the slider's default. */
    @JvmField
    var style = 0

    @JvmField
    var color = 0

    @JvmField
    var defaultProgress = 0

    val isPro: Boolean get() = locked
}
