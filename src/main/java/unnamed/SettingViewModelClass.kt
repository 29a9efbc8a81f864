package unnamed

import android.app.Application
import faceapp.photoeditor.face.vm.BaseViewModel

/** The view model of the start, guide, drafts, banner-photo and settings screens: the base's pro state is all they use. */
class SettingViewModelClass(application: Application) : BaseViewModel(application)
