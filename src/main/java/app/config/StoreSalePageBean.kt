package app.config

import util.Pair
import app.media.ImageSize

data class StoreSalePageBean(
    var headImageURL: String? = null,
    var headImageSize: ImageSize? = null,

    var titleColor: String? = null,
    var size: String? = null,
    var desc: String? = null,

    var sampleImages: MutableList<Pair<String?, ImageSize>>? = null,

    var textMap: MutableMap<String, StoreTextBean?>? = null
)
