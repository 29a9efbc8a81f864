package unnamed

/** A face that a portrait result was made from, by its index in the photo. */
class FaceItem(@JvmField val faceId: Int)
