package app.filter

import app.config.StoreBean
import app.filter.model.FilterProperty

/**
 * One filter of a store pack: filter [index] of the pack unzipped in [folder]; [property] is what it
 * renders (its lookup table) and [params] how strongly.
 */
class FilterItem(
    val name: String,
    val index: Int,
    val folder: String,
    val storeBean: StoreBean?,
    val property: FilterProperty
) {
    class Params(var intensity: Float = 1.0f)

    val params = Params()
}
