package app.imageedit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.PageType
import app.billing.ProLauncher
import app.editor.gesture.CompareTouchListener
import app.media.Logger
import app.magnifier.MagnifierView
import app.network.NetworkUtils.isNetworkAvailable
import app.photo.util.PhotoUtils
import app.preferences.AppPreferences
import app.editor.render.BlemishRenderer
import app.presenter.RenderResult
import app.processor.ImageProcessor
import app.text.StringDecoder.decodeString
import app.utils.AppUtils
import app.bitmap.BitmapUtils.isBitmapValid
import app.utils.ThreadUtils
import app.bitmap.ViewUtils.isViewVisible
import app.bitmap.ViewUtils.setClickListeners
import app.bitmap.ViewUtils.setViewEnabled
import app.bitmap.ViewUtils.setVisibleOrGone
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.ImageEditActivity
import faceapp.photoeditor.face.databinding.FragmentEyebagsBinding
import faceapp.photoeditor.face.databinding.LayoutBlemishContainerBinding
import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.EraserSizeView
import faceapp.photoeditor.face.widget.FontTextView
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageBlemishFragment : BaseImageFragment<FragmentEyebagsBinding, ImageEditViewModel>(),
    View.OnClickListener,
    BlemishEditorView.AcneListener,
    BlemishEditorView.AnimEndListener,
    SeekBarWithTextView.SeekBarListener {

    var eraserProgress: Int = 50
    var imageProcessor: ImageProcessor? = null
    var selectedToolId: Int = 0
    var tipLayout: LinearLayout? = null
    var eraserSizeView: EraserSizeView? = null
    var workingBitmap: Bitmap? = null
    var isAutoLocked: Boolean = false
    var autoRunning: Boolean = false
    var isProcessing: Boolean = false
    var undoButton3: View? = null
    var redoButton3: View? = null
    var panelView: View? = null
    lateinit var blemishBinding: LayoutBlemishContainerBinding
    val toolButtons: MutableList<View> = mutableListOf()

    val presenterLazy: Lazy<BlemishRenderer> = lazy { BlemishRenderer(getViewModel().imageRepository, fragmentContext) }
    val screenTag: String = decodeString("IW0FZxdCKGU4aUtoA3JTZxplCnQ=", "oCEwBQlp")

    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEyebagsBinding = FragmentEyebagsBinding.inflate(inflater, container, false)
    override fun getScreenTag(): String = screenTag

    // Collects the render results published by the presenter
    suspend fun initBlemishDetection() {
        presenterLazy.value.resultFlow.collect { renderResult ->
            when (renderResult) {
                is RenderResult.Progress -> showProgressDialog(renderResult.percent)
                is RenderResult.Error -> {
                    hideProgressDialog()
                    showConfirmDialog()
                }
                is RenderResult.Success -> {
                    ImageEditActivity.hideProcessing(getHostActivity() as ImageEditActivity)
                    onBlemishApplied(renderResult.bitmap, renderResult.flagged)
                    // After a successful render, the working copy is rebuilt from the view model's
                    // updated bitmap, and the editor view gets its own further copy.
                    workingBitmap = getViewModel().currentBitmap?.copy(getViewModel().currentBitmap!!.config, true)
                    blemishBinding.blemishView.setBitmap(workingBitmap?.copy(workingBitmap!!.config, true), true)
                    // The mask is only fetched when face masks exist. Otherwise it is cleared with
                    // null.
                    blemishBinding.blemishView.setMask(if (getViewModel().faceMasks.isNotEmpty()) getMaskBitmap() else null)
                    applyBitmap(true, flagged = false)
                    setVisibleOrGone(facePicEditor, false)
                    if (renderResult.flagged) refreshViews()
                }
                is RenderResult.Complete -> {
                    ImageEditActivity.hideProcessing(getHostActivity() as ImageEditActivity)
                    // Blemish settings are applied after completion only when no auto run is in
                    // progress.
                    if (!autoRunning) lifecycleScope.launch { applyBlemishSettings() }
                }
                is RenderResult.Reset -> {
                    isAutoLocked = false
                    isProcessing = false
                }
                else -> {
                    hideProgressDialog()
                    // For free users on a non-pro style, the try-free badge is shown after a short
                    // 50 ms delay and before the confirm dialog.
                    val isProStyle = AppPreferences.isProStyle(getMode())
                    if (!AppPreferences.isEnabled() && !isProStyle) {
                        delay(50L)
                        setVisibleOrGone(binding.ivAutoTryFree, true)
                    }
                    showConfirmDialog()
                }
            }
        }
    }

    override fun onEditReady() {
        lifecycleScope.launch { initBlemishDetection() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        setClickListeners(this, binding.bottomBar.ivCancel, binding.bottomBar.ivApply,
            binding.btnEraser, binding.btnManual, binding.btnAuto,
            undoButton3, redoButton3, binding.bottomBar.llRemove, pageBack)
        resetButton?.setOnTouchListener(CompareTouchListener(this, 1))
    }

    override fun onRestoreState(bundle: Bundle?) {
        val context = fragmentContext
        Analytics.logEvent(context, PageType.Screen, decodeString("KmwBbRtzaA==", "BPo6RxWW"), true)
        getViewModel().currentMode = getMode()
        // This records whether the tab group was showing before it was hidden here, so
        // refreshViews can restore it with flagShown.
        flagShown = isViewVisible(tabGroup) || getViewModel().selectedTabIndex != -1

        setVisibleOrGone(tabGroup, false)
        setVisibleOrGone(redoButton, false)
        setVisibleOrGone(compareButton, false)
        setVisibleOrGone(previewImage, false)
        setVisibleOrGone(maskView, false)

        eraserSizeView = getHostActivity().findViewById(R.id.eraser_size_view)
        eraserSizeView?.setCirCleWidth(AppUtils.dpToPx(context, 80.0f).toInt())

        panelView = getHostActivity().findViewById(R.id.panel_text)
        undoButton3 = getHostActivity().findViewById(R.id.undo_button3)
        redoButton3 = getHostActivity().findViewById(R.id.redo_button3)

        setVisibleOrGone(binding.bottomBar.llRemove, true)
        binding.bottomBar.remove.text = getString(R.string.tips)
        hintText?.text = getString(R.string.label_retouch_automatic)
        binding.ivAuto.setImageResource(R.drawable.ic_wrinkle_auto)
        binding.seekbarWrinkle.apply {
            setListener(this@ImageBlemishFragment)
            setRange(1, 100)
            setSeekBarCurrent(eraserProgress)
        }

        container = getHostActivity().findViewById(R.id.fl_retouch_face_container)
        container?.let {
            setVisibleOrGone(it, true)
            // Any views left over from a previous editor are removed before inflating, so only one
            // blemish editor sits in the container.
            if (it.childCount > 0) it.removeAllViews()
            blemishBinding = LayoutBlemishContainerBinding.inflate(LayoutInflater.from(context), it)
            blemishBinding.blemishView.setOnAcneListener(this)
            blemishBinding.blemishView.setAnimEndListener(this)
        }

        toolButtons.add(binding.btnManual)
        toolButtons.add(binding.btnEraser)
        // selectTool returns early when the id matches selectedToolId. Its initial value of 0 is
        // assumed not to match the manual button's id, so the colours and erase mode do get set.
        selectTool(binding.btnManual.id)

        // The tip is shown only the first time. The preference is cleared right away and the tip
        // hides itself after 3 s.
        if (AppPreferences.getBoolean(AppPreferences.Keys.showBlemishTip.value, true)) {
            AppPreferences.put(AppPreferences.Keys.showBlemishTip.value, false)
            tipLayout = getHostActivity().findViewById(R.id.bottom_tips_layout)
            getHostActivity().findViewById<FontTextView>(R.id.tv_bottom_tips)?.text = getString(R.string.wrinkle_tips1)
            setVisibleOrGone(tipLayout, true)
            binding.root.postDelayed({ hideTip() }, 3000)
        }

        if (isBitmapValid(getViewModel().currentBitmap)) {
            // A mutable copy is taken so edits here do not change the view model's current bitmap.
            // The processor gets a further copy, so its history starts from an image that is
            // separate from workingBitmap.
            workingBitmap = getViewModel().currentBitmap!!.copy(getViewModel().currentBitmap!!.config, true)
            imageProcessor = ImageProcessor(context, workingBitmap!!.copy(workingBitmap!!.config, true))
            blemishBinding.blemishView.let { view ->
                view.setOrgRectF(facePicEditor?.displayRectF)
                view.setImageOrgMatrix(facePicEditor?.mCurMatrix)
                if (isBitmapValid(workingBitmap)) {
                    try {
                        // The editor works on its own ARGB_8888 copy so strokes never touch
                        // workingBitmap or the view model's bitmap.
                        view.srcBitmap = workingBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                        if (!isBitmapValid(view.srcBitmap)) return@let
                        view.bitmapWidth = view.srcBitmap!!.width
                        view.bitmapHeight = view.srcBitmap!!.height
                        view.bitmapRect.set(0, 0, view.bitmapWidth, view.bitmapHeight)
                        view.bitmapRectF.set(0.0f, 0.0f, view.bitmapWidth.toFloat(), view.bitmapHeight.toFloat())
                    } catch (oom: OutOfMemoryError) {
                        System.gc()
                        Logger.logWarning(BlemishEditorView.TAG, decodeString("Ck8IIChjG3UfcixkZndYZSMgGGUQTyhnG2kVbRFwaSA3ZTF1NW4=", "qlEEGxe8"))
                        return@let
                    }
                    // The scales compare view size to bitmap size. If the view is not yet laid
                    // out, its width or height is 0, giving a scale of 0, so it falls back to 1 to
                    // avoid a zero fit scale.
                    var widthScale = 1.0f * view.viewWidth / view.bitmapWidth
                    var heightScale = 1.0f * view.viewHeight / view.bitmapHeight
                    if (widthScale == 0.0f) widthScale = 1.0f
                    if (heightScale == 0.0f) heightScale = 1.0f
                    // Taking the smaller of the two ratios fits the whole bitmap inside the view.
                    // A 1000×2000 bitmap in a 500×800 view gives 0.5 and 0.4, so 0.4 is used.
                    view.fitScale = Math.min(widthScale, heightScale)
                    val rectF = RectF()
                    // The optimal scale is measured from the bitmap rect after mapping through the
                    // display matrix, so it reflects the current zoom rather than the plain fit.
                    view.displayMatrix.mapRect(rectF, view.bitmapRectF)
                    widthScale = 1.0f * rectF.width() / view.bitmapWidth
                    heightScale = 1.0f * rectF.height() / view.bitmapHeight
                    if (widthScale == 0.0f) widthScale = 1.0f
                    if (heightScale == 0.0f) heightScale = 1.0f
                    view.optimalScale = Math.min(widthScale, heightScale)
                    // The mask is ALPHA_8 and the same size as the source bitmap, so mask
                    // coordinates match bitmap pixels one to one. It is only created once, so an
                    // existing mask is kept across calls.
                    if (view.maskBitmap == null) view.maskBitmap = Bitmap.createBitmap(view.bitmapWidth, view.bitmapHeight, Bitmap.Config.ALPHA_8)
                    if (view.maskCanvas == null) view.maskCanvas = Canvas(view.maskBitmap!!)
                    view.magnifierView = MagnifierView(view.getContext())
                    view.magnifierView?.setCircleRadius(view.circleRadius)
                    view.magnifierView?.setOptimalScale(view.optimalScale)
                    // The popup is square with a side of twice the circle radius (shl 1 is ×2),
                    // just large enough to hold the magnifier circle.
                    view.magnifierPopup = PopupWindow(view.magnifierView, view.circleRadius shl 1, view.circleRadius shl 1).apply {
                        animationStyle = R.style.popup_window_animation_phone
                    }
                }
            }
            applyBitmap(true, flagged = false)
            setVisibleOrGone(facePicEditor, false)
        } else {
            exitEditor()
        }

        val isProStyle = AppPreferences.isProStyle(getMode())
        // Pro-style modes start with auto locked. The pro badge and try-free badge cover the two
        // cases for users without the feature enabled.
        isAutoLocked = isProStyle
        setVisibleOrGone(binding.ivAutoPro, !isProStyle && !AppPreferences.isEnabled())
        setVisibleOrGone(binding.ivAutoTryFree, isProStyle && !AppPreferences.isEnabled())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStateChanged(flagged: Boolean?) {
        if (flagged == true) {
            setVisibleOrGone(bottomLayout, false)
            setVisibleOrGone(binding.ivAutoPro, false)
            setVisibleOrGone(binding.ivAutoTryFree, false)
        }
    }

    fun exitEditor(): Boolean {
        // Leaving restores the saved view model state, so edits not yet applied are dropped.
        getViewModel().restoreState(getViewModel().savedState)
        openPage(ImageBlemishFragment::class.java)
        return true
    }

    fun selectTool(toolId: Int) {
        // Reselecting the active tool does nothing, so no repaint or mode change happens.
        if (selectedToolId == toolId) return
        selectedToolId = toolId

        for (toolButton in toolButtons) {
            val toolView = toolButton as LinearLayout
            (toolView.getChildAt(0) as AppCompatImageView).setColorFilter(
                ContextCompat.getColor(fragmentContext, if (toolView.id == toolId) R.color.color_text_selected else R.color.color_white)
            )
            (toolView.getChildAt(1) as TextView).setTextColor(
                ContextCompat.getColor(fragmentContext, if (toolView.id == toolId) R.color.color_text_selected else R.color.color_white)
            )
        }

        setVisibleOrGone(binding.seekbarWrinkle, true)
        blemishBinding.blemishView.setEraseMode(toolId == R.id.btn_eraser)
    }

    fun applyBitmap(isHistoryUpdate: Boolean, flagged: Boolean) {
        blemishBinding.blemishView.updateImage(
            imageProcessor?.history?.currentBitmap(),
            isHistoryUpdate,
            flagged
        )
    }

    override fun refreshViews() {
        // If a MaskEditFragment is present, its pending processing is cancelled and the overlay is
        // hidden before the views are restored.
        if (hasFragment(MaskEditFragment::class.java)) {
            getImageEditActivity()?.let { ImageEditActivity.hideProcessing(it) }
            getViewModel().cancelProcessing()
        }

        setVisibleOrGone(previewImage, true)
        setVisibleOrGone(panelView, false)
        setVisibleOrGone(bottomLayout, false)
        setVisibleOrGone(resetButton, false)
        setVisibleOrGone(binding.bottomBar.llRemove, false)
        setVisibleOrGone(tipLayout, false)
        setVisibleOrGone(tabGroup, flagShown)
        setVisibleOrGone(maskView, !AppPreferences.isEnabled())
        setVisibleOrGone(compareButton, getViewModel().hasWatermark())
        // Redo shows only when there is more than one edit step and fewer steps are applied than
        // are recorded.
        setVisibleOrGone(redoButton, getViewModel().editSteps.size > 1 && getViewModel().appliedSteps.size < getViewModel().stepRecord.steps.orEmpty().size)

        facePicEditor?.setMNeedWatermark(getViewModel().hasWatermark())
        facePicEditor?.refreshView()

        // The editor's original matrix is handed back to facePicEditor before the container is
        // cleared, so the main view keeps the same position and zoom.
        container?.let {
            val imageOrgMatrix = blemishBinding.blemishView.imageOrgMatrix
            facePicEditor?.setMCurMatrix(imageOrgMatrix)
            it.removeAllViews()
            setVisibleOrGone(container, false)
            setVisibleOrGone(facePicEditor, true)
        }
        super.refreshViews()
    }

    fun updateUndoRedoState() {
        if (!isViewVisible(panelView)) {
            setVisibleOrGone(panelView, true)
        }

        setVisibleOrGone(resetButton, imageProcessor?.history?.canUndo() == true)

        // Undo and redo are enabled separately only while the history can move in either
        // direction. Otherwise both are disabled.
        if (imageProcessor?.history?.canUndo() == true || imageProcessor?.history?.canRedo() == true) {
            setViewEnabled(undoButton3, imageProcessor?.history?.canUndo() == true)
            setViewEnabled(redoButton3, imageProcessor?.history?.canRedo() == true)
        } else {
            setViewEnabled(undoButton3, false)
            setViewEnabled(redoButton3, false)
        }

        val isProStyle = AppPreferences.isProStyle(getMode())
        // For free users on a non-pro style, an auto result shows the bottom upsell layout and
        // returns early. In every other case that layout is hidden.
        if (!AppPreferences.isEnabled() && !isProStyle) {
            if (blemishBinding.blemishView.auto) {
                setVisibleOrGone(bottomLayout, true)
                return
            }
        }
        setVisibleOrGone(bottomLayout, false)
    }

    override fun onBlemishApplied(bitmap: Bitmap?, flagged: Boolean) {
        // Flagged results are recorded in history and the stroke path is cleared. Unflagged
        // results go to background processing, and isProcessing keeps a second one from starting
        // until a Reset result clears it.
        if (flagged) {
            imageProcessor?.let { processor ->
                val isAutoApplied = blemishBinding.blemishView.auto
                processor.history.push(bitmap, isAutoApplied)
                processor.history.currentBitmap()
            }
            scheduleRefresh()
            blemishBinding.blemishView.resetPath()
        } else if (!isProcessing) {
            isProcessing = true
            // The hidden click view is shown while processing runs in the background.
            setVisibleOrGone(blemishBinding.viewHiddenClick, true)
            ThreadUtils.execute { processAutoResult(bitmap) }
        }
    }

    override fun scheduleRefresh() {
        // The update is posted to the main thread because this may be called from the background
        // processing thread.
        binding.root.post { updateUndoRedoState() }
    }

    override fun onSeekChanged(seekBar: SeekBarWithTextView?, progress: Int) {
        // Brush radius grows linearly with progress and is scaled by screen density, plus a fixed
        // 5 px floor so progress 1 still paints. At density 3.0, progress 50 gives 50 × 0.26 × 3 +
        // 5 = 44 px; progress 100 gives 83 px.
        val brushWidth = progress * 0.26f * AppUtils.getDensity(fragmentContext) + 5
        eraserProgress = progress

        eraserSizeView?.let { view ->
            view.setEraserWidth(brushWidth * 2)
            with(blemishBinding.blemishView) {
                eraseWidth = brushWidth
                paintWidth = brushWidth
                magnifierView?.setBrushWidth(brushWidth)
                invalidate()
            }
        }
    }

    override fun onSeekStarted(seekBar: SeekBarWithTextView?) {
        eraserSizeView?.let { view ->
            setVisibleOrGone(view, true)
            val scaleFactor = AppUtils.getDensity(fragmentContext)
            // This must use the same formula as onSeekChanged, or the preview circle shown at
            // touch-down would not match the brush size applied once the thumb moves.
            val brushSize = seekBar!!.progress * 0.26f * scaleFactor + 5
            eraserSizeView!!.setEraserWidth(brushSize * 2)
        }
    }

    override fun onSeekFinished(seekBar: SeekBarWithTextView?) {
        setVisibleOrGone(eraserSizeView, false)
    }

    override fun onClick(view: View?) {
        setVisibleOrGone(tipLayout, false)

        when (view?.id) {
            binding.bottomBar.ivApply.id -> {
                // With no undoable edits and Auto off, applying would change nothing, so it just
                // exits as if cancelled.
                if (imageProcessor?.history?.canUndo() != true &&
                    blemishBinding.blemishView.auto == false) {
                    exitEditor()
                    return
                }

                // A visible bottom layout means an auto result is pending for a free user. In that
                // case applying opens the pro screen instead of saving.
                if (!AppPreferences.isProStyle(getMode()) && isViewVisible(bottomLayout)) {
                    val bundle = Bundle()
                    bundle.putString(decodeString("OFIrXzRSC00=", "X3QQXdvz"), decodeString("E2wGbRtzaA==", "9DSm3P1Y"))
                    ProLauncher.launch(getHostActivity(), bundle, true)
                    return
                }

                autoRunning = false
                getViewModel().isSaving = true
                lifecycleScope.launch(Dispatchers.IO) { autoProcess() }
                return
            }

            binding.bottomBar.ivCancel.id -> {
                exitEditor()
                return
            }

            binding.btnManual.id -> {
                if (selectedToolId != binding.btnManual.id) {
                    Analytics.logEvent(getHostActivity(), PageType.Blemish, decodeString("HGENdRNs", "TB1brDG0"), true)
                }
                selectTool(binding.btnManual.id)
            }

            binding.btnEraser.id -> {
                if (selectedToolId != binding.btnEraser.id) {
                    Analytics.logEvent(getHostActivity(), PageType.Blemish, decodeString("NHIPcyFy", "TmqnDHp4"), true)
                }
                selectTool(binding.btnEraser.id)
            }

            binding.btnAuto.id -> {
                Analytics.logEvent(getHostActivity(), PageType.Blemish, decodeString("KUk=", "TCADIMNL"), true)
                val isSelected = !blemishBinding.blemishView.auto
                binding.ivAuto.isSelected = isSelected
                binding.tvAuto.setTextColor(ContextCompat.getColor(fragmentContext, if (isSelected) R.color.color_text_selected else R.color.color_white))

                // Turning Auto off pushes the current image as a manual (unflagged) history entry,
                // so undo can return to the auto state.
                if (!isSelected) {
                    imageProcessor?.let { processor ->
                        val currentImage = blemishBinding.blemishView.currentImage
                        val isAutoApplied = false
                        processor.history.push(currentImage, isAutoApplied)
                    }
                    blemishBinding.blemishView.updateImage(blemishBinding.blemishView.currentImage, false, false)
                    updateUndoRedoState()
                }

                if (isSelected) {
                    // With no cached auto result, detection needs the network. The result then
                    // arrives later through initBlemishDetection. A cached result is reused
                    // without a new request.
                    if (!isBitmapValid(blemishBinding.blemishView.autoResultBitmap)) {
                        if (!isNetworkAvailable(fragmentContext)) {
                            showConfirmDialog()
                            return
                        }
                        (getHostActivity() as? ImageEditActivity)?.let { ImageEditActivity.showProcessing(it, 5) }
                        getViewModel().requestAutoDetection(getMode(), decodeString("G2sNbi1yIXQ6dVto", "YEFvhkBd"))
                    } else {
                        imageProcessor?.let { processor ->
                            processor.history.push(blemishBinding.blemishView.autoImage, true)
                        }
                        blemishBinding.blemishView.updateImage(blemishBinding.blemishView.autoImage, false, true)
                        updateUndoRedoState()
                    }
                }
                imageProcessor?.history?.currentBitmap()
            }

            R.id.btn_pro_unlock -> {
                if (!AppPreferences.isEnabled()) {
                    val bundle = Bundle()
                    bundle.putString(decodeString("OFIrXzRSC00=", "NoXd2YC2"), decodeString("E2wGbRtzaA==", "aBGSgwm8"))
                    ProLauncher.launch(getHostActivity(), bundle, true)
                }
            }

            R.id.undo_button3 -> {
                val isAutoApplied = imageProcessor?.let { processor ->
                    if (processor.history.canUndo()) processor.history.entries[processor.history.cursor - 1].flagged else false
                } ?: false
                binding.ivAuto.isSelected = isAutoApplied
                binding.tvAuto.setTextColor(ContextCompat.getColor(fragmentContext, if (isAutoApplied) R.color.color_text_selected else R.color.color_white))
                imageProcessor?.let { processor ->
                    if (processor.history.undo()) {
                        processor.history.currentBitmap()
                        applyBitmap(false, isAutoApplied)
                        updateUndoRedoState()
                    }
                }
            }

            R.id.redo_button3 -> {
                val isAutoApplied = imageProcessor?.let { processor ->
                    if (processor.history.canRedo()) processor.history.entries[processor.history.cursor + 1].flagged else false
                } ?: false
                binding.ivAuto.isSelected = isAutoApplied
                binding.tvAuto.setTextColor(ContextCompat.getColor(fragmentContext, if (isAutoApplied) R.color.color_text_selected else R.color.color_white))
                imageProcessor?.let { processor ->
                    if (processor.history.redo()) {
                        processor.history.currentBitmap()
                        applyBitmap(false, isAutoApplied)
                        updateUndoRedoState()
                    }
                }
            }

            binding.bottomBar.llRemove.id -> {
                Analytics.logEvent(getHostActivity(), PageType.Blemish, decodeString("GWUPcA==", "fEL3HJSY"), true)
                PhotoUtils.showWrinkleTips(getHostActivity(), getMode())
            }
        }
    }

    override fun hideTip() {
        setVisibleOrGone(tipLayout, false)
    }

    companion object {
        const val INITIAL_MODE = 0
    }
}
