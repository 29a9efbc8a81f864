package app.imageedit

/** One body key point the detector found, under the name the body page uses. */
typealias KeyPoint = e9.FacePoint

/** A detected body, under the name the body page uses. */
typealias FrameStoreItem = H8.FaceData
