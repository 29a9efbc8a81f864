/*
 * Lets the user preview and apply a filter over the photo. onRestoreState checks the photo, builds
 * a small thumbnail for the tiles and points the editor view at the current photo. onEditReady
 * collects the pack list, rendered filters and finished downloads, and onEditChanged wires up the
 * clicks. applyStyle downloads a missing lookup file or has the view model render the filter. The
 * seek bar sets the overlay's alpha, apply bakes that blend into a copy of the photo, and
 * onDestroyView restores the editor view's original photo.
 */
package app.imageedit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.config.ListConfigItem
import app.config.ResourcePaths
import app.config.StoreBean
import app.face.coroutines.downloadZipFilter
import app.face.coroutines.requestFilterBitmap
import app.filter.FilterItem
import app.filter.model.FilterProperty
import app.image.FileResult
import app.image.LoadResult
import app.listeners.TouchListener
import app.portrait.listeners.ActionDispatcher
import app.settings.ui.BindingViewHolder
import app.store.neural.LottieDownloadManager
import app.support.AppHelper
import app.ui.BaseAdapter
import faceapp.photoeditor.face.databinding.FragmentFilterBinding
import faceapp.photoeditor.face.databinding.ItemFilterTabBinding
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Filters: store packs as tabs, a pack's filters as tiles. A picked filter is drawn over the photo
 * at the strength of the seek bar; apply blends it into the photo.
 */
