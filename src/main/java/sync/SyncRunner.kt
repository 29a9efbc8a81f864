package sync

/** Work the transport runtime runs under its synchronization guard. */
interface SyncRunner {
    fun interface Task {
        fun query(): Any?
    }
}
