package faceapp.photoeditor.face.vm

import app.image.ImageCache

object SharedInstanceHolder : () -> ImageCache {
    // Lazily creates the shared cache with double-checked locking.
    override fun invoke(): ImageCache {
        // Fast path skips locking once the instance exists.
        ImageCache.instance?.let { return it }
        return synchronized(ImageCache::class.java) {
            // Rechecked under the lock so two racing callers never create two caches.
            ImageCache.instance ?: ImageCache().also { ImageCache.instance = it }
        }
    }
}
