package faceapp.photoeditor.face.fragment.edit

import app.imageedit.ImageMakeupInitCoroutine
import app.imageedit.SeekParamListener
import app.imageedit.MakeupActionRunnable
import app.imageedit.ResetActionHandler
import app.imageedit.GuideFirstShowFragment
import app.imageedit.ImageProFragment
import app.imageedit.BaseImageFragment
import app.imageedit.MaskEditFragment
import app.imageedit.MakeupTouchListener as MakeupMaskStateListener
import android.widget.Toast
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.PointF
import android.opengl.Matrix
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.analytics.EventCategory
import app.flow.AssetReader
import app.beauty.render.LipsMakeupSaveManager
import app.beauty.render.MakeupLayerSet
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.color.ColorClickHandler
import app.component.DialogLauncher
import app.face.coroutines.FormatArgs
import app.face.coroutines.PageViewModel
import app.frame.FrameInfo
import landmark.FrameStore
import app.gesture.MatrixAnimatorListener
import app.gesture.MatrixController
import app.image.FaceDetectResult
import app.layer.RendererLayer
import app.matrix.MatrixState
import app.media.Logger
import app.media.MainHandler
import app.media.TypefaceLoader
import app.gl2.EffectPipeline
import app.portrait.listeners.ActionDispatcher
import app.portrait.listeners.MakeupItemHandler
import app.pro.ProManager
import app.snapshot.MakeupSnapshot
import app.support.AppHelper
import app.task.FragmentTaskRunnable
import app.touch.CompareTouchListener
import app.ui.adapter.MakeupTabAdapter
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.databinding.FragmentImageMakeupBinding
import faceapp.photoeditor.face.databinding.MakeupLipsContainerNewBinding
import faceapp.photoeditor.face.filter.widget.widget.GLFacePointTouchView
import faceapp.photoeditor.face.makeup.view.BaseMakeupView
import faceapp.photoeditor.face.makeup.view.MakeUpColorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.GLFaceSelectView
import java.util.ArrayList
import javax.microedition.khronos.egl.EGLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ImageMakeupFragment : BaseImageFragment<FragmentImageMakeupBinding, ImageEditViewModel>(), View.OnClickListener, GLFaceSelectView.FaceSelectListener,
    EffectPipeline.RendererListener {

    init {
        TypefaceLoader.log(mContext, AppHelper.decodeString("", ""))
        TypefaceLoader.log(
            mContext,
            AppHelper.decodeString("", "")
        )
    }

    private val MODE_ADJUST = 1
    val faceParams = ArrayList<MakeupLayerSet>()
    val makeupViews = SparseArray<BaseMakeupView>()
    var editMode = 0

    init {
        ArrayList<Any>()
    }

    private val colorPicker by lazy { MakeupTabAdapter() }
    private val makeupViewModel by lazy {
        ViewModelProvider(
            appActivity.viewModelStore,
            appActivity.defaultViewModelProviderFactory,
            CreationExtras.Empty
        ).get(
            PageViewModel::class.java
        )
    }

    init {
        MakeupSnapshot()
        MakeupSnapshot()
    }

    private val transformState = MatrixState()
    private val saveManager by lazy {
        val editManager = viewModel<ImageEditViewModel>().editManager
        val context = requireContext()
        if (LipsMakeupSaveManager.instance == null) {
            LipsMakeupSaveManager.instance = LipsMakeupSaveManager(editManager, context)
        }
        LipsMakeupSaveManager.instance!!
    }

    var maskReady = false
    var currentTabIndex = 0
    private var backupFaceParam: FaceDetectResult? = null
    private var backupMakeupParam: FrameInfo? = null
    var needsRefresh = false
    var bottomBarVisible = false
    var ivAdjust: AppCompatImageView? = null
    private var panelContainer: FrameLayout? = null
    private var ivBack: AppCompatImageView? = null
    var colorView: MakeUpColorView? = null
    lateinit var containerBinding: MakeupLipsContainerNewBinding

    companion object {
        @JvmField
        val TAG: String = AppHelper.decodeString("", "")

        /** The name a part (tab) is reported under. */
        @JvmStatic
        fun partName(part: Int) = getTabName(part)

        @JvmStatic
        fun getTabName(i: Int): String {
            return when (i) {
                1 -> AppHelper.decodeString("", "")
                2 -> AppHelper.decodeString("", "")
                3 -> AppHelper.decodeString("", "")
                4 -> AppHelper.decodeString("", "")
                5 -> AppHelper.decodeString("", "")
                6 -> AppHelper.decodeString("", "")
                7 -> AppHelper.decodeString("", "")
                8 -> AppHelper.decodeString("", "")
                9 -> AppHelper.decodeString("", "")
                else -> AppHelper.decodeString("", "")
            }
        }
    }

    /** The page's pieces under the names its lambdas use. */
    val colorPickerLazy: Lazy<MakeupTabAdapter> get() = lazyOf(colorPicker)
    val rendererLazy: Lazy<LipsMakeupSaveManager> get() = lazyOf(saveManager)
    val makeupViewModelLazy: Lazy<PageViewModel> get() = lazyOf(makeupViewModel)
    val lipsBinding: MakeupLipsContainerNewBinding get() = containerBinding
    val mActivity get() = appActivity

    /** The editor's view model, under the call form the page uses. */
    private fun <T> viewModel(): ImageEditViewModel = viewModel

    /** The page's context (the app's: the page reads fonts before it is attached). */
    private val mContext get() = appContext

    /** The page's pieces under the names the makeup item handler (ActionDispatcher) uses. */
    var skipClickEvent = false
    val itemViews get() = makeupViews
    val makeupGroups get() = faceParams
    val selectedPart get() = currentTabIndex
    val seekBar get() = sizeSeekBar
    val compareView get() = resetButton
    val colorBar get() = colorView

    fun requireAppActivity() = appActivity

    @JvmName("editViewModel")
    fun getViewModel(): ImageEditViewModel = viewModel

    @JvmName("pageBinding")
    fun getBinding(): FragmentImageMakeupBinding = binding

    fun getPageId(): Int = getMode()

    fun isFragmentShown(clz: Class<*>) = hasFragment(clz)

    fun findFragment(clz: Class<*>) = getFragmentOf(clz)

    fun removeFragment(clz: Class<*>) = DialogLauncher.removeFragment(appActivity, clz)

    fun showNetworkError() = Toast.makeText(appContext, R.string.network_unavailable, Toast.LENGTH_SHORT).show()

    /** The pipeline's ready call is the page's mask-ready step. */
    override fun onReady() = onMaskReady()

    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    override fun onChanged(value: FormatArgs) {
        val functionId = viewModel<ImageEditViewModel>().functionId
        if (value.code == functionId) {
            ViewUtils.setVisibleOrGone(sizeSeekBar, false)
            ViewUtils.setVisibleOrGone(resetButton, bottomBarVisible)
        }
    }

    override fun onEditReady() {
        for (i in 0 until 10) {
            val makeupTabView = makeupViews[i]
            makeupTabView.setMakeUpItemClickListener(ActionDispatcher(this, 3))
        }
        ImageMakeupInitCoroutine(lifecycleScope, this)()
    }

    fun hasAnyMakeupSelected(): Boolean {
        return makeupViews[0].selectedPosition > 0
                || makeupViews[1].selectedPosition > 0 || makeupViews[2].selectedPosition > 0
                || makeupViews[3].selectedPosition > 0 || makeupViews[4].selectedPosition > 0
                || makeupViews[5].selectedPosition > 0 || makeupViews[6].selectedPosition > 0
                || makeupViews[7].selectedPosition > 0 || makeupViews[8].selectedPosition > 0
                || makeupViews[9].selectedPosition > 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        val tab = binding.bottomBar.ivCancel
        val tab2 = binding.bottomBar.ivApply
        val imageView = binding.bottomBar.btnUndo
        val imageView2 = binding.bottomBar.btnRedo
        ViewUtils.setClickListeners(this, tab, tab2, ivAdjust, imageView, imageView2, ivBack)
        resetButton?.setOnTouchListener(CompareTouchListener(this, 3))
        sizeSeekBar?.setSeekBarRange(0, 100)
        sizeSeekBar?.setOnSeekBarChangeListener(SeekParamListener(this))
        colorPicker.itemClickListener = MakeupItemHandler(this, 2)
        colorView?.setMakeUpColorItemClickListener(ColorClickHandler(this, 11))
    }

    override fun onRestoreState(bundle: Bundle?) {
        viewModel<ImageEditViewModel>().pageId = getPageId()
        Analytics.logEvent(
            requireContext(),
            EventCategory.Screen,
            AppHelper.decodeString("", ""),
            true
        )
        ivAdjust = appActivity.findViewById<AppCompatImageView>(R.id.fg)
        panelContainer = appActivity.findViewById<FrameLayout>(R.id.bn)
        ivBack = appActivity.findViewById<AppCompatImageView>(R.id.ff)
        colorView = appActivity.findViewById<MakeUpColorView>(R.id.br)
        val compare = compareButton
        bottomBarVisible = compare != null && compare.visibility == View.VISIBLE
        try {
            val faceParam =
                viewModel<ImageEditViewModel>().faceDetectInfo.faces[viewModel<ImageEditViewModel>().currentFaceIndex]
            val frameInfo =
                FrameStore.LandmarkProcessorHolder.instance.frameInfos[viewModel<ImageEditViewModel>().currentFaceIndex]
            backupFaceParam = faceParam.clone()
            backupMakeupParam = frameInfo.clone()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        for (i in 0 until viewModel<ImageEditViewModel>().faceDetectInfo.faces.size) {
            faceParams.add(MakeupLayerSet())
        }

        ViewUtils.setVisibleOrGone(compareButton, false)
        ViewUtils.setVisibleOrGone(binding.bottomBar.rvMakeup, true)
        ViewUtils.setVisibleOrGone(ivAdjust, true)
        ViewUtils.setVisibleOrGone(editMenuView, false)
        ViewUtils.setVisibleOrGone(maskView, false)
        ViewUtils.setVisibleOrGone(proView, false)
        ViewUtils.setVisibleOrGone(previewImage, false)
        ViewUtils.setVisibleOrGone(toolbarView, false)
        val pageBinding = binding
        pageBinding.setsView.apply { setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap) }
        makeupViews.put(0, pageBinding.setsView)
        pageBinding.lipsView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(1, pageBinding.lipsView)
        pageBinding.blushView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(2, pageBinding.blushView)
        pageBinding.contourView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(3, pageBinding.contourView)
        pageBinding.eyeBrowsView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(4, pageBinding.eyeBrowsView)
        pageBinding.eyeLashesView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(5, pageBinding.eyeLashesView)
        pageBinding.eyeLineView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(6, pageBinding.eyeLineView)
        pageBinding.eyeshadowView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(7, pageBinding.eyeshadowView)
        pageBinding.moleView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(8, pageBinding.moleView)
        pageBinding.contactView.setOrgBitmap(viewModel<ImageEditViewModel>().currentBitmap)
        makeupViews.put(9, pageBinding.contactView)
        makeupViews[currentTabIndex].prepare()
        val liveData: LiveData<String> = makeupViewModel.pageName
        val resetActionHandler = ResetActionHandler(this)
        liveData.observe(this, Observer(resetActionHandler))
    }

    override fun onStateChanged(b: Boolean?) {
        if (b == true) {
            removeFragment(ImageProFragment::class.java)
            containerBinding.textureView.requestRender()
            lifecycleScope.launch {
                delay(200)
                containerBinding.textureView.post(FragmentTaskRunnable(this@ImageMakeupFragment, 18))
                maskReady = true
                makeupViews[currentTabIndex].loadData()
            }
        }
    }

    override val logTag: String
        get() = TAG

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentImageMakeupBinding {
        val inflate =
            FragmentImageMakeupBinding.inflate(inflater, group, false)
        return inflate
    }

    fun resetMaskPoints() {
        editMode = 0
        val maskTouchView: GLFacePointTouchView = containerBinding.maskTouchView
        val indices: IntArray = maskTouchView.facePointIndices
        val length: Int = indices.size
        val points = maskTouchView.facePointsHolder.points
        val point = FloatArray(2)
        for (i in 0 until length) {
            val normalized: FloatArray = maskTouchView.normalizedPoints
            val index = i * 2
            point[0] = normalized[index]
            point[1] = normalized[index + 1]
            points.setPoint(point, indices[i])
        }
        maskTouchView.facePointsHolder.commit()
        maskTouchView.maskStateListener?.onMaskChanged(maskTouchView.currentMask)
        maskTouchView.undoList.clear()
        maskTouchView.redoList.clear()
        updateBottomBarVisibility()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun handleBackPressed(): Boolean {
        viewModel<ImageEditViewModel>().hideLoading()
        if (hasFragment(GuideFirstShowFragment::class.java)) {
            (getFragmentOf(GuideFirstShowFragment::class.java) as? GuideFirstShowFragment)?.let {
                DialogLauncher.removeFragment(it.appActivity, GuideFirstShowFragment::class.java)
            }
            return true
        } else if (editMode == MODE_ADJUST) {
            resetMaskPoints()
            animateMatrixTo(transformState)
            return true
        } else {
            viewModel<ImageEditViewModel>().restoreFaceState(viewModel<ImageEditViewModel>().faceStateBackup)
            ViewUtils.setVisibleOrGone(compareButton, bottomBarVisible)
            if (hasFragment(MaskEditFragment::class.java)) {
                viewModel<ImageEditViewModel>().closeMaskEdit()
            }
            if (backupFaceParam != null) {
                viewModel<ImageEditViewModel>().faceDetectInfo.faces[viewModel<ImageEditViewModel>().currentFaceIndex] =
                    backupFaceParam!!
            }
            if (backupMakeupParam != null) {
                FrameStore.LandmarkProcessorHolder.instance.frameInfos.put(
                    viewModel<ImageEditViewModel>().currentFaceIndex,
                    backupMakeupParam!!
                )
            }
            facePicEditor?.setMNeedWatermark(viewModel<ImageEditViewModel>().needWatermark())
            facePicEditor?.invalidate()
            removeFragment(ImageMakeupFragment::class.java)
            return true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDestroyView() {
        if (container != null) {
            containerBinding.textureView.release()
            container!!.removeAllViews()
            ViewUtils.setVisibleOrGone(container, false)
            ViewUtils.setVisibleOrGone(facePicEditor, true)
            facePicEditor?.setEnableTouch(true)
            facePicEditor?.let {
                val resultMatrix = containerBinding.maskTouchView.resultMatrix
                it.setMCurMatrix(resultMatrix)
            }
        }
        if (::containerBinding.isInitialized) containerBinding.maskTouchView.release()
        ViewUtils.setVisibleOrGone(sizeSeekBar, false)
        ViewUtils.setVisibleOrGone(resetButton, false)
        ViewUtils.setVisibleOrGone(toolbarView, true)
        ViewUtils.setVisibleOrGone(editMenuView, true)
        ViewUtils.setVisibleOrGone(ivAdjust, false)
        ViewUtils.setVisibleOrGone(binding.bottomBar.rvMakeup, false)
        ViewUtils.setVisibleOrGone(colorView, false)
        ViewUtils.setVisibleOrGone(proView, !ProManager.isPro())
        // The face switch is shown only while more faces remain to be edited
        var showFaceSwitch = true
        if (viewModel<ImageEditViewModel>().detectedFaces.size > 1) {
            val size = viewModel<ImageEditViewModel>().editedFaces.size
            val faceList = viewModel<ImageEditViewModel>().faceDetectInfo.faceList
            if (size >= (faceList?.size ?: 0)) {
                showFaceSwitch = false
            }
        } else {
            showFaceSwitch = false
        }
        ViewUtils.setVisibleOrGone(previewImage, showFaceSwitch)
        sizeSeekBar?.clearListeners()
        MainHandler.handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun animateMatrixTo(state: MatrixState) {
        val gestureListener = containerBinding.textureView.mGestureListener
        if (gestureListener != null) {
            val controller = gestureListener.controller
            if (controller != null && controller.renderer != null) {
                val scale = state.scale
                val matrix: FloatArray = controller.matrix
                if (!MatrixController.floatEquals(scale, matrix[0])
                    || !MatrixController.floatEquals(state.x, controller.getTranslateX())
                    || !MatrixController.floatEquals(state.y, controller.getTranslateY())
                ) {
                    val startScale = matrix[0]
                    val startState = MatrixState(startScale, controller.getTranslateX(), controller.getTranslateY(), 0)
                    val valueAnimator = ValueAnimator.ofFloat(startScale, state.scale)
                    val valueAnimator2 = ValueAnimator.ofFloat(startState.x, state.x)
                    val valueAnimator3 = ValueAnimator.ofFloat(startState.y, state.y)
                    val animatorListener =
                        MatrixAnimatorListener(startState, valueAnimator, valueAnimator2, valueAnimator3, controller)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(valueAnimator, valueAnimator2, valueAnimator3)
                    animatorSet.interpolator = AccelerateDecelerateInterpolator()
                    valueAnimator3.addUpdateListener(animatorListener)
                    valueAnimator3.addListener(animatorListener)
                    animatorSet.duration = state.duration
                    animatorSet.start()
                }
            }
        }
    }

    fun isColorPanelVisible(): Boolean {
        val i = currentTabIndex
        return i == 4 && makeupViews[i] != null && makeupViews[currentTabIndex].selectPosition != 0
    }

    fun updateTabVisibility() {
        ViewUtils.setVisibleOrGone(colorView, isColorPanelVisible())

        for (i in 0 until makeupViews.size()) {
            ViewUtils.setVisibleOrGone(makeupViews[i], i == currentTabIndex)
        }
    }

    fun updateBottomBarVisibility() {
        val mode = editMode == 0

        ViewUtils.setVisibleOrGone(resetButton, mode)
        ViewUtils.setVisibleOrGone(colorView, isColorPanelVisible() && mode)
        ViewUtils.setVisibleOrGone(ivAdjust, mode)
        ViewUtils.setVisibleOrGone(panelContainer, !mode)
        ViewUtils.setVisibleOrGone(
            sizeSeekBar, mode
                    && makeupViews[currentTabIndex] != null
                    && makeupViews[currentTabIndex].selectedPosition != 0
        )

        containerBinding.maskTouchView.setShowMask(!mode)
        ViewUtils.setVisibleOrGone(binding.viewPointsInfo, !mode)
        ViewUtils.setVisibleOrGone(binding.bottomBar.layoutUndoRedo, !mode)
        ViewUtils.setVisibleOrGone(binding.bottomBar.rvMakeup, mode)
    }

    override fun onMaskReady() {
        containerBinding.textureView.postDelayed(MakeupActionRunnable(this, 1), 100)

        try {
            val data =
                viewModel<ImageEditViewModel>().faceDetectInfo.faces[viewModel<ImageEditViewModel>().currentFaceIndex]
            val mask = containerBinding.maskTouchView.maskBitmap
            val contactMask = containerBinding.maskTouchView.contactMaskBitmap

            if (BitmapUtils.isBitmapValid(mask) && BitmapUtils.isBitmapValid(contactMask)) {
                containerBinding.maskTouchView.setFacePoints(data.facePoints)

                faceParams[viewModel<ImageEditViewModel>().currentFaceIndex].apply {
                    layers[1].apply {
                        landmarks = data.getLandmarks()
                        maskBitmap = mask
                    }

                    layers[9].contactMaskBitmap = contactMask
                }
            }
        } catch (e: Exception) {
        }

        MainHandler.postDelayed(androidx.activity.k_2(this, 22), 400)
    }

    override fun onPause() {
        super.onPause()
        if (containerBinding.maskTouchView.hasMask) containerBinding.textureView.requestRender()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (!BitmapUtils.isBitmapValid(viewModel<ImageEditViewModel>().currentBitmap)) {
            val encodeString = AppHelper.decodeString(
                "",
                ""
            )
            Logger.log(TAG, encodeString)
            removeFragment(ImageMakeupFragment::class.java)
            return
        } else {
            AssetReader.sampleBitmap = viewModel<ImageEditViewModel>().currentBitmap
            super.onViewCreated(view, bundle)

            facePicEditor?.setEnableTouch(false)
            container = appActivity.findViewById(R.id.sub_editor_container)
            if (container == null) return

            ViewUtils.setVisibleOrGone(container, true)

            if (container!!.childCount > 0) container!!.removeAllViews()

            val context = requireContext()
            containerBinding = MakeupLipsContainerNewBinding.inflate(LayoutInflater.from(context), container!!)

            containerBinding.textureView.setGLRenderer(
                EffectPipeline(
                    RendererLayer(),
                    context
                ).apply {
                    listener = this@ImageMakeupFragment
                    setBitmap(AssetReader.sampleBitmap)
                }
            )

            containerBinding.maskTouchView.setSurfaceView(containerBinding.textureView)
            containerBinding.maskTouchView.setForbiddenTouch(true)
            containerBinding.maskTouchView.setOrgBitmap(viewModel<ImageEditViewModel>().originalBitmap)

            containerBinding.textureView.post(androidx.activity.h_2(this, 22))

            containerBinding.maskTouchView.setMaskStateListener(MakeupMaskStateListener(this))

            updateTabVisibility()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onClick(v: View) {
        val id: Int = v.id
        val cancelId = binding.bottomBar.ivCancel.id
        val modeAdjust = MODE_ADJUST
        val state = transformState

        if (id == cancelId) {
            if (editMode == modeAdjust) {
                resetMaskPoints()
                animateMatrixTo(state)
                return
            }
            viewModel<ImageEditViewModel>().restoreEditState(viewModel<ImageEditViewModel>().editStateBackup)
            handleBackPressed()
        } else if (id == binding.bottomBar.ivApply.id) {
            if (editMode == modeAdjust) {
                editMode = 0
                val maskTouchView: GLFacePointTouchView = containerBinding.maskTouchView
                maskTouchView.undoList.clear()
                maskTouchView.redoList.clear()
                updateBottomBarVisibility()
                animateMatrixTo(state)
                return
            }
            if (hasFragment(MaskEditFragment::class.java) || hasFragment(ImageProFragment::class.java)) {
                return
            }
            if (hasAnyMakeupSelected()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    needsRefresh = false
                    val renderer = saveManager
                    val eglContext: EGLContext = containerBinding.textureView.eglContext
                    val makeupLayerSets = faceParams
                    val bitmap = AssetReader.sampleBitmap
                    renderer.bitmap = bitmap
                    renderer.eglContext = eglContext
                    renderer.makeupFaceParams = makeupLayerSets
                    saveManager.save(true)
                }
            } else {
                handleBackPressed()
            }
        } else if (id == binding.bottomBar.btnUndo.id) {
            val maskTouchView: GLFacePointTouchView = containerBinding.maskTouchView
            val undoList = maskTouchView.undoList
            val size = undoList.size
            if (size > 0) {
                val last = size - 1
                val step = undoList[last]
                maskTouchView.redoList.add(step)
                undoList.removeAt(last)
                GLFacePointTouchView.applyStep(maskTouchView.pointStates, step, true)
                maskTouchView.invalidate()
                maskTouchView.updateMask()
                maskTouchView.notifyMaskState()
            }
        } else if (id == binding.bottomBar.btnRedo.id) {
            val maskTouchView: GLFacePointTouchView = containerBinding.maskTouchView
            val redoList = maskTouchView.redoList
            val size = redoList.size
            if (size > 0) {
                val last = size - 1
                val step = redoList[last]
                redoList.removeAt(last)
                maskTouchView.undoList.add(step)
                GLFacePointTouchView.applyStep(maskTouchView.pointStates, step, false)
                maskTouchView.invalidate()
                maskTouchView.updateMask()
                maskTouchView.notifyMaskState()
            }
        } else if (id == R.id.ff) {
            DialogLauncher.showGuide(appActivity as ImageEditNewActivity)
        } else if (id == R.id.fg) {
            ivBack?.postDelayed(MakeupActionRunnable(this, 0), 250)
            editMode = modeAdjust
            containerBinding.maskTouchView.notifyMaskState()
            if (viewModel<ImageEditViewModel>().faceDetectInfo.faces.isEmpty()) {
                return
            }
            val faceData =
                viewModel<ImageEditViewModel>().faceDetectInfo.faces[viewModel<ImageEditViewModel>().currentFaceIndex]
            containerBinding.maskTouchView.setFacePoints(faceData.facePoints)
            updateBottomBarVisibility()
            // Zoom in on a face that takes up only a small part of the image
            if (faceData.normalizedRect.width() < 0.8) {
                val gestureListener = containerBinding.textureView.gestureListener
                if (gestureListener != null) {
                    val controller = gestureListener.controller
                    state.scale = controller.matrix[0]
                    state.x = controller.getTranslateX()
                    state.y = controller.getTranslateY()
                    val left = faceData.facePoints.getPoint(92)
                    val right = faceData.facePoints.getPoint(83)
                    val pointF = PointF(
                        (left[0] + right[0]) * 0.5f,
                        (left[1] + right[1]) * 0.5f
                    )
                    pointF.set(
                        pointF.x * faceData.imageWidth,
                        pointF.y * faceData.imageHeight
                    )
                    val faceRect = faceData.faceRect
                    val renderer = controller.renderer
                    if (renderer != null && !controller.locked) {
                        val maxScale = Math.max(
                            renderer.viewWidth / faceRect.width(),
                            controller.renderer.viewHeight / faceRect.height()
                        )
                        var limitScale = 8.0f
                        val zoom = Math.min(maxScale, 8.0f)
                        val x = pointF.x
                        val currentRenderer = controller.renderer
                        var targetScale = 1.0f
                        val ndcX = if (currentRenderer != null) {
                            x / currentRenderer.viewWidth * 2.0f - 1.0f
                        } else {
                            1.0f
                        }
                        val y = pointF.y
                        val ndcY = if (currentRenderer != null) {
                            1.0f - y / currentRenderer.viewHeight * 2.0f
                        } else {
                            1.0f
                        }
                        val matrix: FloatArray = controller.matrix
                        val startState = MatrixState(matrix[0], controller.getTranslateX(), controller.getTranslateY(), 0)
                        val ratioRenderer = controller.renderer
                        val offsetX = ndcX * zoom / ratioRenderer.ratioX
                        val offsetY = ndcY * zoom / ratioRenderer.ratioY
                        matrix[0] = zoom
                        matrix[5] = zoom
                        matrix[12] = -offsetX
                        matrix[13] = -offsetY
                        var targetX = controller.getTranslateX()
                        var targetY = controller.getTranslateY()
                        val newScale = matrix[0]
                        // Holds the vertical edge correction first, then the final horizontal target
                        var offset = 0.0f
                        if (newScale <= 1.0f) {
                            targetY = 0.0f
                        } else {
                            if (newScale > 8.0f) {
                                targetX = ndcX - (ndcX - controller.getTranslateX()) / matrix[0] * 8.0f
                                targetY = ndcY - (ndcY - controller.getTranslateY()) / matrix[0] * 8.0f
                                val limitMatrix = FloatArray(16)
                                Matrix.setIdentityM(limitMatrix, 0)
                                limitMatrix[0] = 8.0f
                                limitMatrix[5] = 8.0f
                                limitMatrix[12] = targetX
                                limitMatrix[13] = targetY
                                controller.setMatrix(limitMatrix)
                            } else {
                                controller.setMatrix(matrix)
                                limitScale = newScale
                            }
                            if (!controller.isAtLeftEdge() || !controller.isAtRightEdge()) {
                                if (controller.isAtRightEdge()) {
                                    targetX = if (controller.getScaledWidth() * limitScale > 1.0f) {
                                        1.0f - controller.getScaledWidth() * limitScale
                                    } else {
                                        0.0f
                                    }
                                } else if (controller.isAtLeftEdge()) {
                                    targetX = if (controller.getScaledWidth() * limitScale > 1.0f) {
                                        controller.getScaledWidth() * limitScale - 1.0f
                                    } else {
                                        0.0f
                                    }
                                }
                            } else {
                                targetX = 0.0f
                            }
                            if (!controller.isAtTopEdge() || !controller.isAtBottomEdge()) {
                                if (controller.isAtBottomEdge()) {
                                    if (controller.getScaledHeight() * limitScale > 1.0f) {
                                        offset = controller.getScaledHeight() * limitScale - 1.0f
                                    }
                                    targetScale = limitScale
                                    targetY = offset
                                } else if (!controller.isAtTopEdge()) {
                                    targetScale = limitScale
                                } else {
                                    if (controller.getScaledHeight() * limitScale > 1.0f) {
                                        offset = 1.0f - controller.getScaledHeight() * limitScale
                                    }
                                    targetScale = limitScale
                                    targetY = offset
                                }
                            } else {
                                targetScale = limitScale
                                targetY = offset
                            }
                            offset = targetX
                        }
                        val startScale = startState.scale
                        val startX = startState.x
                        val startY = startState.y
                        matrix[0] = startScale
                        matrix[5] = startScale
                        matrix[12] = startX
                        matrix[13] = startY
                        val valueAnimator = ValueAnimator.ofFloat(startScale, targetScale)
                        val valueAnimator2 = ValueAnimator.ofFloat(startState.x, offset)
                        val valueAnimator3 = ValueAnimator.ofFloat(startState.y, targetY)
                        val animatorListener = MatrixAnimatorListener(
                            startState,
                            valueAnimator,
                            valueAnimator2,
                            valueAnimator3,
                            controller
                        )
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(
                            valueAnimator,
                            valueAnimator2,
                            valueAnimator3
                        )
                        animatorSet.interpolator =
                            AccelerateDecelerateInterpolator()
                        valueAnimator3.addUpdateListener(animatorListener)
                        valueAnimator3.addListener(animatorListener)
                        animatorSet.duration = 300
                        animatorSet.start()
                    }
                }
            }
        }
    }
}
