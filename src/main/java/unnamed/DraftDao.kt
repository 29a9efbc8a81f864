package unnamed

/** The draft_info table: drafts are added, listed newest first, found by id and deleted. */
interface DraftDao {
    /** Adds the draft (an id of 0 gets a new one) or replaces the one with its id; returns its id. */
    fun insert(draft: Draft): Long

    fun getAll(): List<Draft>

    fun findById(id: Int): Draft?

    fun delete(draft: Draft)
}
