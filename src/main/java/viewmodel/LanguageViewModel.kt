package viewmodel

import android.app.Application
import faceapp.photoeditor.face.vm.BaseViewModel

/** The first-run language page's view model: the base's pro state is all it uses. */
class LanguageViewModel(application: Application) : BaseViewModel(application)
