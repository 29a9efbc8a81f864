/*
 * Base node for handlers registered on a CoroutineJob; it reports itself as an active, incomplete
 * state with no child list. dispose detaches the node from its job. If the job's state is this
 * node alone, the state is swapped to EMPTY_STATE by compare-and-set. If the state holds a child
 * list, this node's next link is replaced by a Removed marker to unlink it from the lock-free
 * list. job must be assigned before dispose, parent or toString is used.
 */
package app.continuation

import concurrent.LockFreeLinkedListNode
import concurrent.Removed

abstract class JobNode : CompletionHandlerBase(), Incomplete, LineItemFactory {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var job: CoroutineJob
    override val isActive: Boolean
        get() = true
    override val childList: NodeList?
        get() = null
    open val parent: CancellableContinuation
        get() = job
    override fun dispose() {
        val job = job
        // The loop repeats only after a failed compare-and-set on the job state whose state has
        // since changed; every other path returns.
        while (true) {
            val state = job.state
            if (state !is JobNode) {
                if (state is LineItemFactory && state.childList != null) {
                    // Unlink this node from the job's node list
                    while (true) {
                        // A Removed successor or a self-link means this node is already unlinked,
                        // so nothing is left to do.
                        val next = nextNode()
                        if (next is Removed) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        next as LockFreeLinkedListNode
                        // The Removed wrapper for next is stored on next itself, created on first
                        // need and reused by later removals.
                        var removed = LockFreeLinkedListNode.removedRefUpdater.get(next) as Removed?
                        if (removed == null) {
                            removed = Removed(next)
                            LockFreeLinkedListNode.removedRefUpdater.lazySet(next, removed)
                        }
                        do {
                            // Pointing this node's next at the marker deletes it logically;
                            // next.repairPrev() then runs on the successor.
                            if (LockFreeLinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                                next.repairPrev()
                                return
                            }
                        } while (LockFreeLinkedListNode.nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another node is the job's single state, so this node is not attached and nothing
            // changes.
            if (state !== this) {
                return
            }
            // This node is the job's only state: reset the job to the empty state
            do {
                if (CoroutineJob.stateUpdater.compareAndSet(job, state, EMPTY_STATE)) {
                    return
                }
            } while (CoroutineJob.stateUpdater.get(job) === state)
        }
    }

    override fun toString(): String {
        return javaClass.simpleName + '@' + StringUtils.hexAddress(this) +
                "[job@" + StringUtils.hexAddress(job) + ']'
    }
}
