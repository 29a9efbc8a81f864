package app.imageedit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.PageType
import app.flow.AssetReader
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.gl2.EffectPipeline
import app.gl2.FaceRenderTask
import app.editor.gesture.CompareTouchListener
import app.editor.render.FilterRenderer
import app.sydeza.ListFilterChain
import app.image.FaceItem
import app.lookup.SettingsStore
import app.media.Logger
import app.media.MainHandler
import app.media.TypefaceLoader
import app.support.AppHelper
import app.ui.reshape.ReshapeListView
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentSizeNewBinding
import faceapp.photoeditor.face.photoproc.editview.BeautyEditorSurfaceView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import kotlin.math.abs
import kotlinx.coroutines.launch

class ImageSizeFragment : BaseImageFragment<FragmentSizeNewBinding, ImageEditViewModel>(),
    SeekBarWithTextView.SeekBarListener, View.OnClickListener,
    EffectPipeline.RendererListener {

    override val logTag =
        AppHelper.decodeString("", "")

    var currentTab = initialTab

    val faceViews by lazy { SparseArray<ReshapeListView>() }

    var surfaceView: BeautyEditorSurfaceView? = null
    private var selectedItem: FaceItem? = null
    val faceHelper = lazy {
        FilterRenderer.getInstance(
            viewModel.editManager,
            appContext
        )
    }
    private val selectedTypeface = TypefaceLoader.load(appContext,
        AppHelper.decodeString("",""))
    private val normalTypeface = TypefaceLoader.load(appContext,
        AppHelper.decodeString("",""))

    var isEditing = false

    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

    override fun onEditReady() {
        ImageSizeInitCoroutine(this).run(lifecycleScope)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        strengthSeekBar?.addSeekBarListener(this)
        ViewUtils.setClickListeners(this, binding.bottomBar.ivCancel, binding.bottomBar.ivApply)
        resetButton?.setOnTouchListener(CompareTouchListener(this, 8))
        binding.bottomBar.rgFaceParts.setOnCheckedChangeListener(SizeTabCheckListener(this))
        for (i in 0 until 5) {
            faceViews[i].setFaceItemClickListener { _, _, item ->
                selectedItem = item
                updateSeekBarValue()
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        if (!BitmapUtils.isBitmapValid(viewModel.currentBitmap)) {
            Logger.log(logTag, AppHelper.decodeString(
                "",""))
            closePage(ImageSizeFragment::class.java)
            return
        }
        viewModel.editType = getMode()
        AssetReader.sampleBitmap = viewModel.currentBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        Analytics.logEvent(
            appContext,
            PageType.Screen,
            AppHelper.decodeString("",""),
            true
        )
        for (filterParam in viewModel.filterParams) {
            filterParam.applyMask()
        }
        compareButton?.visibility
        flagShown = ViewUtils.isViewVisible(tabGroup) || viewModel.pendingIndex != -1
        ViewUtils.setVisible(redoButton, false)
        ViewUtils.setVisible(compareButton, false)
        ViewUtils.setVisible(previewImage, false)
        ViewUtils.setVisible(maskView, false)
        ViewUtils.setVisible(tabGroup, false)
        ViewUtils.setVisible(binding.bottomBar.scrollView, true)
        faceViews.put(0, binding.faceView)
        faceViews.put(1, binding.eyeView)
        faceViews.put(2, binding.lipsView)
        faceViews.put(3, binding.noseView)
        faceViews.put(4, binding.eyeBrowsView)
        refreshSelection()
        facePicEditor?.setEnableTouch(false)
        container = requireActivity().findViewById<FrameLayout>(R.id.sub_editor_container)
        if (container != null) {
            ViewUtils.setVisible(container, true)
            if (container!!.childCount > 0) {
                container!!.removeAllViews()
            }
            surfaceView = LayoutInflater.from(requireContext()).inflate(R.layout.item_gl_surface_view, container, true)
                .findViewById(R.id.gl_surface_view)
            surfaceView!!.setForbiddenTouch(false)
            val effect = ListFilterChain(false)
            effect.filters = viewModel.filterParams
            val beautyRenderer = EffectPipeline(effect, requireActivity())
            beautyRenderer.listener = this
            surfaceView!!.setGLRenderer(beautyRenderer)
            beautyRenderer.setGLImage(AssetReader.sampleBitmap)
            val paramsIndex = viewModel.filterParams.size
            val updateTask = FaceRenderTask(beautyRenderer, 0, viewModel.faceData?.landmarks)
            // The task queue is drained on the GL thread
            synchronized(beautyRenderer.pendingTasks) {
                beautyRenderer.pendingTasks.add(updateTask)
            }
        }
        ViewUtils.setVisible(strengthSeekBar, true)
        strengthSeekBar?.setRange(-50, 50)
        strengthSeekBar?.setSeekbarTag(true)
        binding.bottomBar.rbFace.isChecked = true
        updateTypefaces()
    }

    fun updateTypefaces(){
        binding.bottomBar.rbFace.setTypeface(if(binding.bottomBar.rbFace.isChecked) selectedTypeface else normalTypeface);
        binding.bottomBar.rbEyes.setTypeface(if(binding.bottomBar.rbEyes.isChecked) selectedTypeface else normalTypeface);
        binding.bottomBar.rbLips.setTypeface(if(binding.bottomBar.rbLips.isChecked) selectedTypeface else normalTypeface);
        binding.bottomBar.rbNose.setTypeface(if(binding.bottomBar.rbNose.isChecked) selectedTypeface else normalTypeface);
        binding.bottomBar.rbEyebrow.setTypeface(if(binding.bottomBar.rbEyebrow.isChecked) selectedTypeface else normalTypeface);
    }

    @SuppressLint("ClickableViewAccessibility")
    fun saveAndClose(): Boolean {
        facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
        facePicEditor?.invalidate()
        closePage(ImageSizeFragment::class.java)
        return true
    }

    override fun onDestroyView() {
        if (container != null) {
            surfaceView?.queueEvent(object : Runnable {
                override fun run() {
                }
            })
            container!!.removeAllViews()
            facePicEditor?.setEnableTouch(true)
            if (surfaceView != null) {
                facePicEditor?.setMCurMatrix(surfaceView!!.resultMatrix)
            }
            ViewUtils.setVisible(container, false)
            ViewUtils.setVisible(facePicEditor, true)
        }
        strengthSeekBar?.setSeekBarCurrent(0)
        ViewUtils.setVisible(tabGroup, flagShown)
        ViewUtils.setVisible(strengthSeekBar, false)
        ViewUtils.setVisible(previewImage, true)
        ViewUtils.setVisible(binding.bottomBar.scrollView, false)
        ViewUtils.setVisible(maskView, !SettingsStore.isEnabled())
        ViewUtils.setVisible(compareButton, viewModel.needWatermark())
        ViewUtils.setVisible(resetButton, false)
        ViewUtils.setVisible(redoButton, (viewModel.faceData?.faceList?.size ?: 0) > 1 && viewModel.editedFaces.size < (viewModel.faceData?.faceList?.size ?: 0))
        for (filterParam in viewModel.filterParams) {
            filterParam.applyMask()
        }
        super.onDestroyView()
    }

    fun updateSeekBarValue() {
        val selectedFacePartIndex = faceViews[currentTab].selectedPosition
        val filterParam = viewModel.filterParams[viewModel.faceIndex]
        var fValue = 0.0f
        when (currentTab) {
            0 -> when (selectedFacePartIndex) {
                0 -> fValue = filterParam.faceSize
                1 -> fValue = filterParam.faceSlim
                2 -> fValue = filterParam.face
                3 -> fValue = filterParam.chinMid
                4 -> fValue = filterParam.chinS
                5 -> fValue = filterParam.cheek
                6 -> fValue = filterParam.wrinkle
                7 -> fValue = filterParam.blemish
                8 -> fValue = filterParam.freckle
                9 -> fValue = filterParam.acne
            }
            1 -> when (selectedFacePartIndex) {
                0 -> fValue = filterParam.eyeSize
                1 -> fValue = filterParam.eyeSpace
                2 -> fValue = filterParam.eyeAngle
                3 -> fValue = filterParam.eyeDepth
                4 -> fValue = filterParam.eyelash
                5 -> fValue = filterParam.eyeFigure
                6 -> fValue = filterParam.eyeShadow
                7 -> fValue = filterParam.pouch
                8 -> fValue = filterParam.colorLens
                9 -> fValue = filterParam.eyeSharp
                10 -> fValue = filterParam.eyeBright
                11 -> fValue = filterParam.eyeWhite
            }
            2 -> when (selectedFacePartIndex) {
                0 -> fValue = filterParam.lipsSize
                1 -> fValue = filterParam.lipDepth
                2 -> fValue = filterParam.lipPout
                3 -> fValue = filterParam.laughLines
                4 -> fValue = filterParam.lipsFigure
                5 -> fValue = filterParam.lipThick
                6 -> fValue = filterParam.lipRisk
                7 -> fValue = filterParam.lipCorner
                8 -> fValue = filterParam.lipStick
            }
            3 -> when (selectedFacePartIndex) {
                0 -> fValue = filterParam.nostrilSize
                1 -> fValue = filterParam.noseFigure2
                2 -> fValue = filterParam.noseBridge
                3 -> fValue = filterParam.nosePillow
                4 -> fValue = filterParam.noseCurve
                5 -> fValue = filterParam.noseWing
                6 -> fValue = filterParam.noseTip
            }
            4 -> when (selectedFacePartIndex) {
                0 -> fValue = filterParam.browSize
                1 -> fValue = filterParam.browShape
                2 -> fValue = filterParam.browSpace
                3 -> fValue = filterParam.browAngle
                4 -> fValue = filterParam.eyebrow
            }
        }
        strengthSeekBar?.setRange(-50, 50)
        if (selectedItem!!.isReversed) strengthSeekBar?.setSeekBarCurrent((-50.0f * fValue).toInt())
        else strengthSeekBar?.setSeekBarCurrent((fValue * 50.0f).toInt())
    }

    fun refreshSelection() {
        for (i: Int in 0..4) {
            ViewUtils.setVisible(faceViews[i], i == currentTab)
        }
        val position = faceViews[currentTab].selectedPosition
        faceViews[currentTab].selectedPosition = position
        selectedItem = faceViews[currentTab].reshapeBeans.getOrNull(position)
        updateSeekBarValue()
    }

    override fun onReady() {
        surfaceView?.post { refreshSelection() }
        MainHandler.postDelayed({
            if (view != null) ViewUtils.setVisible(facePicEditor, false)
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        if (surfaceView != null) {
            try {
                surfaceView!!.onResume()
            } catch (e: Exception) {
                e.printStackTrace()
                closePage(ImageSizeFragment::class.java)
            }
        }
    }

    override fun onStartTracking(seekBar: SeekBarWithTextView?) {

    }

    override fun onStopTracking(seekBar: SeekBarWithTextView?) {
        val newValue = seekBar?.progress ?: 0

        var hasActiveTab = false
        val current = faceViews[currentTab].selectedPosition
        for (i in 0 until 5) {
            if (currentTab == i) {
                val listView = faceViews[i]
                val item = listView.reshapeBeans.getOrNull(current)
                if (item != null) {
                    // Keep the item's marker in sync with whether it now holds a non-zero value
                    if (item.isChanged == (newValue == 0)) {
                        item.isChanged = newValue != 0
                        listView.adapter?.notifyDataSetChanged()
                    }
                }
            }
            if (faceViews[i].hasAdjusted()) hasActiveTab = true
        }
        ViewUtils.setVisible(resetButton, hasActiveTab)
    }

    override fun onProgressChanged(seekBar: SeekBarWithTextView?, newValue: Int) {
        selectedItem ?: return
        seekBar ?: return
        // Values close to zero snap back to zero
        var finalValue = if (abs(newValue.toDouble()) > 3.0) newValue else {
            seekBar.setSeekBarCurrent(0)
            seekBar.progress
        }
        val filterParam = viewModel.filterParams[viewModel.faceIndex]
        val fIndex = faceViews[currentTab].selectedPosition
        if (selectedItem!!.isReversed) finalValue *= -1
        val floatValue = finalValue.toFloat() / 50.0f

        when (currentTab) {
            0 -> when (fIndex) {
                0 -> filterParam.faceSize = floatValue
                1 -> filterParam.faceSlim = floatValue
                2 -> filterParam.face = floatValue
                3 -> filterParam.chinMid = floatValue
                4 -> filterParam.chinS = floatValue
                5 -> filterParam.cheek = floatValue
                6 -> filterParam.wrinkle = floatValue
                7 -> filterParam.blemish = floatValue
                8 -> filterParam.freckle = floatValue
                9 -> filterParam.acne = floatValue
            }

            1 -> when (fIndex) {
                0 -> filterParam.eyeSize = floatValue
                1 -> filterParam.eyeSpace = floatValue
                2 -> filterParam.eyeAngle = floatValue
                3 -> filterParam.eyeDepth = floatValue
                4 -> filterParam.eyelash = floatValue
                5 -> filterParam.eyeFigure = floatValue
                6 -> filterParam.eyeShadow = floatValue
                7 -> filterParam.pouch = floatValue
                8 -> filterParam.colorLens = floatValue
                9 -> filterParam.eyeSharp = floatValue
                10 -> filterParam.eyeBright = floatValue
                11 -> filterParam.eyeWhite = floatValue
            }

            2 -> when (fIndex) {
                0 -> filterParam.lipsSize = floatValue
                1 -> filterParam.lipDepth = floatValue
                2 -> filterParam.lipPout = floatValue
                3 -> filterParam.laughLines = floatValue
                4 -> filterParam.lipsFigure = floatValue
                5 -> filterParam.lipThick = floatValue
                6 -> filterParam.lipRisk = floatValue
                7 -> filterParam.lipCorner = floatValue
                8 -> filterParam.lipStick = floatValue
            }

            3 -> when (fIndex) {
                0 -> filterParam.nostrilSize = floatValue
                1 -> filterParam.noseFigure2 = floatValue
                2 -> filterParam.noseBridge = floatValue
                3 -> filterParam.nosePillow = floatValue
                4 -> filterParam.noseCurve = floatValue
                5 -> filterParam.noseWing = floatValue
                6 -> filterParam.noseTip = floatValue
            }

            else -> when (fIndex) {
                0 -> filterParam.browSize = floatValue
                1 -> filterParam.browShape = floatValue
                2 -> filterParam.browSpace = floatValue
                3 -> filterParam.browAngle = floatValue
                4 -> filterParam.eyebrow = floatValue
            }
        }

        surfaceView?.setFaceParamsChange(viewModel.filterParams)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == binding.bottomBar.ivCancel.id) {
            viewModel.filterParams[viewModel.faceIndex].applyMask()
            saveAndClose()
        } else if (id == binding.bottomBar.ivApply.id) {
            val parts = faceViews
            var isEdited = false
            for (position in 0 until parts.size()) {
                val item = parts.valueAt(position)
                if (item.hasAdjusted()) isEdited = true
            }
            if (!isEdited) {
                saveAndClose()
                return
            }
            lifecycleScope.launch {
                ApplySizeJob(this@ImageSizeFragment).run()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSizeNewBinding {
        return FragmentSizeNewBinding.inflate(inflater, group, false)
    }

    companion object {
        private val initialTab: Int = 0
    }
}
