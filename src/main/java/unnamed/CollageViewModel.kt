package unnamed

import android.app.Application
import android.graphics.drawable.Drawable
import faceapp.photoeditor.face.vm.BaseViewModel

/** State of the collage screen: its background colour and the drawable made from it. */
class CollageViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    var bgColor: Int? = null

    @JvmField
    var bgDrawable: Drawable? = null
}
