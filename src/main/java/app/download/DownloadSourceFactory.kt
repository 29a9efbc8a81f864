package app.download

/** Builds the source that the store's downloads read from. */
object DownloadSourceFactory {
    fun create(): DownloadSource = DownloadSource()
}
