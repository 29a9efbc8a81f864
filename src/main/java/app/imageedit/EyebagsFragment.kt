package app.imageedit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import androidx.lifecycle.lifecycleScope
import app.image.LoadResult
import app.editor.gesture.CompareTouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.component.DialogLauncher
import app.editor.render.EyebagsRenderer
import app.image.history.BitmapSlot
import app.lookup.SettingsStore
import app.network.NetworkUtils
import app.support.AppHelper
import app.photo.util.PhotoUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.databinding.FragmentEyebagsBinding
import faceapp.photoeditor.face.databinding.LayoutEyebagsContainerBinding
import faceapp.photoeditor.face.photoproc.editview.wrinkle.EyebagsEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.EraserSizeView
import faceapp.photoeditor.face.widget.FontTextView
import faceapp.photoeditor.face.widget.SeekBarWithTextView

/** Eye-bag editing screen with auto, brush and eraser tools drawn on a layered editor view. */
class EyebagsFragment : BaseImageFragment<FragmentEyebagsBinding, ImageEditViewModel>(), SeekBarWithTextView.SeekBarListener, View.OnClickListener, EyebagsEditorView.OnWrinkleEditorListener {
    private val fragmentKey = AppHelper.decodeString("", "")
    // Starts on the eraser id so the first selectTool(btnManual) call applies the tool colors
    private var selectedToolId = R.id.btnEraser
    private val toolViews = ArrayList<LinearLayout>()
    val autoStore: BitmapSlot by lazy { BitmapSlot() }

    private var brushProgress = 50
    private var isProUser = false
    var isAutoEnabled = false
    var isLoading = false

    lateinit var containerBinding: LayoutEyebagsContainerBinding

    private var eraserView: EraserSizeView? = null
    private var resetButton2: View? = null
    private var undoButton2: View? = null
    private var redoButton2: View? = null
    private var tipView: LinearLayout? = null
    private var originalBitmap: Bitmap? = null
    val faceEditorHelper: EyebagsRenderer by lazy { EyebagsRenderer.getInstance(viewModel.editManager, requireContext()) }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentEyebagsBinding {
        return FragmentEyebagsBinding.inflate(inflater, parent, false)
    }

