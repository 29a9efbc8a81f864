package faceapp.photoeditor.face.vm

import android.app.Application
import app.support.AppHelper

class MainViewModel(application: Application) : BaseViewModel(application) {
    init {
        AppHelper.yes("", "")
    }
}
