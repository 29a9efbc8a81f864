package app.config

import Q.c_2
import app.media.ImageSize

data class StoreSalePageBean(
    var headImageURL: String? = null,
    var headImageSize: ImageSize? = null,

    var titleColor: String? = null,
    var size: String? = null,
    var desc: String? = null,

    var sampleImages: List<c_2<String, ImageSize>>? = null,

    var textMap: Map<String, StoreTextBean?>? = null
)
