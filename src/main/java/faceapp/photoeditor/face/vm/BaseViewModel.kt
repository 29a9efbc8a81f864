package faceapp.photoeditor.face.vm

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.face.coroutines.FormatArgs

/**
 * Base of every view model; proData carries the events that the screen holding it observes.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val proData = MutableLiveData<FormatArgs>()

    /** The application, as the context the view models work with. */
    val context: Context
        get() = getApplication()
}
