package unnamed

import android.app.Application
import faceapp.photoeditor.face.vm.BaseViewModel

/** The policy page's view model: the base's pro state is all it uses. */
class PolicyViewModel(application: Application) : BaseViewModel(application)
