package app.bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The scope of the purchase reports' background work; one failed report does not stop the others. */
object IapFbUtils : CoroutineScope by CoroutineScope(SupervisorJob())
