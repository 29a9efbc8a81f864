package app.imageedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.activityhelper.ActivityHelper
import app.activityinit.ActivityInitializer
import app.bitmap.ViewUtils
import app.face.FrameStore
import app.lookup.SettingsStore
import app.face.coroutines.DisplayState
import app.support.AppHelper
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentImageFaceSelectBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel

class ImageFaceSelectFragment : BaseImageFragment<ImageEditViewModel>() {

    var faceLayout: ConstraintLayout? = null
    var wasVisible: Boolean = false
    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        wasVisible = compareButton?.visibility == View.VISIBLE

        val activity = getHostActivity()
        val targetId = R.id.layoutSuper
        faceLayout = activity.findViewById<ConstraintLayout?>(targetId)


        if (!getViewModel().r) {
            ViewUtils.setVisibleOrGone(getBinding().loadingFace.root, true)

            val loadingEffect = getBinding().loadingFace.loadingEffect
            loadingEffect.setImageAssetsFolder(AppHelper.decodeString("", ""))
            loadingEffect.setAnimation(AppHelper.decodeString("", ""))
            loadingEffect.f()

            val root = getBinding().root
            val delayMs = 1000L

            root.postDelayed(k.b0(this, 27), delayMs)
        }

        ViewUtils.setVisibleOrGone(compareButton, false)
        ViewUtils.setVisibleOrGone(tabGroup, false)
        ViewUtils.setVisibleOrGone(maskView, false)

        val viewModel = getViewModel()
        viewModel.r = false
        var stateObject = DisplayState.SaveState(false)
        viewModel.setState(viewModel.stateKey, stateObject)

        val binding = getBinding()
        val bitmap = getViewModel().previewBitmap
        binding.selectImageDisplay.setBitmap(bitmap)

        val frameStore = FrameStore.LandmarkProcessorHolder.instance
        val faceFrames = frameStore.frames
        getBinding().idOutline.setIgnoreFace(getViewModel().ignoreFace)
        val idOutline = getBinding().idOutline
        val selectedFace = getViewModel().selectedFace
        idOutline.setRealFaces(faceFrames, selectedFace)
        getBinding().idOutline.setEditedFaceList(getViewModel().editedFaceList)

        val isHidden = !ViewUtils.isViewVisible(faceLayout)

        ViewUtils.setVisibleOrGone(getBinding().idOutline, isHidden)
        getBinding().idOutline.setOnTouchUpEvent(EyebagsOutlineListener(this))
    }

    override fun T(savedInstanceState: Bundle?) {
        super.T(savedInstanceState)

        val activity = getHostActivity()
        ActivityHelper.setup(activity)
        ActivityInitializer.setup(activity)
    }

    override fun W() {
        super.W()

        val unlocked = SettingsStore.isEnabled()
        ViewUtils.setVisibleOrGone(maskView, !unlocked)

        val viewModel = getViewModel()
        val saveState = DisplayState.SaveState(true)
        viewModel.setDisplayState(saveState)

        ViewUtils.setVisibleOrGone(tabGroup, true)
        ViewUtils.setVisibleOrGone(compareButton, wasVisible)
        showPanels()
    }

    override fun getScreenTag(): String {
        return AppHelper.decodeString("", "")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val binding = FragmentImageFaceSelectBinding.inflate(inflater, container, false)
        return binding
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }
}