class FilterFragment : BaseImageFragment<FragmentFilterBinding, ImageEditViewModel>(), View.OnClickListener,
    SeekBarWithTextView.SeekBarListener {

    /** The store packs; a tap shows the pack's filters. */
    inner class FilterTabAdapter : BaseAdapter() {
        /**
         * Index of the highlighted pack; it starts at the first pack and is kept across pack list
         * updates.
         */
        var selectedTab = 0

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BindingViewHolder(FilterTabInflater(LayoutInflater.from(context), parent, false))

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
            val binding = (holder as BindingViewHolder<ItemFilterTabBinding>).binding
            // A null item shows an empty title.
            binding.tabTitle.text = (item as StoreBean?)?.name ?: ""
            binding.tabTitle.isSelected = position == selectedTab
            ViewUtils.setVisibleOrInvisible(binding.indicatorFilter, position == selectedTab)
        }
    }

    override val logTag: String = AppHelper.decodeString("", "")
    @get:JvmName("filterAdapterLazy")
    private val filterAdapter by lazy { FilterAdapter(this) }
    private val tabAdapter by lazy { FilterTabAdapter() }
    /**
     * Position of the chosen filter tile in the current pack, or -1 for none. applyStyle copies it
     * into the adapter.
     */
    var selectedIndex = -1
    var currentStyle: FilterItem? = null
    val seekBar: SeekBarWithTextView? get() = strengthSeekBar

    /** The editor's tool bar and screen: the view that shows once a filter is chosen, and the page's tool. */
    @JvmField
    var actionView: View? = null

    /**
     * Returns the same value as getMode.
     */
    fun getFuncType(): Int = getMode()

    /** Set when the tool bar comes back to the filter: the photo takes [savedMatrix] again. */
    @JvmField
    var restoreMatrix = false

    @JvmField
    var editorView: FacePicEditorView? = null

    /**
     * A copy of the editor view's matrix, taken in hideFragment.
     */
    var savedMatrix: Matrix? = null

    /** A filter is chosen but not applied yet (apply closes the page). */
    fun hasPendingChanges(): Boolean = currentStyle != null

    /** The tool bar leaves the filter tab: the page hides, keeping the photo's zoom for the way back. */
    fun hideFragment(fragmentClass: Class<*>) {
        // Copied so that later pans and zooms of the view do not change the saved matrix.
        savedMatrix = editorView?.let { Matrix(it.mCurMatrix) }
        // Falls back to this page when no fragment carries the class name as its tag.
        val fragment = parentFragmentManager.findFragmentByTag(fragmentClass.name) ?: this
        parentFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFilterBinding =
        FragmentFilterBinding.inflate(inflater, container, false)

    fun getFilterAdapter(): FilterAdapter = filterAdapter

    override fun onRestoreState(savedInstanceState: Bundle?) {
        val bitmap = viewModel.currentBitmap
        // Without a valid photo the page closes at once and nothing else is set up.
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            closePage(FilterFragment::class.java)
            return
        }
        viewModel.editType = getMode()
        Analytics.logEvent(requireContext(), PageType.Screen, AppHelper.decodeString("", ""), true)
        // The long side becomes 150 pixels. For example, 3000x2000 gives a scale of 0.05 and a
        // 150x100 thumbnail. maxOf(1, …) keeps a very thin photo such as 3000x10 at 150x1 instead
        // of 0.
        val scale = 150f / maxOf(bitmap!!.width, bitmap.height)
        filterAdapter.thumbnailBitmap =
            Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        binding.tabLabel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.tabLabel.adapter = tabAdapter
        binding.recyclerInfo.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerInfo.adapter = filterAdapter
        // 0–100 matches the progress/100 conversion in onProgressChanged.
        seekBar?.setRange(0, 100)
        seekBar?.addSeekBarListener(this)
        ViewUtils.setVisibleOrGone(seekBar, false)
        // The compare button stays hidden until applyStyle shows it for a chosen filter.
        ViewUtils.setVisibleOrGone(compareButton, false)
        actionView = seekBar
        editorView = facePicEditor
        // The editor view draws the filter over its "original": on this page that is the photo as it is now.
        facePicEditor?.setOriginalBitmap(bitmap)
        // Turned back off in onDestroyView.
        facePicEditor?.setUpdateAlpha(true)
    }

    override fun onEditReady() {
        lifecycleScope.launch {
            // Every emission replaces the tabs and reselects the remembered tab, clamped to the
            // last one. For example, tab 4 with 3 packs selects tab 2, which also clears the
            // filter selection.
            LottieDownloadManager.getInstance().filtersFlow.collect { packs ->
                tabAdapter.submitList(packs)
                if (packs.isNotEmpty()) selectTab(tabAdapter.selectedTab.coerceAtMost(packs.size - 1))
            }
        }
        lifecycleScope.launch {
            viewModel.filterFlow.collect { result ->
                if (result is LoadResult.Done) {
                    // A rendered filter becomes the overlay, shown at the current style's
                    // intensity, or 1 when no style is set.
                    facePicEditor?.setMFilterBitmap(result.bitmap)
                    facePicEditor?.setFilterAlpha(currentStyle?.params?.intensity ?: 1f)
                    facePicEditor?.invalidate()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.downloadFlow.collect { result ->
                val style = currentStyle ?: return@collect
                // Only the download whose name equals the current style's folder plus index
                // counts; applyStyle then checks for the lookup file again.
                if (result is FileResult.Done && result.name == style.folder + style.index) applyStyle()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        ViewUtils.setClickListeners(this, binding.bottomBar.ivCancel, binding.bottomBar.ivApply, binding.ivNone)
        filterAdapter.onItemClickListener = ActionDispatcher(this, -1)
        tabAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) = selectTab(position)
        }
        compareButton?.setOnTouchListener(TouchListener(this, 1))
    }

    /** Shows the filters of the pack at [position]. */
    fun selectTab(position: Int) {
        // A null item at that position does nothing; a non-StoreBean item would fail the cast.
        val pack = tabAdapter.getItem(position) as StoreBean? ?: return
        tabAdapter.selectedTab = position
        // A full refresh, because both the old and the new tab rows change.
        tabAdapter.notifyDataSetChanged()
        // Uses the ListConfigItem's ids when it has any, otherwise 0 to count-1. For example,
        // count 3 gives ids 0, 1 and 2, named pack name plus 1, 2 and 3, with lookup files 0.png,
        // 1.png and 2.png in the pack folder.
        val ids = (pack as? ListConfigItem)?.values?.takeIf { it.isNotEmpty() } ?: IntArray(pack.count) { it }
        val folder = ResourcePaths.getFilterPath(pack.packageName)
        // Cleared because old positions refer to the previous pack's filters.
        filterAdapter.selectedPosition = -1
        selectedIndex = -1
        filterAdapter.submitList(ids.mapIndexed { i, id ->
            FilterItem(pack.name + (i + 1), id, pack.packageName, pack,
                FilterProperty().apply { lookupPath = File(folder, "$id.png").absolutePath })
        })
    }

    /** Renders [currentStyle] over the photo; a filter not on the device yet is downloaded first. */
    fun applyStyle() {
        val style = currentStyle ?: return
        // The tile border follows the chosen filter only from this point.
        filterAdapter.selectedPosition = selectedIndex
        filterAdapter.notifyDataSetChanged()
        ViewUtils.setVisibleOrGone(compareButton, true)
        // A missing lookup file starts a download of the pack's zip and returns; the downloadFlow
        // collector then calls this method again.
        if (!File(style.property.lookupPath ?: "").exists()) {
            val pack = style.storeBean ?: return
            lifecycleScope.launch(Dispatchers.IO) { downloadZipFilter(pack, style.index, viewModel) }
            return
        }
        // The cache key is built from edit type 11, the view model's base key and the filter name,
        // in buildCacheKey's type_base_name form.
        viewModel.cacheKey = viewModel.imageCache.buildCacheKey(11, viewModel.baseKey, style.name)
        // Renders on IO; the result comes back through filterFlow.
        lifecycleScope.launch(Dispatchers.IO) { requestFilterBitmap(this, viewModel, style, false) }
    }

    /** While the compare button is held the photo shows without the filter. */
    fun showOrigin(show: Boolean) {
        // While held, alpha 0 hides the overlay; releasing restores the style's intensity.
        facePicEditor?.setFilterAlpha(if (show) 0f else currentStyle?.params?.intensity ?: 1f)
        facePicEditor?.invalidate()
    }

    override fun onProgressChanged(view: SeekBarWithTextView?, progress: Int) {
        val style = currentStyle ?: return
        // For example, progress 35 gives intensity 0.35. It is stored in the style's params, so
        // the filterFlow collector, showOrigin and apply reuse it. Moves with no style chosen are
        // ignored.
        style.params.intensity = progress / 100f
        facePicEditor?.setFilterAlpha(style.params.intensity)
        facePicEditor?.invalidate()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.bottomBar.ivCancel.id -> closePage(FilterFragment::class.java)
            binding.ivNone.id -> {
                // Clears the choice, hides the seek bar and removes the overlay; the photo itself
                // is left unchanged.
                currentStyle = null
                selectedIndex = -1
                filterAdapter.selectedPosition = -1
                filterAdapter.notifyDataSetChanged()
                ViewUtils.setVisibleOrGone(seekBar, false)
                facePicEditor?.setMFilterBitmap(null)
                facePicEditor?.invalidate()
            }
            binding.bottomBar.ivApply.id -> {
                val style = currentStyle
                // Apply with no filter chosen only closes the page.
                if (style == null) {
                    closePage(FilterFragment::class.java)
                    return
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    val source = viewModel.currentBitmap ?: return@launch
                    var filtered: Bitmap? = null
                    // The filter is rendered at full size on IO, then drawn over a mutable
                    // ARGB_8888 copy of the photo. The paint alpha is intensity×255, so 0.35 gives
                    // 89, matching the preview blend.
                    viewModel.filterProcessor.process(source, style, true) { filtered = it }
                    val out = source.copy(Bitmap.Config.ARGB_8888, true)
                    Canvas(out).drawBitmap(filtered!!, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG).apply {
                        alpha = (style.params.intensity * 255).toInt()
                    })
                    // UI and view model updates run on the main thread. applyEdit runs before
                    // currentBitmap takes the blended copy.
                    withContext(Dispatchers.Main) {
                        Analytics.logEvent(requireContext(), "Filter_Save", false)
                        viewModel.applyEdit(getMode())
                        viewModel.currentBitmap = out
                        facePicEditor?.replaceBitmapSimple(out, false)
                        closePage(FilterFragment::class.java)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Undoes onRestoreState: the listener is detached, the seek bar is hidden, and the compare
        // button stays only when a watermark is needed. The overlay is dropped, the alpha flag is
        // turned off and the view model's original photo becomes the editor view's original again.
        seekBar?.removeSeekBarListener(this)
        ViewUtils.setVisibleOrGone(seekBar, false)
        ViewUtils.setVisibleOrGone(compareButton, viewModel.needWatermark())
        facePicEditor?.setMFilterBitmap(null)
        facePicEditor?.setUpdateAlpha(false)
        facePicEditor?.setOriginalBitmap(viewModel.originalBitmap)
        facePicEditor?.invalidate()
        super.onDestroyView()
    }
}
