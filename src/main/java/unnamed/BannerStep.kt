package unnamed

/** Whether the home banner's entry into a feature has been counted. */
enum class BannerStep { NONE, SHOWN }
