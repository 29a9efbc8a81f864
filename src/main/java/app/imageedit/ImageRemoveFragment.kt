/*
 * Runs the object-removal page around a RemovalEditorView placed in the activity's sub-editor
 * container. The view gets the photo, an ALPHA_8 mask of the same size and a RemovalHistory whose
 * entries list starts with the photo; pendingEntries holds undone steps. Undo and redo move the
 * last element between those two lists, and updateUndoRedo derives the buttons from their sizes.
 * The cutout button sends the working bitmap and the view's mask to the server on IO and sets
 * cutoutRunning, which blocks touch until finishRemoval clears it. The companion's helpers show
 * and dismiss progress and collect the view model's removal flow and the renderer's progress flow.
 */
package app.imageedit

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.component.DialogLauncher
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import app.bitmap.LiveDataRegistry
import app.bitmap.ViewUtils
import app.cache.HistoryChangedEvent
import app.cache.RemovalHistory
import app.cache.RemovalUiEvent
import app.editor.render.RemovalRenderer
import app.face.coroutines.requestRemoveServer
import app.support.AppHelper
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentImageRemoveBinding
import faceapp.photoeditor.face.databinding.LayoutRemovalBottomBinding
import faceapp.photoeditor.face.databinding.LayoutRemovalContainerBinding
import faceapp.photoeditor.face.photoproc.editview.removel.RemovalEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Object removal: the user paints over what should go; each stroke is filled on the device
 * (RemoveSegmentTask), or by the server in AI mode (requestRemoveServer). Undo and redo walk the
 * removal history; apply renders the last step into the photo (RemovalApplyTask).
 */
