package guard

/** Work that the event store runs while it holds its lock (the transport runtime's critical section). */
interface BillingRequests {
    fun interface ResponseCallback {
        fun execute(): Any?
    }
}
