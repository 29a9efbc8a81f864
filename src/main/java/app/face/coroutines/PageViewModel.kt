package app.face.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Screen-level state shared by a host activity and its pages: the page the user is on ([trackPage]) and the last
 * page event (code + arguments) a page posts for its host.
 */
class PageViewModel : ViewModel() {
    val pageName = MutableLiveData<String>()

    val pageState = MutableLiveData<FormatArgs>()

    fun trackPage(name: String) {
        pageName.value = name
    }
}
