package unnamed

/** One draft: the edit kept at [path] (the photo as edited so far), by its id, and when it was saved. */
class Draft(@JvmField var id: Int, @JvmField var path: String, @JvmField var updateTime: Long)
