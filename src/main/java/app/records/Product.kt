package app.records

/** One transport event: its name and metadata (name/value pairs). */
class Product(val name: String, val metadata: Map<String, String>) {
    fun toBuilder(): Builder = Builder(name, LinkedHashMap(metadata))

    class Builder(private val name: String, private val metadata: MutableMap<String, String>) {
        fun put(key: String, value: String): Builder = apply { metadata[key] = value }

        fun build(): Product = Product(name, metadata)
    }
}
