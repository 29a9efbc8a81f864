package app.query

class SearchQuery(private val query: String) : AppContext {
    override fun getQuery(): String = query

    override fun handleEvent(filter: BlurFilter) {
        // Aucun traitement.
    }
}
