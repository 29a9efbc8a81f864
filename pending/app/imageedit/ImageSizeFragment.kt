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
import app.assets.AssetReader
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.editor.pipeline.EffectPipeline
import app.editor.pipeline.FaceRenderTask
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
import faceapp.photoeditor.face.databinding.FragmentSizeBinding
import faceapp.photoeditor.face.photoproc.editview.BeautyEditorSurfaceView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import kotlin.math.abs
import kotlinx.coroutines.launch

class ImageSizeFragment : BaseImageFragment<FragmentSizeBinding, ImageEditViewModel>(),
    SeekBarWithTextView.SeekBarListener, View.OnClickListener,
    EffectPipeline.RendererListener {

    private val logTag =
        AppHelper.decodeString("", "")

    private var currentTab = initialTab

    val faceViews by lazy { SparseArray<ReshapeListView>() }

    var surfaceView: BeautyEditorSurfaceView? = null
    private var selectedItem: FaceItem? = null
    private val faceHelper by lazy {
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

    override val viewModelClass: Class<ImageEditViewModel>
        get() = ImageEditViewModel::class.java

    override fun fragmentTag(): String {
        return logTag
    }

    override fun onEditReady() {
        lifecycleScope.launch {
            faceHelper.prepare()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        seekBar?.setListener(this)
        ViewUtils.setClickListeners(this, binding!!.bottomBar.ivCancel, binding!!.bottomBar.ivApply)
        resetButton?.setOnTouchListener(editTouchListener)
        binding!!.bottomBar.rgFaceParts.setOnCheckedChangeListener { _, checkedId ->
            currentTab = when (checkedId) {
                R.id.rb_face -> 0
                R.id.rb_eyes -> 1
                R.id.rb_lips -> 2
                R.id.rb_nose -> 3
                R.id.rb_eyebrow -> 4
                else -> return@setOnCheckedChangeListener
            }
            refreshSelection()
            updateTypefaces()
        }
        for (i in 0 until 5) {
            faceViews[i].setFaceItemClickListener { _, _, item ->
                selectedItem = item
                updateSeekBarValue()
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        if (!BitmapUtils.isBitmapValid(viewModel.bitmap)) {
            Logger.log(logTag, AppHelper.decodeString(
                "",""))
            closeFragment(ImageSizeFragment::class.java)
            return
        }
        viewModel.editMode = mode
        AssetReader.cachedBitmap = viewModel.bitmap?.copy(Bitmap.Config.ARGB_8888, true)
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
        flagShown = ViewUtils.isVisible(tabGroup) || viewModel.selectedGroupIndex != -1
        ViewUtils.setVisible(redoButton, false)
        ViewUtils.setVisible(compareButton, false)
        ViewUtils.setVisible(previewImage, false)
        ViewUtils.setVisible(maskView, false)
        ViewUtils.setVisible(tabGroup, false)
        ViewUtils.setVisible(binding!!.bottomBar.scrollView, true)
        faceViews.put(0, binding!!.faceView)
        faceViews.put(1, binding!!.eyeView)
        faceViews.put(2, binding!!.lipsView)
        faceViews.put(3, binding!!.noseView)
        faceViews.put(4, binding!!.eyeBrowsView)
        refreshSelection()
        facePicEditor?.setEnableTouch(false)
        container = requireActivity().findViewById<FrameLayout>(R.id.ly_gl_container)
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
            beautyRenderer.rendererListener = this
            surfaceView!!.setGLRenderer(beautyRenderer)
            beautyRenderer.setGLImage(AssetReader.cachedBitmap)
            val paramsIndex = viewModel.filterParams.size
            val faceMakeups = viewModel.faceState.faceMakeups
            val updateTask = FaceRenderTask(beautyRenderer, paramsIndex, faceMakeups)
            // The task queue is drained on the GL thread
            synchronized(beautyRenderer.pendingTasks) {
                beautyRenderer.pendingTasks.add(updateTask)
            }
        }
        ViewUtils.setVisible(seekBar, true)
        seekBar?.setRange(-50, 50)
        seekBar?.setSeekbarTag(true)
        binding!!.bottomBar.rbFace.isChecked = true
        updateTypefaces()
    }

    fun updateTypefaces(){
        binding!!.bottomBar.rbFace.setTypeface(if(binding!!.bottomBar.rbFace.isChecked) selectedTypeface else normalTypeface);
        binding!!.bottomBar.rbEyes.setTypeface(if(binding!!.bottomBar.rbEyes.isChecked) selectedTypeface else normalTypeface);
        binding!!.bottomBar.rbLips.setTypeface(if(binding!!.bottomBar.rbLips.isChecked) selectedTypeface else normalTypeface);
        binding!!.bottomBar.rbNose.setTypeface(if(binding!!.bottomBar.rbNose.isChecked) selectedTypeface else normalTypeface);
        binding!!.bottomBar.rbEyebrow.setTypeface(if(binding!!.bottomBar.rbEyebrow.isChecked) selectedTypeface else normalTypeface);
    }

    @SuppressLint("ClickableViewAccessibility")
    fun saveAndClose(): Boolean {
        viewModel.applyFilter(viewModel.savedEffect)
        if (isFragmentShown(MaskEditFragment::class.java)) {
            viewModel.reset()
        }
        facePicEditor?.setMNeedWatermark(viewModel.needWatermark)
        facePicEditor?.refresh()
        closeFragment(ImageSizeFragment::class.java)
        return true
    }

    override fun restoreViews() {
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
        viewModel.restore()
        seekBar?.reset()
        ViewUtils.setVisible(tabGroup, flagShown)
        ViewUtils.setVisible(seekBar, false)
        ViewUtils.setVisible(previewImage, true)
        ViewUtils.setVisible(binding!!.bottomBar.scrollView, false)
        ViewUtils.setVisible(maskView, !SettingsStore.proStatus.isEnabled)
        ViewUtils.setVisible(compareButton, viewModel.needWatermark)
        ViewUtils.setVisible(resetButton, false)
        ViewUtils.setVisible(redoButton, viewModel.filterParams.size>1 && viewModel.faceList.size < (viewModel.faceState.faceDataList?.size?:0))
        for (filterParam in viewModel.filterParams) {
            filterParam.applyMask()
        }
        super.restoreViews()
    }

    fun updateSeekBarValue() {
        val selectedFacePartIndex = faceViews[currentTab].selectedPosition
        val filterParam = viewModel.filterParams[viewModel.selectedFaceItemIndex]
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
        seekBar?.setRange(-50, 50)
        if (selectedItem!!.isReversed) seekBar?.setSeekBarCurrent((-50.0f * fValue).toInt())
        else seekBar?.setSeekBarCurrent((fValue * 50.0f).toInt())
    }

    fun refreshSelection() {
        for (i: Int in 0..4) {
            ViewUtils.setVisible(faceViews[i], i == currentTab)
        }
        val position = faceViews[currentTab].selectedPosition
        faceViews[currentTab].selectedPosition = position
        selectedItem = faceViews[currentTab].itemAdapter.getItem(position)
        updateSeekBarValue()
    }

    override fun onDelayedRefresh() {
        surfaceView?.post { refreshSelection() }
        MainHandler.postDelayed({
            ViewUtils.setVisible(facePicEditor, false)
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        if (surfaceView != null) {
            try {
                surfaceView!!.onResume()
            } catch (e: Exception) {
                e.printStackTrace()
                closeFragment(ImageSizeFragment::class.java)
            }
        }
    }

    override fun onSeekBarTouchStart(seekBar: SeekBarWithTextView?) {

    }

    override fun onSeekBarTouchEnd(seekBar: SeekBarWithTextView?) {
        val newValue = seekBar?.progress ?: 0

        var hasActiveTab = false
        val current = faceViews[currentTab].selectedPosition
        for (i in 0 until 5) {
            if (currentTab == i) {
                val listView = faceViews[i]
                val item = listView.itemAdapter.getItem(current)
                if (item != null) {
                    // Keep the item's marker in sync with whether it now holds a non-zero value
                    if (item.isChanged == (newValue == 0)) {
                        item.isChanged = newValue != 0
                        listView.itemAdapter.notifyDataSetChanged()
                    }
                }
            }
            if (faceViews[i].hasAdjusted()) hasActiveTab = true
        }
        ViewUtils.setVisible(resetButton, hasActiveTab)
    }

    override fun onSeekBarValueChanged(seekBar: SeekBarWithTextView?, newValue: Int) {
        selectedItem ?: return
        seekBar ?: return
        // Values close to zero snap back to zero
        var finalValue = if (abs(newValue.toDouble()) > 3.0) newValue else {
            seekBar.setSeekBarCurrent(0)
            seekBar.progress
        }
        val filterParam = viewModel.filterParams[viewModel.selectedFaceItemIndex]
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
        if (id == binding!!.bottomBar.ivCancel.id) {
            viewModel.filterParams[viewModel.selectedFaceItemIndex].applyMask()
            saveAndClose()
        } else if (id == binding!!.bottomBar.ivApply.id) {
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
            if (canApply() &&
                !isFragmentShown(MaskEditFragment::class.java) &&
                !isFragmentShown(ComparisonFragment::class.java)
            ) {
                lifecycleScope.launch {
                    faceHelper.apply(viewModel.filterParams)
                    saveAndClose()
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSizeBinding {
        return FragmentSizeBinding.inflate(inflater, group, false)
    }

    companion object {
        private val initialTab: Int = 0
    }
}