    override val logTag: String get() = fragmentKey

    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        ViewUtils.setClickListeners(
            this,
            binding.bottomBar.ivCancel,
            binding.bottomBar.ivApply,
            resetButton,
            binding.btnAuto,
            binding.btnManual,
            binding.btnEraser,
            redoButton2,
            undoButton2,
            binding.bottomBar.llRemove,
            labelText,
        )
        binding.seekbarWrinkle.addSeekBarListener(this)
        binding.seekbarWrinkle.setRange(1, 100)
        binding.seekbarWrinkle.setSeekBarCurrent(brushProgress)
        containerBinding.wrinkleView.setOnWrinkleEditorListener(this)
        resetButton?.setOnTouchListener(CompareTouchListener(this, 9))
    }

    override fun onEditReady() {
        lifecycleScope.launch { EyebagsInitCoroutine(this@EyebagsFragment).invoke() }
        lifecycleScope.launch { faceEditorHelper.progressFlow.collect(EyebagsStateCollector(this@EyebagsFragment)) }
    }

    /** The auto (cloud) result: kept, and shown when auto is on; an error tells the user. */
    suspend fun runAutoDetect() {
        viewModel.resultFlow.collect { result ->
            val activity = getImageEditActivity()
            if (activity != null && result !is LoadResult.Progress) {
                DialogLauncher.removeFragment(activity, LoadingEffectFragment::class.java)
            }
            when (result) {
                is LoadResult.Progress -> activity?.let { ImageEditNewActivity.showProgressAt(it, result.progress, null, 0) }
                is LoadResult.Error -> {
                    isAutoEnabled = false
                    binding.ivAuto.isSelected = false
                    showConfirmDialog()
                }
                is LoadResult.Done -> {
                    autoStore.bitmap = result.bitmap
                    if (!isAutoEnabled) return@collect
                    autoStore.dirty = true
                    binding.ivAuto.isSelected = true
                    ViewUtils.setVisibleOrGone(containerBinding.wrinkleView, true)
                    containerBinding.wrinkleView.setImage(result.bitmap)
                    updateUndoRedo()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStateChanged(isLoading: Boolean?) {
        if (isLoading == true) {
            ViewUtils.setVisibleOrGone(bottomLayout, false)
            ViewUtils.setVisibleOrGone(binding.ivAutoPro, false)
            ViewUtils.setVisibleOrGone(binding.ivAutoTryFree, false)
        }
    }

    override fun onRestoreState(restoredState: Bundle?) {
        viewModel.editType = getMode()
        val activity = appActivity
        flagShown = ViewUtils.isViewVisible(tabGroup) || (viewModel.pendingIndex != -1)
        ViewUtils.setVisibleOrGone(redoButton, false)
        ViewUtils.setVisibleOrGone(compareButton, false)
        ViewUtils.setVisibleOrGone(tabGroup, false)
        ViewUtils.setVisibleOrGone(previewImage, false)
        ViewUtils.setVisibleOrGone(maskView, false)
        ViewUtils.setVisibleOrGone(binding.bottomBar.llRemove, true)
        Analytics.logEvent(requireContext(), PageType.Screen, AppHelper.decodeString("", ""), true)
        binding.bottomBar.remove.text = getString(R.string.edit_eyebags_button_title)
        hintText?.text = getString(R.string.edit_hint_eyebags)
        binding.ivAuto.setImageResource(R.drawable.edit_wrinkle_ic_auto)
        eraserView = activity.findViewById(R.id.eraserView)
        eraserView?.setCirCleWidth(AppUtils.dpToPx(requireContext(), 80f).toInt())
        resetButton2 = activity.findViewById(R.id.resetButton2)
        undoButton2 = activity.findViewById(R.id.undoButton2)
        redoButton2 = activity.findViewById(R.id.redoButton2)
        toolViews.addAll(listOf(binding.btnEraser, binding.btnManual))
        container = activity.findViewById<FrameLayout>(R.id.sub_editor_container)
        container?.let {
            ViewUtils.setVisibleOrGone(it, true)
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            containerBinding = LayoutEyebagsContainerBinding.inflate(LayoutInflater.from(requireContext()), it)
        }
        selectTool(binding.btnManual.id)
        val hasShown = SettingsStore.getBoolean(SettingsStore.Keys.eyebagsTipKey, true)
        if (hasShown) {
            SettingsStore.put(SettingsStore.Keys.eyebagsTipKey, false)
            tipView = activity.findViewById(R.id.tipView)
            activity.findViewById<FontTextView>(R.id.tvTip)?.text = getString(R.string.edit_tip_wrinkle)
            ViewUtils.setVisibleOrGone(tipView, true)
            binding.root.postDelayed({ hideTip() }, 3000L)
        }
        if (BitmapUtils.isBitmapValid(viewModel.currentBitmap)) {
            val bitmap = viewModel.currentBitmap!!.copy(viewModel.currentBitmap!!.config, true)
            originalBitmap = bitmap
            containerBinding.wrinkleView.setSourceBitmap(bitmap)
            containerBinding.wrinkleView.setOrgRectF(facePicEditor?.getDisplayRectF())
            containerBinding.wrinkleView.setImageOrgMatrix(facePicEditor?.getMCurMatrix())
            ViewUtils.setVisibleOrGone(facePicEditor, false)
        } else {
            closeWithResult()
        }
        isProUser = SettingsStore.getProStyle(getMode())
        ViewUtils.setVisibleOrGone(binding.ivAutoPro, !isProUser && !SettingsStore.isEnabled())
        ViewUtils.setVisibleOrGone(binding.ivAutoTryFree, isProUser && !SettingsStore.isEnabled())
    }

    fun closeWithResult(): Boolean {
        closePage(EyebagsFragment::class.java)
        return true
    }

    override fun onDestroyView() {
        if (hasFragment(LoadingEffectFragment::class.java)) {
            getImageEditActivity()?.let { DialogLauncher.removeFragment(it, LoadingEffectFragment::class.java) }
            viewModel.clearSelection()
        }
        ViewUtils.setVisibleOrGone(previewImage, true)
        ViewUtils.setVisibleOrGone(resetButton2, false)
        ViewUtils.setVisibleOrGone(resetButton, false)
        ViewUtils.setVisibleOrGone(bottomLayout, false)
        ViewUtils.setVisibleOrGone(binding.bottomBar.llRemove, false)
        ViewUtils.setVisibleOrGone(tipView, false)
        ViewUtils.setVisibleOrGone(tabGroup, flagShown)
        ViewUtils.setVisibleOrGone(maskView, !SettingsStore.isEnabled())
        ViewUtils.setVisibleOrGone(compareButton, viewModel.needWatermark())
        val faceCount = viewModel.faceData?.faceList?.size ?: 0
        val showRedo = faceCount > 1 && viewModel.editedFaces.size < faceCount
        ViewUtils.setVisibleOrGone(redoButton, showRedo)
        facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
        facePicEditor?.invalidate()
        container?.let {
            val imageOrgMatrix = containerBinding.wrinkleView.getImageOrgMatrix()
            facePicEditor?.setMCurMatrix(imageOrgMatrix)
            it.removeAllViews()
            ViewUtils.setVisibleOrGone(it, false)
            ViewUtils.setVisibleOrGone(facePicEditor, true)
        }
        super.onDestroyView()
    }

    fun selectTool(toolId: Int) {
        if (selectedToolId == toolId) return
        selectedToolId = toolId
        for (tool in toolViews) {
            val color = if (tool.id == toolId) R.color.colorPrimary else R.color.text_dark_gray2
            val tint = ContextCompat.getColor(requireContext(), color)
            (tool.getChildAt(0) as AppCompatImageView).setColorFilter(tint)
            (tool.getChildAt(1) as TextView).setTextColor(tint)
        }
        containerBinding.wrinkleView.setEraserMode(selectedToolId == R.id.btnEraser)
        containerBinding.wrinkleView.setAutoMode(false)
        ViewUtils.setVisibleOrGone(binding.seekbarWrinkle, true)
    }

    override fun onStartTracking(sb: SeekBarWithTextView) {
        if (sb.id == binding.seekbarWrinkle.id) {
            eraserView?.let { view ->
                ViewUtils.setVisibleOrGone(view, true)
                val width = 5f + 20f * (sb.progress / 100f)
                eraserView?.setEraserWidth(AppUtils.dpToPx(requireContext(), width) * 2)
            }
        }
    }

    override fun onStopTracking(seekBar: SeekBarWithTextView) {
        ViewUtils.setVisibleOrGone(eraserView, false)
    }

    fun updateTryFreeVisibility() {
        val mode = getMode()
        val unlocked = SettingsStore.getProStyle(mode) || SettingsStore.isEnabled()
        if (!unlocked && isAutoEnabled) {
            ViewUtils.setVisibleOrGone(bottomLayout, true)
        } else {
            ViewUtils.setVisibleOrGone(bottomLayout, false)
        }
    }

    fun updateUndoRedo() {
        ViewUtils.setViewEnabled(undoButton2, containerBinding.wrinkleView.canUndo())
        ViewUtils.setViewEnabled(redoButton2, containerBinding.wrinkleView.canRedo())
        ViewUtils.setVisibleOrGone(resetButton2, containerBinding.wrinkleView.canUndo() || containerBinding.wrinkleView.canRedo())
        ViewUtils.setVisibleOrGone(resetButton, containerBinding.wrinkleView.canUndo() || isAutoEnabled)
        updateTryFreeVisibility()
    }

    fun hideTip() {
        ViewUtils.setVisibleOrGone(tipView, false)
    }

    override fun onStrokeCommitted() {
        updateUndoRedo()
    }

    override fun onTouchStart() {
        updateUndoRedo()
        ViewUtils.setVisibleOrGone(resetButton, true)
        ViewUtils.setViewEnabled(undoButton2, true)
        ViewUtils.setViewEnabled(redoButton2, false)
        updateTryFreeVisibility()
    }

    override fun onProgressChanged(seekBar: SeekBarWithTextView, progress: Int) {
        val width = AppUtils.dpToPx(requireContext(), 5f + 20f * (progress / 100f))
        brushProgress = progress
        if (eraserView != null) {
            containerBinding.wrinkleView.setBrushWidth(width)
            eraserView?.setEraserWidth(width * 2)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        ViewUtils.setVisibleOrGone(tipView, false)
        if (id == binding.bottomBar.ivCancel.id) {
            closeWithResult()
        } else if (id == binding.bottomBar.ivApply.id) {
            if (containerBinding.wrinkleView.canUndo() || isAutoEnabled) {
                val mode = getMode()
                if (SettingsStore.getProStyle(mode) || !ViewUtils.isViewVisible(bottomLayout)) {
                    isLoading = false
                    lifecycleScope.launch(Dispatchers.Default) { EyebagsApplyCoroutine(this@EyebagsFragment) }
                } else {
                    val bundle = Bundle().apply { putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", "")) }
                    DialogLauncher.showFragmentAnimated(appActivity, bundle, true)
                }
            } else {
                closeWithResult()
            }
        } else if (id == binding.btnAuto.id) {
            Analytics.logEvent(appActivity, PageType.Eyebags, AppHelper.decodeString("", ""), true)
            containerBinding.wrinkleView.setAutoMode(true)
            val stillHasAutoImage = autoStore.dirty
            isAutoEnabled = !stillHasAutoImage
            binding.ivAuto.setSelected(!stillHasAutoImage)
            binding.tvAuto.setTextColor(ContextCompat.getColor(requireContext(), if (!stillHasAutoImage) R.color.colorPrimary else R.color.text_dark_gray2))
            if (stillHasAutoImage) {
                autoStore.dirty = false
                originalBitmap?.let { original ->
                    val restored = original.copy(original.config, true)
                    if (BitmapUtils.isBitmapValid(restored)) containerBinding.wrinkleView.setImage(restored)
                }
                return
            }
            if (BitmapUtils.isBitmapValid(autoStore.bitmap)) {
                autoStore.dirty = true
                containerBinding.wrinkleView.setImage(autoStore.bitmap)
                return
            }
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showConfirmDialog()
                return
            }
            getImageEditActivity()?.let { it.showLoadingEffect(5, null) }
            viewModel.requestAutoDetection(getMode(), AppHelper.decodeString("", ""))
        } else if (id == binding.btnManual.id) {
            if (selectedToolId != binding.btnManual.id) {
                Analytics.logEvent(appActivity, PageType.Eyebags, AppHelper.decodeString("", ""), true)
            }
            selectTool(binding.btnManual.id)
        } else if (id == binding.btnEraser.id) {
            if (selectedToolId != binding.btnEraser.id) {
                Analytics.logEvent(appActivity, PageType.Eyebags, AppHelper.decodeString("", ""), true)
            }
            selectTool(binding.btnEraser.id)
        } else if (id == R.id.redoButton2) {
            containerBinding.wrinkleView.redo()
            containerBinding.wrinkleView.invalidate()
            updateUndoRedo()
        } else if (id == R.id.undoButton2) {
            containerBinding.wrinkleView.undo()
            containerBinding.wrinkleView.invalidate()
            updateUndoRedo()
        } else if (id == binding.bottomBar.llRemove.id) {
            Analytics.logEvent(appActivity, PageType.Eyebags, AppHelper.decodeString("", ""), true)
            PhotoUtils.showWrinkleTips(appActivity, getMode())
        } else if (id == R.id.labelText && !SettingsStore.isEnabled()) {
            val bundle = Bundle().apply {
                putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
            }
            DialogLauncher.showFragmentAnimated(appActivity, bundle, true)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0x0
    }
}
