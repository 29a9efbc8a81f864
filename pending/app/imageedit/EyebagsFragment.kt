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
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.coroutines.DispatcherHolder
import app.dialog.DialogLauncher
import app.editor.render.EyebagsRenderer
import app.image.history.BitmapSlot
import app.lookup.SettingsStore
import app.network.NetworkUtils
import app.portrait.listeners.CoroutineUtils
import app.support.AppHelper
import app.photo.util.PhotoUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.ImageEditActivity
import faceapp.photoeditor.face.databinding.FragmentEyebagsBinding
import faceapp.photoeditor.face.databinding.LayoutEyebagsContainerBinding
import faceapp.photoeditor.face.photoproc.editview.wrinkle.EyebagsEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.EraserSizeView
import faceapp.photoeditor.face.widget.FontTextView
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import listeners.EyebagsTouchListener

/** Eye-bag editing screen with auto, brush and eraser tools drawn on a layered editor view. */
class EyebagsFragment : BaseImageFragment(), SeekBarWithTextView.SeekBarListener, View.OnClickListener, EyebagsEditorView.Listener {
    private val fragmentKey = AppHelper.decodeString("", "")
    // Starts on the eraser id so the first selectTool(btnManual) call applies the tool colors
    private var selectedToolId = R.id.btnEraser
    private val toolViews = ArrayList<LinearLayout>()
    val autoStore: BitmapSlot by lazy { BitmapSlot() }

    private var brushProgress = 50
    private var isProUser = false
    private var isAutoEnabled = false
    private var isLoading = false

    private lateinit var containerBinding: LayoutEyebagsContainerBinding

