/*
 * Runs the blemish retouch screen inside the image editor. On restore it hides the shared editor
 * views, inflates a blemish editor view into the sub-editor container, and builds an
 * ImageProcessor whose history holds each version of the picture. Manual taps arrive through
 * onMaskChanged, are processed off the main thread and pushed onto that history. The auto button
 * either reuses the view's cached auto image or asks the view model, whose resultFlow is collected
 * in initBlemishDetection. Undo, redo and auto entries all share that history, and
 * updateUndoRedoState re-derives the buttons and the bottom bar after each change.
 */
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
import app.component.DialogLauncher
import app.image.LoadResult
import app.lookup.SettingsStore
import app.editor.gesture.CompareTouchListener
import app.media.Logger
import app.network.NetworkUtils.isNetworkAvailable
import app.photo.util.PhotoUtils
import app.editor.render.BlemishRenderer
import app.processor.ImageProcessor
import app.support.AppHelper.Companion.decodeString
import app.bitmap.AppUtils
import app.bitmap.ViewUtils.setClickListeners
import app.bitmap.ViewUtils.setViewEnabled
import app.bitmap.BitmapUtils.isBitmapValid
import app.bitmap.isViewVisible
import app.bitmap.setVisibleOrGone
import app.bitmap.ViewUtils.setVisibleOrGone
import app.bitmap.ViewUtils.isViewVisible
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.databinding.FragmentEyebagsBinding
import faceapp.photoeditor.face.databinding.LayoutBlemishContainerBinding
import faceapp.photoeditor.face.photoproc.editview.wrinkle.BlemishEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.EraserSizeView
import faceapp.photoeditor.face.widget.FontTextView
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageBlemishFragment : BaseImageFragment<FragmentEyebagsBinding, ImageEditViewModel>(),
    View.OnClickListener,
    BlemishEditorView.AcneListener,
    BlemishEditorView.AnimEndListener,
    SeekBarWithTextView.SeekBarListener {

    /**
     * Seekbar value in the 1..100 range set in onRestoreState; it starts at 50 and is written back
     * on every progress change, so the seekbar reopens at the last brush size.
     */
    var eraserProgress: Int = 50
    var imageProcessor: ImageProcessor? = null
    /**
     * Holds the view id of the chosen tool. It starts at 0 so that the same-id check in selectTool
     * does not skip the first call from onRestoreState.
     */
    var selectedToolId: Int = 0
    var tipLayout: LinearLayout? = null
    var eraserSizeView: EraserSizeView? = null
    var workingBitmap: Bitmap? = null
    var isAutoLocked: Boolean = false
    var autoRunning: Boolean = false
    /**
     * Lets only one mask be processed at a time: onMaskChanged sets it before launching work, and
     * it is cleared on the main thread once the result is shown.
     */
    var isProcessing: Boolean = false
    var undoButton3: View? = null
    var redoButton3: View? = null
    var panelView: View? = null
    /**
     * Inflated only when the sub-editor container is found in onRestoreState; every method that
     * touches it relies on that having happened first.
     */
    lateinit var blemishBinding: LayoutBlemishContainerBinding
    val toolButtons: MutableList<View> = mutableListOf()

    /**
     * Built lazily because the view model and the context are only usable once the fragment is
     * attached.
     */
    val presenter: Lazy<BlemishRenderer> = lazy { BlemishRenderer(viewModel.editManager, requireContext()) }
    val screenTag: String = decodeString("IW0FZxdCKGU4aUtoA3JTZxplCnQ=", "oCEwBQlp")

    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEyebagsBinding = FragmentEyebagsBinding.inflate(inflater, container, false)
    override val logTag: String get() = screenTag

    // Collects the auto (cloud) results: progress on the loading page, the result as the auto
    // picture, an error as the retry dialog.
    suspend fun initBlemishDetection() {
        // Collection keeps suspending for as long as lifecycleScope is active, so each auto result
        // is handled until the view goes away.
        viewModel.resultFlow.collect { result ->
            val activity = appActivity as? ImageEditNewActivity
            when (result) {
                is LoadResult.Progress -> activity?.let { ImageEditNewActivity.showProgressAt(it, result.progress, null, 0) }
                is LoadResult.Error -> {
                    activity?.let { DialogLauncher.removeFragment(it, LoadingEffectFragment::class.java) }
                    showConfirmDialog()
                }
                is LoadResult.Done -> {
                    activity?.let { DialogLauncher.removeFragment(it, LoadingEffectFragment::class.java) }
                    // The true flag marks this history entry as an auto result, which undo and
                    // redo read to re-select the auto button.
                    imageProcessor?.history?.push(result.bitmap, true)
                    blemishBinding.blemishView.setImage(result.bitmap, false, true)
                    setVisibleOrGone(facePicEditor, false)
                    updateUndoRedoState()
                }
            }
        }
    }

    /**
     * Both coroutines run in lifecycleScope and are cancelled together with the fragment's
     * lifecycle.
     */
    override fun onEditReady() {
        lifecycleScope.launch { initBlemishDetection() }
        lifecycleScope.launch { InitBlemishCoroutine() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        setClickListeners(this, binding.bottomBar.ivCancel, binding.bottomBar.ivApply,
            binding.btnEraser, binding.btnManual, binding.btnAuto,
            undoButton3, redoButton3, binding.bottomBar.llRemove)
        // The reset button reacts to raw touches through CompareTouchListener rather than to
        // clicks.
        resetButton?.setOnTouchListener(CompareTouchListener(this, 1))
    }

    override fun onRestoreState(bundle: Bundle?) {
        val context = requireContext()
        Analytics.logEvent(context, PageType.Screen, decodeString("KmwBbRtzaA==", "BPo6RxWW"), true)
        viewModel.editType = getMode()
        // Remembers whether the tab group must come back in onDestroyView: either it was visible
        // on entry or a pending index was set.
        flagShown = isViewVisible(tabGroup) || viewModel.pendingIndex != -1

        setVisibleOrGone(tabGroup, false)
        setVisibleOrGone(redoButton, false)
        setVisibleOrGone(compareButton, false)
        setVisibleOrGone(previewImage, false)
        setVisibleOrGone(maskView, false)

        eraserSizeView = appActivity.findViewById(R.id.eraser_size_view)
        // The brush preview circle is given a width of 80 dp, converted to pixels.
        eraserSizeView?.setCirCleWidth(AppUtils.dpToPx(context, 80.0f).toInt())

        panelView = appActivity.findViewById(R.id.panel_text)
        undoButton3 = appActivity.findViewById(R.id.undo_button3)
        redoButton3 = appActivity.findViewById(R.id.redo_button3)

        setVisibleOrGone(binding.bottomBar.llRemove, true)
        binding.bottomBar.remove.text = getString(R.string.tips)
        hintText?.text = getString(R.string.label_retouch_automatic)
        binding.ivAuto.setImageResource(R.drawable.ic_wrinkle_auto)
        binding.seekbarWrinkle.apply {
            addSeekBarListener(this@ImageBlemishFragment)
            setRange(1, 100)
            setSeekBarCurrent(eraserProgress)
        }

        container = appActivity.findViewById(R.id.sub_editor_container)
        container?.let {
            setVisibleOrGone(it, true)
            // Clearing first ensures that only one blemish layout sits in the container when the
            // screen is restored again.
            if (it.childCount > 0) it.removeAllViews()
            blemishBinding = LayoutBlemishContainerBinding.inflate(LayoutInflater.from(context), it)
            blemishBinding.blemishView.setOnAcneListener(this)
            blemishBinding.blemishView.setAnimEndListener(this)
        }

        toolButtons.add(binding.btnManual)
        toolButtons.add(binding.btnEraser)
        // Manual is the default tool, so erase mode starts off.
        selectTool(binding.btnManual.id)

        // The tip is shown only once: the setting is written false before it appears, and it hides
        // after 3000 ms or on any click.
        if (SettingsStore.getBoolean(SettingsStore.Keys.showBlemishTip, true)) {
            SettingsStore.put(SettingsStore.Keys.showBlemishTip, false)
            tipLayout = appActivity.findViewById(R.id.bottom_tips_layout)
            appActivity.findViewById<FontTextView>(R.id.tv_bottom_tips)?.text = getString(R.string.wrinkle_tips1)
            setVisibleOrGone(tipLayout, true)
            binding.root.postDelayed({ hideTip() }, 3000)
        }

        if (isBitmapValid(viewModel.currentBitmap)) {
            // Separate mutable ARGB_8888 copies are made, so neither the view model's bitmap nor
            // the displayed working bitmap is the one the processor keeps.
            workingBitmap = viewModel.currentBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
            imageProcessor = ImageProcessor(context, workingBitmap!!.copy(Bitmap.Config.ARGB_8888, true))
            blemishBinding.blemishView.let { view ->
                view.setOrgRectF(facePicEditor?.displayRectF)
                view.setImageOrgMatrix(facePicEditor?.mCurMatrix)
                view.setImage(workingBitmap, true, false)
                // The mask is an alpha-only bitmap of the image's size, and it and its canvas are
                // created only if the view does not already have them.
                if (view.maskBitmap == null) view.maskBitmap = Bitmap.createBitmap(view.imageWidth, view.imageHeight, Bitmap.Config.ALPHA_8)
                if (view.maskCanvas == null) view.maskCanvas = Canvas(view.maskBitmap!!)
            }
            // Shows the history's current entry with isHistoryUpdate true and without the auto
            // flag.
            applyBitmap(true, flagged = false)
            setVisibleOrGone(facePicEditor, false)
        } else {
            // Without a valid bitmap there is nothing to edit, so the page closes.
            exitEditor()
        }

        // Badges: pro badge when the style is not pro and the setting is not enabled, try-free
        // badge when the style is pro and the setting is not enabled, and neither when it is
        // enabled.
        val isProStyle = SettingsStore.getProStyle(getMode())
        isAutoLocked = isProStyle
        setVisibleOrGone(binding.ivAutoPro, !isProStyle && !SettingsStore.isEnabled())
        setVisibleOrGone(binding.ivAutoTryFree, isProStyle && !SettingsStore.isEnabled())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStateChanged(flagged: Boolean?) {
        // Only an explicit true hides these views; false or null leaves them as they are.
        if (flagged == true) {
            setVisibleOrGone(bottomLayout, false)
            setVisibleOrGone(binding.ivAutoPro, false)
            setVisibleOrGone(binding.ivAutoTryFree, false)
        }
    }

    fun exitEditor(): Boolean {
        // Leaving drops the edits that were not applied.
        closePage(ImageBlemishFragment::class.java)
        return true
    }

    fun selectTool(toolId: Int) {
        // Selecting the tool that is already active does nothing.
        if (selectedToolId == toolId) return
        selectedToolId = toolId

        for (toolButton in toolButtons) {
            // Each tool button must be a LinearLayout with the icon at child 0 and the label at
            // child 1, or these casts throw.
            val toolView = toolButton as LinearLayout
            (toolView.getChildAt(0) as AppCompatImageView).setColorFilter(
                ContextCompat.getColor(requireContext(), if (toolView.id == toolId) R.color.color_text_selected else R.color.color_white)
            )
            (toolView.getChildAt(1) as TextView).setTextColor(
                ContextCompat.getColor(requireContext(), if (toolView.id == toolId) R.color.color_text_selected else R.color.color_white)
            )
        }

        setVisibleOrGone(binding.seekbarWrinkle, true)
        // Erase mode is on exactly when the eraser button's id was chosen.
        blemishBinding.blemishView.setEraseMode(toolId == binding.btnEraser.id)
    }

    /**
     * Whatever the history's cursor points at is displayed; a null from loadCurrent is passed
     * straight to the view.
     */
    fun applyBitmap(isHistoryUpdate: Boolean, flagged: Boolean) {
        blemishBinding.blemishView.setImage(
            imageProcessor?.history?.loadCurrent(),
            isHistoryUpdate,
            flagged
        )
    }

    override fun onDestroyView() {
        // A loading overlay still on screen is removed and the view model's selection is cleared,
        // so nothing from an unfinished auto request stays behind.
        if (hasFragment(LoadingEffectFragment::class.java)) {
            getImageEditActivity()?.let { DialogLauncher.removeFragment(it, LoadingEffectFragment::class.java) }
            viewModel.clearSelection()
        }

        setVisibleOrGone(previewImage, true)
        setVisibleOrGone(panelView, false)
        setVisibleOrGone(bottomLayout, false)
        setVisibleOrGone(resetButton, false)
        setVisibleOrGone(binding.bottomBar.llRemove, false)
        setVisibleOrGone(tipLayout, false)
        setVisibleOrGone(tabGroup, flagShown)
        setVisibleOrGone(maskView, !SettingsStore.isEnabled())
        setVisibleOrGone(compareButton, viewModel.needWatermark())
        // The redo button shows only for several faces with some still unedited; for example 3
        // faces with 2 edited shows it, while 3 edited or 1 face hides it.
        val faceCount = viewModel.faceData?.faceList?.size ?: 0
        setVisibleOrGone(redoButton, faceCount > 1 && viewModel.editedFaces.size < faceCount)

        facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
        facePicEditor?.invalidate()

        container?.let {
            // The blemish view's matrix is handed back so the main editor keeps the same zoom and
            // pan when it reappears.
            val imageOrgMatrix = blemishBinding.blemishView.getImageOrgMatrix()
            facePicEditor?.setMCurMatrix(imageOrgMatrix)
            it.removeAllViews()
            setVisibleOrGone(container, false)
            setVisibleOrGone(facePicEditor, true)
        }
        super.onDestroyView()
    }

    fun updateUndoRedoState() {
        if (!isViewVisible(panelView)) {
            setVisibleOrGone(panelView, true)
        }

        // Reset is visible only when there is at least one step to undo.
        setVisibleOrGone(resetButton, imageProcessor?.history?.canUndo() == true)

        if (imageProcessor?.history?.canUndo() == true || imageProcessor?.history?.canRedo() == true) {
            setViewEnabled(undoButton3, imageProcessor?.history?.canUndo() == true)
            setViewEnabled(redoButton3, imageProcessor?.history?.canRedo() == true)
        } else {
            setViewEnabled(undoButton3, false)
            setViewEnabled(redoButton3, false)
        }

        val isProStyle = SettingsStore.getProStyle(getMode())
        // The bottom bar appears only when the setting is not enabled, the style is not pro and
        // auto is on; every other case hides it, and the apply click reads that visibility.
        if (!SettingsStore.isEnabled() && !isProStyle) {
            if (blemishBinding.blemishView.getAuto()) {
                setVisibleOrGone(bottomLayout, true)
                return
            }
        }
        setVisibleOrGone(bottomLayout, false)
    }

    /** A finished tap: the spot its mask marks is smoothed in the background. The eraser hands the picture with the
     *  opened photo back under its stroke. */
    override fun onMaskChanged(mask: Bitmap?, isEraser: Boolean) {
        val processor = imageProcessor ?: return
        val current = processor.history.loadCurrent() ?: return
        // A null mask or a tap that arrives mid-processing is dropped, and a missing processor or
        // current image returns before isProcessing is set.
        if (mask == null || isProcessing) return
        isProcessing = true
        // The hidden click view takes the touches while processing runs in the background.
        setVisibleOrGone(blemishBinding.viewHiddenClick, true)
        // The mask work and the history push run on the Default dispatcher; only the UI updates
        // switch back to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val result = if (isEraser) mask else processor.applyMask(current, mask)
            // The false flag records this entry as a manual step, not an auto result.
            processor.history.push(result, false)
            withContext(Dispatchers.Main) {
                isProcessing = false
                setVisibleOrGone(blemishBinding.viewHiddenClick, false)
                blemishBinding.blemishView.setImage(result, false, false)
                // Called directly so the undo and redo buttons refresh after a processed tap, the
                // same as after an animation.
                onAnimationEnd()
            }
        }
    }

    override fun onAnimationStart() {
    }

    override fun onAnimationEnd() {
        // Posting defers the refresh until the current frame's work has finished.
        binding.root.post { updateUndoRedoState() }
    }

    override fun onProgressChanged(seekBar: SeekBarWithTextView, progress: Int) {
        // Brush width in pixels is progress × 0.26 × density + 5; for example, progress 50 at
        // density 3 gives 50 × 0.26 × 3 + 5 = 44, and the size preview gets 88.
        val brushWidth = progress * 0.26f * AppUtils.getDensity(requireContext()) + 5
        eraserProgress = progress

        // The brush widths are only updated when the size view was found in the activity.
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

    override fun onStartTracking(seekBar: SeekBarWithTextView) {
        eraserSizeView?.let { view ->
            setVisibleOrGone(view, true)
            val scaleFactor = AppUtils.getDensity(requireContext())
            // This uses the same formula as onProgressChanged, so the preview shown on touch
            // matches the width used while dragging.
            val brushSize = seekBar.progress * 0.26f * scaleFactor + 5
            eraserSizeView!!.setEraserWidth(brushSize * 2)
        }
    }

    override fun onStopTracking(seekBar: SeekBarWithTextView) {
        setVisibleOrGone(eraserSizeView, false)
    }

    override fun onClick(view: View?) {
        // Any click dismisses the first-run tip.
        setVisibleOrGone(tipLayout, false)

        when (view?.id) {
            binding.bottomBar.ivApply.id -> {
                // With nothing to undo and auto off there is no change to keep, so apply just
                // closes the page.
                if (imageProcessor?.history?.canUndo() != true &&
                    !blemishBinding.blemishView.getAuto()) {
                    exitEditor()
                    return
                }

                // When the style is not pro and the bottom bar is showing, the promo fragment
                // opens instead of the edit being applied.
                if (!SettingsStore.getProStyle(getMode()) && isViewVisible(bottomLayout)) {
                    val bundle = Bundle()
                    bundle.putString(decodeString("OFIrXzRSC00=", "X3QQXdvz"), decodeString("E2wGbRtzaA==", "9DSm3P1Y"))
                    DialogLauncher.showFragmentAnimated(appActivity, bundle, true)
                    return
                }

                autoRunning = false
                // The apply work runs on the IO dispatcher.
                lifecycleScope.launch(Dispatchers.IO) { ApplyBlemishCoroutine() }
                return
            }

            binding.bottomBar.ivCancel.id -> {
                exitEditor()
                return
            }

            binding.btnManual.id -> {
                if (selectedToolId != binding.btnManual.id) {
                    Analytics.logEvent(appActivity, PageType.Blemish, decodeString("HGENdRNs", "TB1brDG0"), true)
                }
                selectTool(binding.btnManual.id)
            }

            binding.btnEraser.id -> {
                if (selectedToolId != binding.btnEraser.id) {
                    Analytics.logEvent(appActivity, PageType.Blemish, decodeString("NHIPcyFy", "TmqnDHp4"), true)
                }
                selectTool(binding.btnEraser.id)
            }

            binding.btnAuto.id -> {
                Analytics.logEvent(appActivity, PageType.Blemish, decodeString("KUk=", "TCADIMNL"), true)
                // This is the new auto state, the opposite of what the view currently reports.
                val isSelected = !blemishBinding.blemishView.getAuto()
                binding.ivAuto.isSelected = isSelected
                binding.tvAuto.setTextColor(ContextCompat.getColor(requireContext(), if (isSelected) R.color.color_text_selected else R.color.color_white))

                // Turning auto off pushes the shown image as a non-auto entry, so undo can step
                // back onto the auto result.
                if (!isSelected) {
                    imageProcessor?.let { processor ->
                        val currentImage = blemishBinding.blemishView.currentImage
                        val isAutoApplied = false
                        processor.history.push(currentImage, isAutoApplied)
                    }
                    blemishBinding.blemishView.setImage(blemishBinding.blemishView.currentImage, false, false)
                    updateUndoRedoState()
                }

                if (isSelected) {
                    // With no cached auto image, a request is needed: offline shows the retry
                    // dialog, otherwise the loading effect starts and the result arrives through
                    // initBlemishDetection.
                    if (!isBitmapValid(blemishBinding.blemishView.autoImage)) {
                        if (!isNetworkAvailable(requireContext())) {
                            showConfirmDialog()
                            return
                        }
                        (appActivity as? ImageEditNewActivity)?.let { it.showLoadingEffect(5, null) }
                        viewModel.requestAutoDetection(getMode(), decodeString("G2sNbi1yIXQ6dVto", "YEFvhkBd"))
                    } else {
                        // A cached auto image is reused and pushed as an auto entry, without a new
                        // request.
                        imageProcessor?.let { processor ->
                            processor.history.push(blemishBinding.blemishView.autoImage, true)
                        }
                        blemishBinding.blemishView.setImage(blemishBinding.blemishView.autoImage, false, true)
                        updateUndoRedoState()
                    }
                }
                imageProcessor?.history?.loadCurrent()
            }

            R.id.btn_pro_unlock -> {
                if (!SettingsStore.isEnabled()) {
                    val bundle = Bundle()
                    bundle.putString(decodeString("OFIrXzRSC00=", "NoXd2YC2"), decodeString("E2wGbRtzaA==", "aBGSgwm8"))
                    DialogLauncher.showFragmentAnimated(appActivity, bundle, true)
                }
            }

            R.id.undo_button3 -> {
                // Reads the flag of the entry undo will land on, at cursor − 1 (cursor 2 reads
                // entries[1]), so the auto button matches the restored picture.
                val isAutoApplied = imageProcessor?.let { processor ->
                    if (processor.history.canUndo()) processor.history.entries[processor.history.cursor - 1].flagged else false
                } ?: false
                binding.ivAuto.isSelected = isAutoApplied
                binding.tvAuto.setTextColor(ContextCompat.getColor(requireContext(), if (isAutoApplied) R.color.color_text_selected else R.color.color_white))
                imageProcessor?.let { processor ->
                    if (processor.history.undo()) {
                        applyBitmap(false, isAutoApplied)
                        updateUndoRedoState()
                    }
                }
            }

            R.id.redo_button3 -> {
                // Redo lands on cursor + 1, so that entry's flag decides the auto button state.
                val isAutoApplied = imageProcessor?.let { processor ->
                    if (processor.history.canRedo()) processor.history.entries[processor.history.cursor + 1].flagged else false
                } ?: false
                binding.ivAuto.isSelected = isAutoApplied
                binding.tvAuto.setTextColor(ContextCompat.getColor(requireContext(), if (isAutoApplied) R.color.color_text_selected else R.color.color_white))
                imageProcessor?.let { processor ->
                    if (processor.history.redo()) {
                        applyBitmap(false, isAutoApplied)
                        updateUndoRedoState()
                    }
                }
            }

            binding.bottomBar.llRemove.id -> {
                Analytics.logEvent(appActivity, PageType.Blemish, decodeString("GWUPcA==", "fEL3HJSY"), true)
                // Shows the wrinkle tips for the current mode.
                PhotoUtils.showWrinkleTips(appActivity, getMode())
            }
        }
    }

    fun hideTip() {
        setVisibleOrGone(tipLayout, false)
    }

    companion object {
        const val INITIAL_MODE = 0
    }
}
