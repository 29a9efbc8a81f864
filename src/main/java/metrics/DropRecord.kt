package metrics

/** Why the transport runtime dropped events (counted by its client-health metrics). */
object DropRecord {
    /** Counts dropped events per log source. */
    fun interface Counter {
        fun recordDroppedEvents(count: Long, reason: Reason, source: String)
    }

    enum class Reason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
}