open class ImageRemoveFragment : BaseImageFragment<FragmentImageRemoveBinding, ImageEditViewModel>(), View.OnClickListener,
    RemovalEditorView.RemovalViewActionListener, SeekBarWithTextView.SeekBarListener {

    companion object {
        @JvmStatic
        fun showProgress(fragment: ImageRemoveFragment, progress: Int) {
            val activity = fragment.getImageEditActivity() ?: return
            ImageEditNewActivity.showProgressAt(activity, progress, null, 0)
        }

        @JvmStatic
        fun dismissProgress(fragment: ImageRemoveFragment) {
            // The loading fragment is removed only if one is recorded, and the reference is
            // cleared either way.
            val activity = fragment.getImageEditActivity() ?: return
            if (activity.loadingFragment != null) DialogLauncher.removeFragment(activity, LoadingEffectFragment::class.java)
            activity.loadingFragment = null
        }

        /**
         * Suspends for as long as the collection runs, passing each value of removeFlow to
         * RemovalStateCollector.
         */
        suspend fun observeProcessState(fragment: ImageRemoveFragment) {
            fragment.viewModel.removeFlow.collect(RemovalStateCollector<Any>(fragment))
        }

        /**
         * Reading the processor here builds the lazy renderer if it does not exist yet.
         */
        suspend fun observeRemovalState(fragment: ImageRemoveFragment) {
            fragment.getRemovalProcessor().progressFlow.collect(RemovalSaveCollector(fragment))
        }
    }

    override val logTag: String = AppHelper.decodeString("", "")
    lateinit var containerBinding: LayoutRemovalContainerBinding
    private lateinit var bottomButton: LayoutRemovalBottomBinding
    @get:JvmName("removalProcessorLazy")
    private val removalProcessor by lazy { RemovalRenderer(viewModel.editManager, requireContext()) }
    /**
     * The photo the server cutout starts from; set once the photo is known to be valid.
     */
    var workingBitmap: Bitmap? = null
    var vipCheckNeeded = false
    var pendingApply = false
    /**
     * True from the cutout tap until finishRemoval; while it is set, isTouchAllowed is false.
     */
    var cutoutRunning = false
    var isLoading = false
    /**
     * Kept equal to the view's isEraserMode by the tool buttons.
     */
    var eraserMode = false
    var toolAnimator: Animator? = null
    /**
     * The root of the bottom button layout, which is hidden at the start of onRestoreState.
     */
    val btnAiCutout: View? get() = bottomButton.root
    val btnUndo: View? get() = binding.bottomBar.btnUndo
    val btnRedo: View? get() = binding.bottomBar.btnRedo
    private var aiMode = false

    override val isTouchAllowed: Boolean get() = !cutoutRunning

    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImageRemoveBinding =
        FragmentImageRemoveBinding.inflate(inflater, container, false)

    fun getRemovalProcessor(): RemovalRenderer = removalProcessor

    override fun onRestoreState(savedInstanceState: Bundle?) {
        val bitmap = viewModel.currentBitmap
        // Without a valid photo the page closes before the removal view is set up.
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            closePage(ImageRemoveFragment::class.java)
            return
        }
        viewModel.editType = getMode()
        Analytics.logEvent(requireContext(), PageType.Screen, AppHelper.decodeString("", ""), true)
        workingBitmap = bitmap
        ViewUtils.setVisibleOrGone(tabGroup, false)
        ViewUtils.setVisibleOrGone(previewImage, false)
        ViewUtils.setVisibleOrGone(compareButton, false)
        val container = appActivity.findViewById<FrameLayout>(R.id.sub_editor_container)
        this.container = container
        containerBinding = LayoutRemovalContainerBinding.inflate(LayoutInflater.from(context), container!!)
        bottomButton = LayoutRemovalBottomBinding.inflate(LayoutInflater.from(context), container, true)
        ViewUtils.setVisibleOrGone(container, true)
        ViewUtils.setVisibleOrGone(btnAiCutout, false)
        val view = containerBinding.removalView
        view.originalBitmap = bitmap
        view.currentBitmap = bitmap
        view.imageWidth = bitmap!!.width
        view.imageHeight = bitmap.height
        // The mask has the photo's size, and overlayCanvas draws into it.
        view.aiMaskBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        view.overlayCanvas = Canvas(view.aiMaskBitmap!!)
        // Clip and bounds are in image pixels, covering the whole photo.
        view.clipRect.set(0, 0, bitmap.width, bitmap.height)
        view.imageBoundsRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The history starts with the photo as its only entry, so size 1 means nothing has been
        // removed; updateUndoRedo and apply both test for this.
        view.historyRecord = RemovalHistory(bitmap)
        // The main editor's matrix and display rect line the removal view up with the photo shown
        // before; with no editor, an identity matrix and an empty rect are used.
        view.setImageOrgMatrix(facePicEditor?.getMCurMatrix() ?: Matrix())
        view.setOrgRectF(RectF(facePicEditor?.getDisplayRectF() ?: RectF()))
        view.setRemovalViewActionListener(this)
        // Posted because the view's width and height are known only after layout.
        view.post {
            view.setViewWidth(view.width)
            view.setViewHeight(view.height)
            view.requestLayout()
        }
        // The brush size is in dp, 10..100, starting at 53; onProgressChanged turns it into
        // pixels.
        binding.seekbarRemove.setRange(10, 100)
        binding.seekbarRemove.setSeekBarCurrent(53)
        binding.seekbarRemove.addSeekBarListener(this)
        // The main editor is hidden, so only the removal view shows the photo.
        ViewUtils.setVisibleOrGone(facePicEditor, false)
        updateUndoRedo()
    }

    override fun onEditReady() {
        RemoveInitCoroutine(lifecycleScope, this)
        val registry = LiveDataRegistry.InstanceHolder.instance
        // Both observers are tied to the view lifecycle: history changes go to
        // RemovalEventHandler, and any UI event refreshes the buttons.
        registry.getLiveDataFor(HistoryChangedEvent::class.java).observe(viewLifecycleOwner) { RemovalEventHandler(this).invoke(it) }
        registry.getLiveDataFor(RemovalUiEvent::class.java).observe(viewLifecycleOwner) { updateUndoRedo() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        ViewUtils.setClickListeners(
            this, binding.bottomBar.ivCancel, binding.bottomBar.ivApply, binding.bottomBar.btnUndo, binding.bottomBar.btnRedo,
            binding.btnRemove, binding.btnEraser, binding.btnRecovery, binding.btnAiRemove, bottomButton.llRemovalButton
        )
    }

    /** Ends a removal: the view shows the new last step, or, when nothing was removed, the strokes go. */
    fun finishRemoval(done: Boolean) {
        val view = containerBinding.removalView
        // Strokes are cleared whether or not anything was removed; the buttons refresh only when
        // done is true.
        view.clearStrokes()
        view.invalidate()
        cutoutRunning = false
        ViewUtils.setVisibleOrGone(loadingView, false)
        if (done) updateUndoRedo()
    }

    fun updateUndoRedo() {
        val steps = containerBinding.removalView.historyRecord?.entries?.size ?: 0
        val redo = containerBinding.removalView.historyRecord?.pendingEntries?.size ?: 0
        // Bit 2 means undo (more than the original entry) and bit 1 means redo (a pending entry
        // exists); 3 entries with 1 pending give 3.
        ViewEnableHandler(this).invoke(RemovalUiEvent((if (steps > 1) 2 else 0) + (if (redo > 0) 1 else 0)))
        ViewUtils.setVisibleOrGone(compareButton, steps > 1)
    }

    /** Leaves the page after the result went into the photo. */
    fun exitEditor() {
        closePage(ImageRemoveFragment::class.java)
    }

    override fun onProgressChanged(view: SeekBarWithTextView?, progress: Int) {
        // For example, 53 on the seek bar becomes 53 dp converted to pixels for this device.
        containerBinding.removalView.setBrushWidth(AppUtils.dpToPx(requireContext(), progress.toFloat()))
    }

    override fun onClick(v: View?) {
        val view = containerBinding.removalView
        when (v?.id) {
            binding.bottomBar.ivCancel.id -> closePage(ImageRemoveFragment::class.java)
            binding.bottomBar.ivApply.id -> {
                // When only the original entry exists there is nothing to render, so the page just
                // closes.
                if ((view.historyRecord?.entries?.size ?: 0) <= 1) {
                    closePage(ImageRemoveFragment::class.java)
                    return
                }
                lifecycleScope.launch(Dispatchers.IO) { RemovalApplyTask(this@ImageRemoveFragment).run() }
            }
            binding.bottomBar.btnUndo.id -> {
                val history = view.historyRecord ?: return
                // The first entry is never moved, and the most recently undone step sits at the
                // end of pendingEntries, so redo brings it back first.
                if (history.entries.size > 1) history.pendingEntries.add(history.entries.removeAt(history.entries.size - 1))
                view.invalidate()
                updateUndoRedo()
            }
            binding.bottomBar.btnRedo.id -> {
                val history = view.historyRecord ?: return
                if (history.pendingEntries.isNotEmpty()) history.entries.add(history.pendingEntries.removeAt(history.pendingEntries.size - 1))
                view.invalidate()
                updateUndoRedo()
            }
            // Remove and recovery both just leave eraser mode.
            binding.btnRemove.id, binding.btnRecovery.id -> {
                eraserMode = false
                view.isEraserMode = false
            }
            binding.btnEraser.id -> {
                eraserMode = true
                view.isEraserMode = true
            }
            binding.btnAiRemove.id -> {
                // Each tap flips AI mode, and the button's selected state shows it.
                aiMode = !aiMode
                view.setAIMode(aiMode)
                binding.btnAiRemove.isSelected = aiMode
            }
            bottomButton.llRemovalButton.id -> {
                // With no working photo or no mask from the view, the tap does nothing.
                val source = workingBitmap ?: return
                val mask = view.getAiCutoutMaskBitmap() ?: return
                cutoutRunning = true
                showProgress(this, 5)
                // The job is stored in viewModel.removeJob, and the source is uploaded from the
                // image cache path under "remove_src".
                viewModel.removeJob = lifecycleScope.launch(Dispatchers.IO) {
                    requestRemoveServer(this, source, viewModel, viewModel.imageCache.getUploadPath("remove_src"), mask)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Undoes onRestoreState: listener removed, running tool animation cancelled, main editor
        // and preview shown again, container emptied and hidden.
        binding.seekbarRemove.removeSeekBarListener(this)
        toolAnimator?.cancel()
        ViewUtils.setVisibleOrGone(facePicEditor, true)
        ViewUtils.setVisibleOrGone(tabGroup, flagShown)
        ViewUtils.setVisibleOrGone(previewImage, true)
        container?.let {
            it.removeAllViews()
            ViewUtils.setVisibleOrGone(it, false)
        }
        super.onDestroyView()
    }
}
