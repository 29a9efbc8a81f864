package app.imageedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.activityhelper.ActivityHelper
import app.activityinit.ActivityInitializer
import app.bitmap.ViewUtils
import landmark.FrameStore
import app.lookup.SettingsStore
import app.face.coroutines.DisplayState
import app.support.AppHelper
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentImageFaceSelectBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel

class ImageFaceSelectFragment : BaseImageFragment<FragmentImageFaceSelectBinding, ImageEditViewModel>() {

    var faceLayout: ConstraintLayout? = null
    var wasVisible: Boolean = false
    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        wasVisible = compareButton?.visibility == View.VISIBLE

        val activity = appActivity
        val targetId = R.id.layoutSuper
        faceLayout = activity.findViewById<ConstraintLayout?>(targetId)


        if (!viewModel.skipFaceLoading) {
            ViewUtils.setVisibleOrGone(binding.loadingFace.root, true)

            val loadingEffect = binding.loadingFace.loadingEffect
            loadingEffect.setImageAssetsFolder(AppHelper.decodeString("", ""))
            loadingEffect.setAnimation(AppHelper.decodeString("", ""))
            loadingEffect.playAnimation()

            val root = binding.root
            val delayMs = 1000L

            root.postDelayed({ ViewUtils.setVisibleOrGone(binding.loadingFace.root, false) }, delayMs)
        }

        ViewUtils.setVisibleOrGone(compareButton, false)
        ViewUtils.setVisibleOrGone(tabGroup, false)
        ViewUtils.setVisibleOrGone(maskView, false)

        val viewModel = viewModel
        viewModel.skipFaceLoading = false
        viewModel.setDisplayState(DisplayState.Save(false))

        val binding = binding
        val bitmap = viewModel.previewBitmap
        binding.selectImageDisplay.setBitmap(bitmap)

        val frameStore = FrameStore.LandmarkProcessorHolder.instance
        val faceFrames = frameStore.frames
        binding.idOutline.setIgnoreFace(viewModel.ignoreFace)
        val idOutline = binding.idOutline
        val selectedFace = viewModel.faceIndex
        idOutline.setRealFaces(faceFrames, selectedFace)
        binding.idOutline.setEditedFaceList(viewModel.editedFaces)

        val isHidden = !ViewUtils.isViewVisible(faceLayout)

        ViewUtils.setVisibleOrGone(binding.idOutline, isHidden)
        binding.idOutline.setOnTouchUpEvent(EyebagsOutlineListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = appActivity
        ActivityHelper.setup(activity)
        ActivityInitializer.setup(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val unlocked = SettingsStore.isEnabled()
        ViewUtils.setVisibleOrGone(maskView, !unlocked)

        val viewModel = viewModel
        viewModel.setDisplayState(DisplayState.Save(true))

        ViewUtils.setVisibleOrGone(tabGroup, true)
        ViewUtils.setVisibleOrGone(compareButton, wasVisible)
        showPanels(this)
    }

    override val logTag: String
        get() = AppHelper.decodeString("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImageFaceSelectBinding {
        val binding = FragmentImageFaceSelectBinding.inflate(inflater, container, false)
        return binding
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }
}
