package unnamed

import androidx.lifecycle.MutableLiveData

/** App-wide events that screens follow: a change of the pro state. */
class AppEvents {
    @JvmField
    val proEvents = MutableLiveData<Any>()

    companion object {
        @JvmField
        val instance = AppEvents()
    }
}
