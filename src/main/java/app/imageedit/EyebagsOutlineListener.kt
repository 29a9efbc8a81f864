package app.imageedit

import unnamed.OnTouchUpListener

/** A tap on a face of the face-select page picks that face for the tool and closes the page. */
class EyebagsOutlineListener(private val fragment: ImageFaceSelectFragment) : OnTouchUpListener {
    override fun onTouchUp(index: Int) {
        if (index < 0) return
        fragment.viewModel.faceIndex = index
        fragment.closePage(ImageFaceSelectFragment::class.java)
    }
}
