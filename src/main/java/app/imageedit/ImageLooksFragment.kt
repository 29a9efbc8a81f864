/*
 * Runs the AI looks page: a horizontal list of looks, a row of strength tabs and a seek bar, with
 * the picked look drawn live on a GL texture view in the activity's sub-editor container.
 * onRestoreState has to run first, because it builds that container view and the LipsRenderer that
 * renderPreview casts back. A tap on a look grows lookStates to cover its index and, once the
 * look's file is on the device, pushes the layers, shapes and that look's transformState to the
 * renderer. Seek bar moves write into the same LookState and redraw, and apply launches
 * applyEffect once on the IO dispatcher.
 */
package app.imageedit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.analytics.PageType
import app.beauty.render.LipsMakeupBatchSaveManager
import app.beauty.render.MakeupLayerSet
import app.beauty.render.RenderParams
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.editor.gesture.CompareTouchListener
import app.editor.gesture.ItemChildClickListener
import app.face.coroutines.downloadZipAiLooks
import app.filter.model.LayerParams
import app.gl2.EffectPipeline
import app.makeup.LipsRenderer
import app.support.AppHelper
import app.sydeza.EditEffect
import app.ui.BaseAdapter
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AiLooksContainerNewBinding
import faceapp.photoeditor.face.databinding.FragmentLooksBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * AI looks: a list of downloadable looks, each with tabs of strengths. A picked look is previewed on
 * the GL view; apply renders it at full size (applyEffect) and [ResultCollector] hands the result to
 * the editor.
 */
