package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope that the store's look items start their background work in. */
object LooksItemFactory : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    /** The object itself, as StoreBean names it (a getter: the JVM's own INSTANCE field is taken). */
    val INSTANCE: LooksItemFactory get() = this
}
