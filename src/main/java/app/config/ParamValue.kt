package app.config

/** One language's text of a store entry, as the entry's JSON gives it (a text, or an object of texts). */
class ParamValue(@JvmField val text: String) {
    object ParamValueFactory {
        @JvmStatic
        fun parse(raw: Any?): ParamValue = ParamValue(StoreTextBean.Parser.parse(raw)?.title ?: "")

        @JvmStatic
        fun fromValue(raw: Any?): StoreTextBean? = StoreTextBean.Parser.parse(raw)
    }
}
