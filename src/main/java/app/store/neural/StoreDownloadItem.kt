package app.store.neural

data class StoreDownloadItem(
    val url: String,
    val path: String,
    val name: String? = null,
    val isZip: Boolean,
)
