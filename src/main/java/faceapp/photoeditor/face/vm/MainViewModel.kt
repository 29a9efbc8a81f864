package faceapp.photoeditor.face.vm

import android.app.Application
import app.support.AppHelper

class MainViewModel(application: Application) : BaseViewModel(application) {
    /** How home was opened and the route it is to open (the new home screen keeps them here). */
    @JvmField
    val pageMode = unnamed.FlowState(null)

    @JvmField
    val currentRoute = unnamed.FlowState("")

    init {
        AppHelper.yes("", "")
    }
}
