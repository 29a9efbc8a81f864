/*
 * Runs the makeup pen page. onRestoreState inflates a paint container into the activity's
 * sub-editor container and gives the PaintView the photo and a shared BlendProperty that owns the
 * four layer bitmaps. As strokes change them, the paint view calls back onRender, which composites
 * the layers over a copy of the photo and shows the copy in the main editor, and onSaveComplete,
 * which refreshes undo and redo. Paint types 1 to 3 map to colorAdapters[type - 1], while type 0
 * uses the glitter list. brushStore keeps per-type brush settings, and selectType reads the size
 * from it.
 */
package app.imageedit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.cache.RemovalUiEvent
import app.config.Status
import app.listeners.TouchListener
import app.paint.PaintCache
import app.paint.PaintColorItem
import app.settings.ui.BindingViewHolder
import app.support.AppHelper
import app.ui.BaseAdapter
import app.ui.adapter.PaintColorAdapter
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterPaintGlitterBinding
import faceapp.photoeditor.face.databinding.FragmentMakeupPaintBinding
import faceapp.photoeditor.face.databinding.LayoutPaintContainerBinding
import faceapp.photoeditor.face.photoproc.editview.paint.PaintView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BlendProperty

/**
 * Makeup pen: four paint types (0 glitter stamps, 1 base, 2 makeup, 3 liner), each with its list;
 * strokes go into the paint view's layers, which are drawn over the photo as they change. Apply
 * blends the layers into the photo.
 */
