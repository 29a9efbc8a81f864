/*
 * Collects cloud status while the lifecycle is at least CREATED, and restarts the collection after
 * each re-entry.
 */
package app.imageedit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SubClassifyFragment.RepeatCloudCoroutine(): Unit {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            CloudStatusCoroutine()
        }
    }
