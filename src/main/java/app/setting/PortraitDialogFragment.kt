package app.setting

import app.lookup.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The rate dialog under the name its buttons' listeners (case 3) and the result screens use: the give-5-stars page,
 * which hands itself to those listeners. The rate button opens the store page and remembers that the user rated;
 * a refusal is counted.
 */
class PortraitDialogFragment : Give5RateFragment() {

    /** The rate button closes the dialog before the store page opens, as the refusal does. */
    fun setupViews() = dismissSafely()

    /** Stores the rate flag: the user went to rate the app. */
    class RateFlagJob(val flag: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            SettingsStore.put(SettingsStore.Keys.getRateFlagKey(), flag > 0)
        }
    }

    /** Counts the refusal as the dialog's own reject job does. */
    class RejectClickJob(val fragment: PortraitDialogFragment, val count: Int, completion: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = fragment.rejectClickJob(count)
    }
}