open class ImageMakeupPaintFragment : BaseImageFragment<FragmentMakeupPaintBinding, ImageEditViewModel>(),
    View.OnClickListener, PaintView.Host {

    /** The glitter stamps of the store; the first cell is the colour straw. */
    inner class GlitterAdapter : BaseAdapter() {
        /**
         * Starts at 1 because cell 0 is the colour straw, not a stamp.
         */
        var selectedPosition = 1

        /**
         * The inflater call returns a generic binding, which is cast to the glitter cell binding
         * BindingViewHolder expects.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BindingViewHolder(PaintGlitterBindingInflater(LayoutInflater.from(context), parent, false) as AdapterPaintGlitterBinding)

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
            // Items are Status entries; a null item leaves the recycled cell as it was.
            val status = item as Status? ?: return
            val itemBinding = (holder as BindingViewHolder<AdapterPaintGlitterBinding>).binding
            ViewUtils.setVisibleOrGone(itemBinding.ivGlitterStraw, position == 0)
            ViewUtils.setVisibleOrGone(itemBinding.layoutLoading, false)
            // Invisible rather than gone, so every cell keeps the same size whether or not it is
            // selected.
            ViewUtils.setVisibleOrInvisible(itemBinding.viewBorder, position == selectedPosition)
            // The straw cell shows no icon; every other cell loads its icon URL with Glide.
            if (position != 0) Glide.with(itemBinding.ivImageView).load(status.iconURL).into(itemBinding.ivImageView)
        }
    }

    override val logTag: String = AppHelper.decodeString("", "")
    private lateinit var paintContainer: LayoutPaintContainerBinding
    val paintAdapter by lazy { GlitterAdapter() }
    /**
     * One colour adapter per paint type 1..3, always indexed with type - 1.
     */
    private val colorAdapters = listOf(DefaultStateFactory(), SecondStateFactory(), ThirdStateFactory())
    /**
     * Per-type brush state: selectType reads the size from it and pickColor records the positions.
     */
    private val brushStore = PaintCache()
    /**
     * Holds the source photo and the four layer bitmaps; the paint view draws into it and
     * buildResultBitmap reads from it.
     */
    private val blendProperty = BlendProperty()
    /**
     * Filtering smooths layers that are scaled up to the photo's size when drawn.
     */
    private val layerPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMakeupPaintBinding =
        FragmentMakeupPaintBinding.inflate(inflater, container, false)

    override fun getPaintBinding(): LayoutPaintContainerBinding = paintContainer

    fun getBrushStore(): PaintCache = brushStore

    override fun onRestoreState(savedInstanceState: Bundle?) {
        val bitmap = viewModel.currentBitmap
        // With no valid photo the page closes before the paint container exists.
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            closePage(ImageMakeupPaintFragment::class.java)
            return
        }
        viewModel.editType = getMode()
        Analytics.logEvent(requireContext(), PageType.Screen, AppHelper.decodeString("", ""), true)
        ViewUtils.setVisibleOrGone(tabGroup, false)
        ViewUtils.setVisibleOrGone(previewImage, false)
        val container = appActivity.findViewById<FrameLayout>(R.id.sub_editor_container)
        this.container = container
        // The !! throws if the activity has no sub-editor container.
        paintContainer = LayoutPaintContainerBinding.inflate(LayoutInflater.from(context), container!!)
        ViewUtils.setVisibleOrGone(container, true)
        // The surface view stays hidden; the painted result is shown through facePicEditor by
        // onRender instead.
        ViewUtils.setVisibleOrGone(paintContainer.surfaceView, false)
        // The source goes in before the paint view receives this object.
        blendProperty.initSource(bitmap)
        paintContainer.paintView.apply {
            setOrgBitmap(bitmap)
            setBlendProperty(blendProperty)
            setBlendRenderCallback(this@ImageMakeupPaintFragment)
            setOnSaveCallback(this@ImageMakeupPaintFragment)
            // Posted so layout runs after the view has been measured.
            post { layoutImage(true) }
        }
        binding.rvPaintGlitter.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvPaintGlitter.adapter = paintAdapter
        val colors = resources.getIntArray(R.array.paint_colors).map { PaintColorItem(it, it) }
        listOf(binding.rvPaintBase, binding.rvPaintMakeup, binding.rvPaintLiner).forEachIndexed { i, list ->
            list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            list.adapter = colorAdapters[i]
            // All three lists get the same colours, behind a PaintColorItem(0, 0) first cell that
            // pickColor treats as "pick from photo".
            colorAdapters[i].submitList(listOf(PaintColorItem(0, 0)) + colors)
        }
        strengthSeekBar?.setRange(0, 100)
        // Strength starts at 100 and size at 60 on a 0..100 scale.
        strengthSeekBar?.setSeekBarCurrent(100)
        strengthSeekBar?.addSeekBarListener(CurveSeekBarListener(this))
        sizeSeekBar?.setRange(0, 100)
        sizeSeekBar?.setSeekBarCurrent(60)
        sizeSeekBar?.addSeekBarListener(PaintSeekBarListener(this))
        // Starts on the base type; selectType sets the size seek bar from the store, which can
        // replace the 60 set above.
        selectType(1)
        // A fresh paint view has nothing to undo, so this hides undo, redo and compare.
        updateUndoRedo()
    }

    override fun onEditReady() {
        lifecycleScope.launch { initData() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        ViewUtils.setClickListeners(
            this, binding.bottomBar.ivCancel, binding.bottomBar.ivApply, binding.bottomBar.btnUndo,
            binding.bottomBar.btnRedo, binding.viewGlitter, binding.viewBase, binding.viewMakeup, binding.viewLiner,
            binding.ivRemoveGlitter, binding.ivRemoveBase, binding.ivRemoveMakeup, binding.ivRemoveLiner
        )
        paintAdapter.onItemClickListener = PaintItemClickListener(this, 0)
        colorAdapters.forEachIndexed { i, adapter ->
            adapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
                // List i belongs to paint type i + 1, so the base list (i = 0) paints type 1.
                override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) = pickColor(i + 1, position)
            }
        }
        compareButton?.setOnTouchListener(TouchListener(this, 2))
    }

    /** Paint type [type] takes the colour at [position] of its list; the first cell starts a colour pick. */
    fun pickColor(type: Int, position: Int) {
        // Valid only for types 1..3; type 0 would index -1 and throw.
        val adapter = colorAdapters[type - 1]
        val paintView = paintContainer.paintView
        // Picking any colour leaves eraser mode.
        paintView.setEraser(false)
        if (position == 0) {
            // Cell 0 starts a colour pick on the photo; the colour arrives later through
            // onColorPicked.
            paintView.startColorPick(this, viewModel.currentBitmap)
            return
        }
        val item = adapter.getItem(position) as PaintColorItem? ?: return
        // Runs before updateSelectedPosition, so the adapter's selectedPosition is still the old
        // cell and both old and new are recorded.
        brushStore.setPosition(type, position, adapter.selectedPosition)
        adapter.updateSelectedPosition(position)
        paintView.setTypeValue(type, item.color)
        paintView.setEnableTouch(true)
    }

    /** Back to the plain round brush of the glitter type (no stamp, no pattern). */
    fun resetBrush() {
        // Clears eraser mode and then starts the same colour pick on the photo as cell 0 of a
        // colour list.
        val paintView = paintContainer.paintView
        paintView.setEraser(false)
        paintView.startColorPick(this, viewModel.currentBitmap)
    }

    private fun selectType(type: Int) {
        val tabs = listOf(binding.viewGlitterLine, binding.viewBaseLine, binding.viewMakeupLine, binding.viewLinerLine)
        val lists = listOf(binding.rvPaintGlitter, binding.rvPaintBase, binding.rvPaintMakeup, binding.rvPaintLiner)
        // The active tab's underline becomes visible while the other underlines turn invisible and
        // keep their space; the lists of other types are removed from layout.
        tabs.forEachIndexed { i, v -> ViewUtils.setVisibleOrInvisible(v, i == type) }
        lists.forEachIndexed { i, v -> ViewUtils.setVisibleOrGone(v, i == type) }
        val paintView = paintContainer.paintView
        paintView.setMPointType(type)
        paintView.setEraser(false)
        // The size seek bar jumps to the size stored for this type.
        val bean = brushStore.getBean(type)
        sizeSeekBar?.setSeekBarCurrent(bean.size)
    }

    /** The photo with the paint layers over it. */
    fun buildResultBitmap(): Bitmap? {
        // With no current photo there is nothing to composite, and onRender does nothing.
        val source = viewModel.currentBitmap ?: return null
        // A mutable ARGB_8888 copy, so drawing never touches viewModel.currentBitmap.
        val out = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        // Drawn in this order, so the liner ends on top and glitter at the bottom.
        val layers = listOf(blendProperty.glitterBitmap, blendProperty.baseBitmap, blendProperty.makeupBitmap, blendProperty.linerBitmap)
        for (layer in layers) {
            if (layer == null) continue
            // Each layer is stretched to the full photo rectangle whatever its own size; a null
            // layer is skipped.
            canvas.drawBitmap(layer, null, android.graphics.Rect(0, 0, out.width, out.height), layerPaint)
        }
        return out
    }

    /**
     * Called by the paint view as layers change; every call builds a new full-size copy through
     * buildResultBitmap.
     */
    override fun onRender() {
        val preview = buildResultBitmap() ?: return
        facePicEditor?.replaceBitmapSimple(preview, false)
    }

    /** While the compare button is held the photo shows without the paint. */
    fun showOrigin(show: Boolean) {
        // Releasing the button rebuilds the composite, so the paint shows again.
        if (show) facePicEditor?.replaceBitmapSimple(viewModel.currentBitmap, false) else onRender()
    }

    override fun onSaveComplete() {
        updateUndoRedo()
    }

    override fun onColorPicked(pointType: Int, color: Int) {
        // Only colour types put the picked colour into their list: it replaces cell 0 and becomes
        // selected. For example, pointType 2 updates colorAdapters[1], while the glitter type only
        // re-enables touch.
        if (pointType in 1..3) {
            val adapter = colorAdapters[pointType - 1]
            adapter.submitList(listOf(PaintColorItem(color, color)) + adapter.items.drop(1))
            adapter.updateSelectedPosition(0)
        }
        paintContainer.paintView.setEnableTouch(true)
    }

    fun updateUndoRedo() {
        val paintView = paintContainer.paintView
        // Bit mask for the bottom bar: 1 means undo is possible and 2 means redo is; both give 3.
        val state = (if (paintView.canUndo()) 1 else 0) + (if (paintView.canRedo()) 2 else 0)
        BottomBarStateUpdater(this).invoke(RemovalUiEvent(state))
        // Compare appears only once there is a stroke to undo.
        ViewUtils.setVisibleOrGone(compareButton, paintView.canUndo())
    }

    override fun onClick(v: View?) {
        val paintView = paintContainer.paintView
        when (v?.id) {
            binding.bottomBar.ivCancel.id -> closePage(ImageMakeupPaintFragment::class.java)
            binding.bottomBar.ivApply.id -> {
                // With no strokes, apply just closes without blending.
                if (!paintView.canUndo()) {
                    closePage(ImageMakeupPaintFragment::class.java)
                    return
                }
                lifecycleScope.launch(Dispatchers.IO) { processApply() }
            }
            // The buttons refresh only when the paint view reports that a step moved.
            binding.bottomBar.btnUndo.id -> if (paintView.undo()) updateUndoRedo()
            binding.bottomBar.btnRedo.id -> if (paintView.redo()) updateUndoRedo()
            binding.viewGlitter.id -> selectType(0)
            binding.viewBase.id -> selectType(1)
            binding.viewMakeup.id -> selectType(2)
            binding.viewLiner.id -> selectType(3)
            // Every remove button turns the eraser on for the current type; selectType and
            // pickColor turn it off again.
            binding.ivRemoveGlitter.id, binding.ivRemoveBase.id, binding.ivRemoveMakeup.id, binding.ivRemoveLiner.id ->
                paintView.setEraser(true)
        }
    }

    override fun onDestroyView() {
        // Puts the tab group back as flagShown says and shows the preview image.
        ViewUtils.setVisibleOrGone(tabGroup, flagShown)
        ViewUtils.setVisibleOrGone(previewImage, true)
        // Replaces the composite preview with the photo as it is.
        facePicEditor?.replaceBitmapSimple(viewModel.currentBitmap, false)
        container?.let {
            it.removeAllViews()
            ViewUtils.setVisibleOrGone(it, false)
        }
        super.onDestroyView()
    }
}
