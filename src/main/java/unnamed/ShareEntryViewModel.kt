package unnamed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.image.AppContainer
import faceapp.photoeditor.face.vm.BaseViewModel

/** The face choice's state: the faces found in the photo (none when it has no face). */
class ShareEntryViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val state = MutableLiveData<AppContainer>()
}
