package app.image

import a.bd.jniutils.FaceLandmarksUtils

/** The native face detector opened for one picker run; released once. */
class DetectorHandle {
    var detectorHandle = 0L

    val nativeHandle: Long
        get() = detectorHandle

    var released = false

    fun release() {
        if (!released && detectorHandle != 0L) {
            FaceLandmarksUtils.release(detectorHandle)
        }
        released = true
    }
}