    private var eraserView: EraserSizeView? = null
    private var resetButton2: View? = null
    private var undoButton2: View? = null
    private var redoButton2: View? = null
    private var tipView: LinearLayout? = null
    private var originalBitmap: Bitmap? = null
    val faceEditorHelper: EyebagsRenderer by lazy { EyebagsRenderer.getInstance(vm().editManager, mContext) }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentEyebagsBinding.inflate(inflater, parent, false)
    }

    override fun getFragmentKey(): String = fragmentKey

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
        binding.seekbarWrinkle.setSeekBarRange(1, 100)
        binding.seekbarWrinkle.setSeekBarCurrent(brushProgress)
        containerBinding.wrinkleView.setOnWrinkleEditorListener(this)
        resetButton?.setOnTouchListener(EyebagsTouchListener(this, 2))
    }

    override fun onEditReady() {
        CoroutineUtils.launch(CoroutineUtils.scopeOf(this)) {
            runAutoDetect()
        }
    }

    private suspend fun runAutoDetect() {
        faceEditorHelper.autoDetectEyebagsFlow.collect { progress ->
            if (!isAdded || progress.isDone) {
                return@collect
            }
            when (progress.error) {
                AiProgress.ERROR_NETWORK -> {
                    if (isAutoEnabled) {
                        isAutoEnabled = false
                        if (ViewUtils.isViewVisible(binding.ivAuto)) {
                            binding.ivAuto.setSelected(isAutoEnabled)
                            ViewUtils.setVisibleOrGone(binding.ivAuto, true)
                        }
                        AppUtils.showInfoToast(appCompatActivity(), R.string.msg_network_unavailable)
                    }
                }
                AiProgress.ERROR_NO_FACE -> AppUtils.showInfoToast(appCompatActivity(), R.string.edit_tips_no_face)
            }
            val bitmap = progress.bitmap
            val patchRect = progress.patchRect
            if (!BitmapUtils.isBitmapValid(bitmap)) return@collect
            autoStore.bitmap = bitmap
            autoStore.patchRect = patchRect
            val activity = imageEditActivity()
            if (activity != null && progress.clearMask && hasFragment(LoadingEffectFragment::class.java)) {
                ImageEditActivity.removeMaskFragment(activity)
            }
            if (!isAutoEnabled) {
                return@collect
            }
            autoStore.dirty = true
            if (isAutoEnabled && ViewUtils.isViewVisible(binding.ivAuto)) {
                binding.ivAuto.setSelected(isAutoEnabled)
                ViewUtils.setVisibleOrGone(binding.ivAuto, true)
            }
            ViewUtils.setVisibleOrGone(containerBinding.wrinkleView, true)
            containerBinding.wrinkleView.setImage(bitmap, patchRect)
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
        vm().mode = getMode()
        val activity = appCompatActivity()
        flagShown = ViewUtils.isViewVisible(tabGroup) || (vm().savedMode != -1)
        ViewUtils.setVisibleOrGone(redoButton, false)
        ViewUtils.setVisibleOrGone(compareButton, false)
        ViewUtils.setVisibleOrGone(tabGroup, false)
        ViewUtils.setVisibleOrGone(previewImage, false)
        ViewUtils.setVisibleOrGone(maskView, false)
        ViewUtils.setVisibleOrGone(binding.bottomBar.llRemove, true)
        Analytics.logEvent(mContext, PageType.Screen, AppHelper.decodeString("", ""), true)
        binding.bottomBar.remove.text = getString(R.string.edit_eyebags_button_title)
        hintText?.text = getString(R.string.edit_hint_eyebags)
        binding.ivAuto.setImageResource(R.drawable.edit_wrinkle_ic_auto)
        eraserView = activity.findViewById(R.id.eraserView)
        eraserView?.setCirCleWidth(AppUtils.dpToPx(mContext, 80f).toInt())
        resetButton2 = activity.findViewById(R.id.resetButton2)
        undoButton2 = activity.findViewById(R.id.undoButton2)
        redoButton2 = activity.findViewById(R.id.redoButton2)
        toolViews.addAll(listOf(binding.btnEraser, binding.btnManual))
        container = activity.findViewById<FrameLayout>(R.id.container)
        container?.let {
            ViewUtils.setVisibleOrGone(it, true)
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            containerBinding = LayoutEyebagsContainerBinding.inflate(LayoutInflater.from(mContext), it)
        }
        selectTool(binding.btnManual.id)
        val hasShown = SettingsStore.get<Boolean>(SettingsStore.Keys.eyebagsTipKey, true)
        if (hasShown) {
            SettingsStore.put<Boolean>(SettingsStore.Keys.eyebagsTipKey, false)
            tipView = activity.findViewById(R.id.tipView)
            activity.findViewById<FontTextView>(R.id.tvTip)?.text = getString(R.string.edit_tip_wrinkle)
            ViewUtils.setVisibleOrGone(tipView, true)
            binding.root.postDelayed(EyebagsHideRunnable(this), 3000L)
        }
        if (BitmapUtils.isBitmapValid(vm().sourceBitmap)) {
            val bitmap = vm().sourceBitmap!!.copy(vm().sourceBitmap!!.config, true)
            originalBitmap = bitmap
            containerBinding.wrinkleView.initImage(bitmap)
            containerBinding.wrinkleView.setOrgRectF(facePicEditor?.getDisplayRectF())
            containerBinding.wrinkleView.setImageOrgMatrix(facePicEditor?.getMCurMatrix())
            ViewUtils.setVisibleOrGone(facePicEditor, false)
        } else {
            closeWithResult()
        }
        isProUser = SettingsStore.isProStyle(getMode())
        ViewUtils.setVisibleOrGone(binding.ivAutoPro, !isProUser && !SettingsStore.isEnabled())
        ViewUtils.setVisibleOrGone(binding.ivAutoTryFree, isProUser && !SettingsStore.isEnabled())
    }

    fun closeWithResult(): Boolean {
        vm().restoreMode(vm().previousMode)
        openPage(EyebagsFragment::class.java)
        return true
    }

    override fun refreshState() {
        if (hasFragment(LoadingEffectFragment::class.java)) {
            imageEditActivity()?.let { ImageEditActivity.removeMaskFragment(it) }
            vm().resetMask()
        }
        ViewUtils.setVisibleOrGone(previewImage, true)
        ViewUtils.setVisibleOrGone(resetButton2, false)
        ViewUtils.setVisibleOrGone(resetButton, false)
        ViewUtils.setVisibleOrGone(bottomLayout, false)
        ViewUtils.setVisibleOrGone(binding.bottomBar.llRemove, false)
        ViewUtils.setVisibleOrGone(tipView, false)
        ViewUtils.setVisibleOrGone(tabGroup, flagShown)
        ViewUtils.setVisibleOrGone(maskView, !SettingsStore.isEnabled())
        ViewUtils.setVisibleOrGone(compareButton, vm().needsWatermark())
        val showRedo = vm().editHistory.size > 1 && vm().selectedFaces.size < (vm().faceDataState.faces?.size ?: 0)
        ViewUtils.setVisibleOrGone(redoButton, showRedo)
        facePicEditor?.setMNeedWatermark(vm().needsWatermark())
        facePicEditor?.refreshView()
        container?.let {
            val imageOrgMatrix = containerBinding.wrinkleView.getImageOrgMatrix()
            facePicEditor?.setMCurMatrix(imageOrgMatrix)
            it.removeAllViews()
            ViewUtils.setVisibleOrGone(it, false)
            ViewUtils.setVisibleOrGone(facePicEditor, true)
        }
        super.refreshState()
    }

    fun selectTool(toolId: Int) {
        if (selectedToolId == toolId) return
        selectedToolId = toolId
        for (tool in toolViews) {
            val color = if (tool.id == toolId) R.color.colorPrimary else R.color.text_dark_gray2
            val tint = ContextCompat.getColor(mContext, color)
            (tool.getChildAt(0) as AppCompatImageView).setColorFilter(tint)
            (tool.getChildAt(1) as TextView).setTextColor(tint)
        }
        containerBinding.wrinkleView.setEraserMode(selectedToolId == R.id.btnEraser)
        containerBinding.wrinkleView.setAutoMode(false)
        ViewUtils.setVisibleOrGone(binding.seekbarWrinkle, true)
    }

    override fun onStartTrackingTouch(sb: SeekBarWithTextView?) {
        if (sb != null && sb.id == R.id.seekBar) {
            eraserView?.let { view ->
                ViewUtils.setVisibleOrGone(view, true)
                val width = 5f + 20f * (sb.progress / 100f)
                eraserView?.setEraserWidth(AppUtils.dpToPx(mContext, width) * 2)
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBarWithTextView?) {
        ViewUtils.setVisibleOrGone(eraserView, false)
    }

    fun updateTryFreeVisibility() {
        val mode = getMode()
        val unlocked = SettingsStore.isProStyle(mode) || SettingsStore.isEnabled()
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

    override fun hideTip() {
        ViewUtils.setVisibleOrGone(tipView, false)
    }

    override fun onEditStarted() {
        updateUndoRedo()
        ViewUtils.setVisibleOrGone(resetButton, true)
        ViewUtils.setViewEnabled(undoButton2, true)
        ViewUtils.setViewEnabled(redoButton2, false)
        updateTryFreeVisibility()
    }

    override fun onProgressChanged(seekBar: SeekBarWithTextView?, progress: Int) {
        val width = AppUtils.dpToPx(mContext, 5f + 20f * (progress / 100f))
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
                if (SettingsStore.isProStyle(mode) || !ViewUtils.isViewVisible(bottomLayout)) {
                    isLoading = false
                    CoroutineUtils.launch(CoroutineUtils.scopeOf(this), DispatcherHolder.background) {
                        faceEditorHelper.finishEyeBowEdit(fragmentKey, containerBinding.wrinkleView, isAutoEnabled, originalBitmap)
                    }
                } else {
                    val bundle = Bundle().apply { putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", "")) }
                    DialogLauncher.show(appCompatActivity(), bundle, true)
                }
            } else {
                closeWithResult()
            }
        } else if (id == binding.btnAuto.id) {
            Analytics.logEvent(appCompatActivity(), PageType.Eyebags, AppHelper.decodeString("", ""), true)
            containerBinding.wrinkleView.setAutoMode(true)
            val stillHasAutoImage = autoStore.dirty
            binding.ivAuto.setSelected(!stillHasAutoImage)
            binding.tvAuto.setTextColor(ContextCompat.getColor(mContext, if (!stillHasAutoImage) R.color.colorPrimary else R.color.text_dark_gray2))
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
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showConfirmDialog()
                return
            }
            imageEditActivity()?.let { ImageEditActivity.showPanel(it, 5) }
            vm().requestEdit(getMode(), AppHelper.decodeString("", ""))
        } else if (id == binding.btnManual.id) {
            if (selectedToolId != binding.btnManual.id) {
                Analytics.logEvent(appCompatActivity(), PageType.Eyebags, AppHelper.decodeString("", ""), true)
            }
            selectTool(binding.btnManual.id)
        } else if (id == binding.btnEraser.id) {
            if (selectedToolId != binding.btnEraser.id) {
                Analytics.logEvent(appCompatActivity(), PageType.Eyebags, AppHelper.decodeString("", ""), true)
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
            Analytics.logEvent(appCompatActivity(), PageType.Eyebags, AppHelper.decodeString("", ""), true)
            PhotoUtils.showWrinkleTips(appCompatActivity(), getMode())
        } else if (id == R.id.labelText && !SettingsStore.isEnabled()) {
            val bundle = Bundle().apply {
                putString(AppHelper.decodeString("", ""), AppHelper.decodeString("", ""))
            }
            DialogLauncher.show(appCompatActivity(), bundle, true)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0x0
    }
}
