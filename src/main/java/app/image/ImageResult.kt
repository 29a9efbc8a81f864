package app.image

/** How processing a photo ended: with its result, or with the reason it failed. */
sealed class ImageResult<T> {
    class Success<T>(@JvmField val value: T) : ImageResult<T>()

    class Error<T>(@JvmField val message: String) : ImageResult<T>()
}
