package app.imageedit

import app.bitmap.ViewUtils
import faceapp.photoeditor.face.databinding.FragmentImageRemoveBinding

class ShowLayoutAction(private val fragment: ImageRemoveFragment) : () -> Unit {
    override fun invoke() {
        ViewUtils.setVisibleOrInvisible(
            fragment.binding.layoutImageRemove, true
        )

    }
}
