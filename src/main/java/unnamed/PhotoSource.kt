package unnamed

/** Where the picker's photos come from: the device's gallery or the camera. */
enum class PhotoSource { GALLERY, CAMERA }