open class ImageLooksFragment : BaseImageFragment<FragmentLooksBinding, ImageEditViewModel>(), View.OnClickListener,
    SeekBarWithTextView.SeekBarListener {

    /** One look's strengths, one per tab (0..100); transformState carries the first as its alpha. */
    class LookState(tabCount: Int) {
        /**
         * Every tab starts at full strength; the array length is the tab count at the moment the
         * state is created in applyLook.
         */
        val strengths = IntArray(tabCount) { 100 }
        /**
         * renderPreview hands this object to the renderer as its params; onProgressChanged keeps
         * its alpha in step with tab 0, so 40 becomes 0.4f.
         */
        val transformState = LayerParams()
    }

    override val logTag: String = AppHelper.decodeString("", "")
    lateinit var containerBinding: AiLooksContainerNewBinding
    val looksAdapter by lazy { LooksAdapter(lifecycleScope) }
    val tabAdapter by lazy { LooksTabAdapter() }
    val tabTitleView: TextView get() = binding.bottomBar.title
    /**
     * This is a Lazy object rather than a delegate, so nothing is built until .value is read;
     * building it needs the view model and an attached context.
     */
    val lookRenderer = lazy { LipsMakeupBatchSaveManager(viewModel.editManager, requireContext()) }
    /**
     * Passed to the renderer as its layers on every renderPreview call.
     */
    var lookLayers: List<MakeupLayerSet>? = null
    /**
     * Filled from viewModel.filterParams in onRestoreState and passed to the renderer as its
     * shapes.
     */
    var lookParams: List<EditEffect>? = null
    /**
     * Index-aligned with looksAdapter positions but grown only in applyLook, so it can be shorter
     * than the list; every reader uses getOrNull.
     */
    val lookStates = ArrayList<LookState>()
    /**
     * Index 0 is the untouched photo; apply with 0 selected only closes the page.
     */
    var selectedIndex = 0
    var isApplying = false
    /**
     * Set on the first apply tap that launches work; while it is set, later apply taps return
     * without doing anything.
     */
    var applyRequested = false
    /**
     * Captured before tabGroup is hidden so onDestroyView can put it back as it was.
     */
    var wereTabsVisible = false
    var origBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null

    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLooksBinding =
        FragmentLooksBinding.inflate(inflater, container, false)

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // Without a valid bitmap the page closes before any view or renderer is built.
        if (!BitmapUtils.isBitmapValid(viewModel.currentBitmap)) {
            closePage(ImageLooksFragment::class.java)
            return
        }
        viewModel.editType = getMode()
        Analytics.logEvent(requireContext(), PageType.Screen, AppHelper.decodeString("", ""), true)
        wereTabsVisible = ViewUtils.isViewVisible(tabGroup)
        ViewUtils.setVisibleOrGone(tabGroup, false)
        ViewUtils.setVisibleOrGone(compareButton, false)
        ViewUtils.setVisibleOrGone(previewImage, false)
        origBitmap = viewModel.originalBitmap
        lookParams = viewModel.filterParams
        binding.rvAiLooks.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvAiLooks.adapter = looksAdapter
        // Keeps the change animation short, so the border swap that applyLook triggers with
        // notifyItemChanged looks quick.
        binding.rvAiLooks.itemAnimator?.changeDuration = 100L
        binding.rvAiLooksTab.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvAiLooksTab.adapter = tabAdapter
        // Each tab title is used for both halves of the pair; the number of items decides how many
        // strengths each new LookState gets.
        tabAdapter.submitList(resources.getStringArray(R.array.ai_looks_tabs).map { Pair(it, it) })
        val container = appActivity.findViewById<FrameLayout>(R.id.sub_editor_container)
        // Kept so onDestroyView can empty and hide the same container.
        this.container = container
        // The GL view and mask view are built only when the activity has this container.
        if (container != null) {
            ViewUtils.setVisibleOrGone(container, true)
            container.removeAllViews()
            containerBinding = AiLooksContainerNewBinding.inflate(LayoutInflater.from(context), container)
            // The pipeline wraps a LipsRenderer; renderPreview casts renderer.filter back to that
            // type, so the two must stay in step.
            containerBinding.textureView.setGLRenderer(
                EffectPipeline(LipsRenderer(false), requireContext()).apply { setBitmap(viewModel.currentBitmap) }
            )
            containerBinding.maskTouchView.setOrgBitmap(viewModel.currentBitmap)
        }
        // The 0..100 range matches the strengths array and the progress / 100f alpha.
        strengthSeekBar?.setRange(0, 100)
        strengthSeekBar?.addSeekBarListener(this)
        ViewUtils.setVisibleOrGone(strengthSeekBar, false)
    }

    override fun onEditReady() {
        lifecycleScope.launch { ImageLooksInitCoroutine(this, this@ImageLooksFragment).run() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        ViewUtils.setClickListeners(this, binding.bottomBar.ivCancel, binding.bottomBar.ivApply)
        looksAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
                val item = looksAdapter.getItem(position) as RenderParams? ?: return
                applyLook(item, position)
            }
        }
        tabAdapter.onItemClickListener = ItemChildClickListener(this, 3)
        compareButton?.setOnTouchListener(CompareTouchListener(this, 3))
    }

    /** Picks the look at [index]: the first is the photo as it is; a look not yet on the device is downloaded first. */
    fun applyLook(item: RenderParams, index: Int) {
        // The old position is re-bound to clear its selection and the new one to draw it.
        val previous = looksAdapter.selectedPosition
        selectedIndex = index
        looksAdapter.selectedPosition = index
        looksAdapter.notifyItemChanged(previous)
        looksAdapter.notifyItemChanged(index)
        // Pads with default states so the index is valid; picking index 3 when the size is 1 adds
        // three states (indices 1, 2 and 3).
        while (lookStates.size <= index) lookStates.add(LookState(tabAdapter.itemCount))
        // The first look hides the strength controls and switches the view to compare display; no
        // preview render is requested.
        if (index == 0) {
            ViewUtils.setVisibleOrGone(strengthSeekBar, false)
            ViewUtils.setVisibleOrGone(binding.rvAiLooksTab, false)
            containerBinding.textureView.setShowCompare(true)
            return
        }
        // item.name is the look's local file path. If the file is missing, the look downloads on
        // IO and this tap shows no preview; an item without filterParams does nothing.
        if (!File(item.name ?: "").exists()) {
            val profile = item.filterParams ?: return
            lifecycleScope.launch(Dispatchers.IO) { downloadZipAiLooks(viewModel, profile) }
            return
        }
        ViewUtils.setVisibleOrGone(strengthSeekBar, true)
        ViewUtils.setVisibleOrGone(binding.rvAiLooksTab, true)
        containerBinding.textureView.setShowCompare(false)
        // Shows the stored strength of the currently selected tab for this look.
        updateSeekBarValue(index, tabAdapter.selectedTab)
        renderPreview()
    }

    /** Shows the strength of [tab] of the look at [lookIndex] on the seek bar. */
    fun updateSeekBarValue(lookIndex: Int, tab: Int) {
        val state = lookStates.getOrNull(lookIndex) ?: return
        // A tab index outside the array falls back to 100.
        strengthSeekBar?.setSeekBarCurrent(state.strengths.getOrElse(tab) { 100 })
    }

    /** Hands the picked look to the page's GL view, the same inputs that the save renders with. */
    private fun renderPreview() {
        val renderer = containerBinding.textureView.renderer.filter as LipsRenderer
        renderer.setLayers(lookLayers)
        renderer.shapes = lookParams
        // Only this look's transformState reaches the renderer; without a state for the index it
        // gets null.
        renderer.params = lookStates.getOrNull(selectedIndex)?.transformState
        containerBinding.textureView.requestRender()
    }

    override fun onProgressChanged(view: SeekBarWithTextView?, progress: Int) {
        val state = lookStates.getOrNull(selectedIndex) ?: return
        val tab = tabAdapter.selectedTab
        // Stores the value for whichever tab is selected, but only tab 0 is copied into
        // transformState, the object the renderer reads.
        if (tab in state.strengths.indices) state.strengths[tab] = progress
        if (tab == 0) state.transformState.alpha = progress / 100f
        renderPreview()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.bottomBar.ivCancel.id -> closePage(ImageLooksFragment::class.java)
            binding.bottomBar.ivApply.id -> {
                // The second condition blocks a repeated apply while the first is still pending.
                if (selectedIndex == 0 || applyRequested) {
                    if (selectedIndex == 0) closePage(ImageLooksFragment::class.java)
                    return
                }
                applyRequested = true
                lifecycleScope.launch(Dispatchers.IO) { applyEffect() }
            }
        }
    }

    /**
     * Undoes what onRestoreState hid or built: seek bar listener and visibility, tabs, preview
     * image, the container's views.
     */
    override fun onDestroyView() {
        strengthSeekBar?.removeSeekBarListener(this)
        ViewUtils.setVisibleOrGone(strengthSeekBar, false)
        ViewUtils.setVisibleOrGone(tabGroup, wereTabsVisible)
        ViewUtils.setVisibleOrGone(previewImage, true)
        // The compare button follows needWatermark() here rather than how it looked before the
        // page opened.
        ViewUtils.setVisibleOrGone(compareButton, viewModel.needWatermark())
        container?.let {
            it.removeAllViews()
            ViewUtils.setVisibleOrGone(it, false)
        }
        ViewUtils.setVisibleOrGone(facePicEditor, true)
        super.onDestroyView()
    }
}
