/*
 * Runs the wrinkle-removal page of the photo editor. It hides the editor's own canvas, inflates a
 * WrinkleEditorView into the sub-editor container, and offers two tabs: an auto tab that applies a
 * requested result per face area, and a manual tab where the user paints by hand. Auto results
 * arrive through vm.resultFlow into wrinkleData, and checkAutoAvailability swaps the shown image
 * between that bitmap and a copy of the original. Per-area strengths live in wrinkleStrength,
 * keyed by the same 0 to 3 index as the adapter items and the mask cases of
 * applyWrinkleMaskToBitmap. Most handlers use the container binding b, which only onRestoreState
 * inflates. onDestroyView gives the view's matrix back to the editor and restores the editor's
 * buttons.
 */
package app.imageedit

import analytics.Analytics2
import app.analytics.PageType
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.dialog2.WrinkleProDialog
import app.editor.render.WrinkleRenderer
import landmark.FrameStore
import app.image.history.BitmapSlot
import app.lookup.SettingsStore
import app.media.Logger
import app.ui.adapter.WrinkleAdapter
import app.support.AppHelper.Companion.decodeString
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.databinding.FragmentWrinkleBinding
import faceapp.photoeditor.face.databinding.LayoutWrinkleContainerBinding
import faceapp.photoeditor.face.photoproc.editview.wrinkle.WrinkleEditorView
import faceapp.photoeditor.face.utils.CvaUtils
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.EraserSizeView
import faceapp.photoeditor.face.widget.FontTextView
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.TouchListener
import app.model.WrinkleItem
import app.component.DialogLauncher
import app.network.NetworkUtils
import app.photo.util.PhotoUtils
import app.image.LoadResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import image.FaceResult
import app.ui.BaseAdapter
import app.editor.render.BaseSaveManager
import faceapp.photoeditor.face.databinding.SubPageBottomBarBinding

open class ImageWrinkleFragment : BaseImageFragment<FragmentWrinkleBinding, ImageEditViewModel>(),
    SeekBarWithTextView.SeekBarListener,
    View.OnClickListener,
    WrinkleEditorView.WrinkleEditorListener {

    /**
     * The Logger tag is passed through decodeString when the fragment is constructed, and is used
     * by checkAutoAvailability.
     */
    override val logTag: String = decodeString("GG0CZxdXBGk8aw5lAHJXZyZlDXQ=", "50Mc79Y6")
    override fun getViewModelClass(): Class<ImageEditViewModel> =
        ImageEditViewModel::class.java

    // region Private Fields
    private lateinit var b: LayoutWrinkleContainerBinding
    /**
     * This is the editor's brush-size preview circle. It stays null if the activity has no such
     * view, and then manual brush-width changes are skipped in onProgressChanged.
     */
    private var eraserBrushRadiusView: EraserSizeView? = null
    private var undoRedoLayout: View? = null
    private var helpButton: View? = null
    /**
     * This is the editor's tip container, looked up only the first time the manual tab is shown.
     * It is hidden again on any click, on tip dismissal and when the view is destroyed.
     */
    internal var tipLayout: LinearLayout? = null

    /**
     * This is true while the auto tab is current. It decides whether the seekbar sets a part
     * strength or the brush width, and whether a finished request is shown at once.
     */
    private var autoMode = false
    /**
     * This guards against a second auto request while one is running. It is set before the request
     * and cleared on Done, on Error, or 300 ms after a failed network check.
     */
    private var isProcessing = false
    /**
     * This is a mutable copy of the photo taken when the page opens. Each restore draws from a
     * further copy of it, so it is never changed itself.
     */
    internal var originalBitmap: Bitmap? = null
    /**
     * This is cleared just before the apply coroutine starts, and is read through pendingSave.
     */
    private var pendingApplyAction = false
    /**
     * This caches SettingsStore.getProStyle(mode) as read in onRestoreState. switchTab checks it
     * to skip the pro dialog.
     */
    private var pro = false

    /**
     * This holds the direction last requested from animatePanelHeight (true means expanded), not
     * whether an animation is running.
     */
    private var isAnimatingPanel = false
    private var panelAnimator: ValueAnimator? = null
    /**
     * These are lazy because requireContext only works once the fragment is attached. The two
     * panel heights are 125 dp collapsed and 173 dp expanded.
     */
    private val lowHeightDp by lazy { AppUtils.dpToPx(requireContext(), 125f).toInt() }
    private val highHeightDP by lazy { AppUtils.dpToPx(requireContext(), 173f).toInt() }

    /**
     * This is the brush seekbar value kept across tab switches. For example, 50 gives a brush of
     * 50 / 100 × 20 + 5 = 15 dp.
     */
    private var currentBrushValue = 50
    /**
     * A value of -1 means no tool is chosen yet. The first manual tab switch then picks the manual
     * brush.
     */
    private var selectedToolId = -1
    /**
     * Each entry is a tool button whose child 0 is an AppCompatImageView and child 1 is a
     * FontTextView, as the casts in selectTool require.
     */
    private val toolIcons = mutableListOf<LinearLayout>()
    /**
     * These are the default auto strengths per part index (0 to 3), in percent.
     * checkAutoAvailability writes the same four values back on every toggle.
     */
    private val wrinkleStrength = linkedMapOf(0 to 85, 1 to 100, 2 to 95, 3 to 90)
    /**
     * This starts at -1 so that the first switchTab(0) from onRestoreState is not skipped by the
     * same-index check.
     */
    private var currentIndex = -1

    internal val editHelper by lazy {
        // This is lazy so the view model and context exist when the renderer instance is first
        // fetched.
        WrinkleRenderer.getInstance(vm.editManager, requireContext())
    }

    /**
     * This is read fresh from the view model each time, so it always reflects the editor's current
     * photo.
     */
    private val picOrgBmp
        get() = vm.currentBitmap

    internal val wrinkleData by lazy {
        // This holds the auto result bitmap. Its dirty flag is true while that result is what the
        // view shows.
        BitmapSlot()
    }

    internal val wrinkleAdapter by lazy {
        WrinkleAdapter()
    }

    /** The editor's view model, the page's mode and the page's parts, under the names its code uses. */
    private val vm get() = viewModel
    /**
     * The JVM name is set explicitly so this private getter's name cannot clash with the inherited
     * getMode on the JVM.
     */
    @get:JvmName("pageMode")
    private val mode get() = getMode()
    internal val containerBinding get() = b
    internal val strengthMap get() = wrinkleStrength
    internal val pendingSave get() = pendingApplyAction
    /** The free trial of the style was used by an applied result. */
    internal var hasLocked = false
    /** The editor's edit type before this page, restored when it closes without applying. */
    private var backupType = -1
    /** The editor's multi-face button. */
    private val multiFaceButton: View? get() = appActivity.findViewById(R.id.iv_select_face)

    fun getWrinkleData() = wrinkleData
    fun getWrinkleAdapter() = wrinkleAdapter
    /** The page's feature id (its mode). */
    fun getDefaultIndexValue() = mode
    /**
     * This lets the companion and other code in the package reach the private mask builder.
     */
    internal fun applyWrinkleMask(bmp: Bitmap, index: Int) = applyWrinkleMaskToBitmap(bmp, index)
    /** The auto switch was toggled. */
    fun resetWrinkleState() = checkAutoAvailability()

    /** Shows the photo as it was while the compare button is held. */
    fun showOrigin(show: Boolean) {
        if (::b.isInitialized) b.wrinkleView.setShowOrigin(show)
    }

    /** The auto (cloud) result: the loading page follows its progress; the result is kept and shown. */
    internal suspend fun loadWrinkleData() {
        // The collection suspends for as long as the collecting coroutine lives. Each non-progress
        // result first removes the loading page.
        vm.resultFlow.collect { result ->
            val activity = getImageEditActivity()
            if (activity != null && result !is LoadResult.Progress) {
                DialogLauncher.removeFragment(activity, LoadingEffectFragment::class.java)
            }
            when (result) {
                is LoadResult.Progress -> activity?.let { ImageEditNewActivity.showProgressAt(it, result.progress, null, 0) }
                is LoadResult.Error -> {
                    // On failure the guard is lifted so the user can retry, and a confirm dialog
                    // is shown.
                    isProcessing = false
                    showConfirmDialog()
                }
                is LoadResult.Done -> {
                    isProcessing = false
                    wrinkleData.bitmap = result.bitmap
                    wrinkleData.aiApplied = true
                    // The result is only shown at once when the auto tab is current and no auto
                    // result is already shown. In that case checkAutoAvailability finds a valid
                    // wrinkleData.bitmap and takes its show branch.
                    if (!autoMode || wrinkleData.dirty) return@collect
                    checkAutoAvailability()
                }
            }
        }
    }

    /**
     * The setter copies the current editType into backupType before overwriting it. This lets
     * discardAndClose put the editor back into its earlier mode.
     */
    private var ImageEditViewModel.editMode: Int
        get() = editType
        set(value) {
            backupType = editType
            editType = value
        }
    private val ImageEditViewModel.backupState get() = backupType
    private fun ImageEditViewModel.restoreState(state: Int) {
        editType = state
    }
    private val ImageEditViewModel.selectedTabIndex get() = pendingIndex
    private fun ImageEditViewModel.startProcess(mode: Int, style: String) = requestAutoDetection(mode, style)
    private fun ImageEditViewModel.clearMaskState() = clearSelection()
    /**
     * These defaults mean an absent faceData counts as zero faces when onDestroyView decides on
     * the multi-face button.
     */
    private val ImageEditViewModel.faceRects get() = faceData?.faceInfos ?: emptyArray()
    private val ImageEditViewModel.detectResult get() = faceData ?: FaceResult()
    private var WrinkleAdapter.onItemClick: BaseAdapter.OnItemClickListener?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }
    // endregion

    // region Lifecycle & Initialization
    override fun onEditReady() {
        // These are two separate coroutines, so the renderer's save progress and the page setup
        // run side by side. Both are cancelled with the fragment's lifecycle.
        lifecycleScope.launch { observeRenderState() }
        lifecycleScope.launch { InitWrinkleCoroutine() }
    }

    private suspend fun observeRenderState() {
        editHelper.resultFlow.collect(WrinkleResultCollector(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        // Some entries come from the editor activity and may be null. The array is nullable so
        // that ViewUtils.setClickListeners receives them as they are.
        val clickListeners = arrayOf<View?>(
            binding.bottomBar.ivCancel,
            binding.bottomBar.ivApply,
            resetButton,
            binding.btnAuto,
            binding.btnManual,
            binding.btnEraser,
            redoButton,
            undoButton,
            helpButton,
            labelText,
            binding.bottomBar.btnTabAuto,
            binding.bottomBar.btnTabManual
        )
        ViewUtils.setClickListeners(this, *clickListeners)

        binding.switchToggleAuto.setOnCheckedChangeListener(WrinkleCheckedChangeListener(this))
        // The initial brush range is 1 to 100, so the brush never reaches the zero width that the
        // strength range allows.
        binding.seekbarWrinkle.let { seekbar ->
            seekbar.addSeekBarListener(this)
            seekbar.setRange(1, 100)
            seekbar.setSeekBarCurrent(currentBrushValue)
        }
        // The view reports readiness through onWrinkleReady. That callback needs b, so b must
        // already be inflated by onRestoreState.
        b.wrinkleView.setOnWrinkleEditorListener(this)
        resetButton?.setOnTouchListener(TouchListener(this, 4))
        wrinkleAdapter.onItemClick = ItemClickHandler(this, 8)
    }
    // endregion

    // region Setup & Restore State
    override fun onRestoreState(bundle: Bundle?) {
        // Going through the editMode setter saves the editor's previous edit type into backupType.
        vm.editMode = mode

        // This records whether the tab group was visible or a tab was pending. onDestroyView
        // restores the group's visibility from this flag.
        flagShown = ViewUtils.isViewVisible(tabGroup)
        flagShown = flagShown || vm.selectedTabIndex != -1

        eraserBrushRadiusView = appActivity.findViewById(R.id.eraser_size_view)
        // The brush preview circle is given an 80 dp outer width.
        eraserBrushRadiusView?.setCirCleWidth(AppUtils.dpToPx(requireContext(), 80f).toInt())
        undoRedoLayout = appActivity.findViewById(R.id.layout_undo_redo)
        undoButton = appActivity.findViewById(R.id.btn_undo)
        redoButton = appActivity.findViewById(R.id.btn_redo)
        helpButton = appActivity.findViewById(R.id.btn_help)
        // These editor controls are hidden while the page is open. onDestroyView shows them again
        // under their own conditions.
        ViewUtils.setVisibleOrGone(this.multiFaceButton, false)
        ViewUtils.setVisibleOrGone(this.compareButton, false)
        ViewUtils.setVisibleOrGone(this.tabGroup, false)
        ViewUtils.setVisibleOrGone(this.previewImage, false)
        ViewUtils.setVisibleOrGone(this.maskView, false)

        ViewUtils.setVisibleOrGone(binding.bottomBar.llWrinkle, true)
        // This first pass at the badge is refined below once the style's pro flag is known.
        ViewUtils.setVisibleOrGone(binding.bottomBar.ivWrinkleAutoPro, !SettingsStore.isEnabled())

        Analytics2.logEvent(requireContext(), PageType.Screen, decodeString("AXIQbhpsZQ==", "Z4Vyqv93"), true)

        // Posting defers the toggle until after this method has inflated b and filled the adapter,
        // both of which checkAutoAvailability uses.
        binding.tvAuto.post { checkAutoAvailability() }

        binding.bottomBar.remove.text = getString(R.string.text_remove_light_marks)
        hintText?.text = getString(R.string.tab_hint)
        ViewUtils.setVisibleOrGone(helpButton, true)

        toolIcons.add(binding.btnEraser)
        toolIcons.add(binding.btnManual)

        container = appActivity.findViewById(R.id.sub_editor_container)
        container?.let { container ->
            ViewUtils.setVisibleOrGone(container, true)
            // Clearing leftover children keeps only this page's layout in the shared container.
            if (container.childCount > 0) container.removeAllViews()
            val wrinkleLayoutInflater = LayoutInflater.from(requireContext())
            b = LayoutWrinkleContainerBinding.inflate(wrinkleLayoutInflater, container)
        }

        // The page always opens on the auto tab.
        switchTab(0)

        // The view edits a mutable copy, so vm.currentBitmap is never drawn on. An invalid source
        // bitmap leaves the editor straight away.
        if (BitmapUtils.isBitmapValid(picOrgBmp)) {
            // The view edits this copy, so the editor's bitmap stays untouched until the result is
            // applied.
            originalBitmap =
                picOrgBmp!!.copy(picOrgBmp!!.config, true)
            b.wrinkleView.initImage(originalBitmap)
            // The view takes the editor's display rectangle and matrix, so the photo appears at
            // the same place and zoom.
            b.wrinkleView.setOrgRectF(facePicEditor?.displayRectF)
            b.wrinkleView.setImageOrgMatrix(facePicEditor?.mCurMatrix)
            ViewUtils.setVisibleOrGone(this.facePicEditor, false)
        } else {
            discardAndClose()
        }

        // A null item animator turns off change animations, which the many notifyItemChanged calls
        // would otherwise trigger.
        binding.rvWrinkleAuto.adapter = wrinkleAdapter
        binding.rvWrinkleAuto.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvWrinkleAuto.itemAnimator = null

        // The item ids 0 to 3 are the same indexes used as wrinkleStrength keys and as the cases
        // of applyWrinkleMaskToBitmap.
        wrinkleAdapter.submitList(
            listOf(
                WrinkleItem(
                    0,
                    R.drawable.round_auto,
                    R.drawable.round_auto,
                    R.string.all,
                    decodeString("Lm8WZRplJWQ=", "KQOrUlJ4")
                ),
                WrinkleItem(
                    1,
                    R.drawable.round_forehead,
                    R.drawable.round_forehead,
                    R.string.forehead,
                    decodeString("O20NbBcgCGk7ZXM=", "GKjrF23t")
                ),
                WrinkleItem(
                    2,
                    R.drawable.round_undereye,
                    R.drawable.round_undereye,
                    R.string.under_eye,
                    decodeString("FHkGcw==", "2yIR45v1")
                ),
                WrinkleItem(
                    3,
                    R.drawable.round_smile_line,
                    R.drawable.round_smile_line,
                    R.string.smile_line,
                    decodeString("JGkUcw==", "AUbVk8Aw")
                )
            )
        )

        // isAnimatingPanel is still false here, so this returns at once and the panel keeps its
        // layout height.
        animatePanelHeight(false, null)

        // Exactly one badge can show, and only when SettingsStore.isEnabled() is false. The
        // auto-pro badge shows for a style without the pro flag, and the try-free badge for one
        // with it.
        pro = SettingsStore.getProStyle(mode)
        ViewUtils.setVisibleOrGone(
            binding.bottomBar.ivWrinkleAutoPro,
            !SettingsStore.isEnabled() && !pro
        )
        ViewUtils.setVisibleOrGone(binding.bottomBar.ivWrinkleTryFree, !SettingsStore.isEnabled() && pro)
    }
    // endregion

    // region Toggle & Regeneration
    @SuppressLint("NotifyDataSetChanged")
    override fun onStateChanged(state: Boolean?) {
        // Only a true state hides the bottom bar and both badges. A false or null state leaves
        // them as they are.
        if (state == true) {
            ViewUtils.setVisibleOrGone(bottomLayout, false)
            ViewUtils.setVisibleOrGone(binding.bottomBar.ivWrinkleAutoPro, false)
            ViewUtils.setVisibleOrGone(binding.bottomBar.ivWrinkleTryFree, false)
        }
    }

    /**
     * This toggles the auto result. If it is shown (wrinkleData.dirty), the original is restored.
     * Otherwise a cached result is shown, or a new request is started. Both paths first reset the
     * per-part strengths, masks and selection.
     */
    fun checkAutoAvailability() {
        Logger.d(logTag, decodeString("MmwKYxlBA3Rv", "06L5Sgwu"))
        Analytics2.logEvent(appActivity, PageType.Wrinkle, decodeString("Ckk=", "lqKJghJz"), true)
        // The switch and its label show the state after this toggle. For example, with dirty true
        // the switch is unchecked and the label dimmed, because the original is about to be
        // restored.
        val autoApplied = wrinkleData.dirty
        binding.switchToggleAuto.setChecked(!autoApplied)
        binding.tvAuto.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (!autoApplied) R.color.white else R.color.color_green_dimmed
            )
        )
        wrinkleStrength[0] = 85
        wrinkleStrength[1] = 100
        wrinkleStrength[2] = 95
        wrinkleStrength[3] = 90
        // The four part masks are recycled and their strengths zeroed, so part edits made on the
        // previous image do not carry over.
        BitmapUtils.recycleBitmaps(
            b.wrinkleView.firstPartMask, b.wrinkleView.secondPartMask,
            b.wrinkleView.thirdPartMask, b.wrinkleView.fourthPartMask
        )
        b.wrinkleView.firstPartStrength = 0
        b.wrinkleView.secondPartStrength = 0
        b.wrinkleView.thirdPartStrength = 0
        b.wrinkleView.fourthPartStrength = 0
        b.wrinkleView.setAutoMode(true)
        // This clears the adapter selection and redraws the row that was selected.
        val index = wrinkleAdapter.selectedPosition
        if (index != -1) {
            wrinkleAdapter.selectedPosition = -1
            wrinkleAdapter.notifyItemChanged(index)
            wrinkleAdapter.notifyItemChanged(wrinkleAdapter.selectedPosition)
        }
        b.wrinkleView.setAutoPart(false)
        // setAutoPart(false) just ran, so the panel is moved to match isAutoPart as the view now
        // reports it.
        animatePanelHeight(b.wrinkleView.isAutoPart, null)
        if (autoApplied) {
            wrinkleData.dirty = false
            // A fresh copy is given to the view, so originalBitmap stays available for later
            // toggles.
            val bmpOrg = originalBitmap?.let { it.copy(it.config, true) }
            b.wrinkleView.setAuto(false)
            bmpOrg?.takeIf { BitmapUtils.isBitmapValid(it) }?.let {
                b.wrinkleView.setImage(it)
            }
            // All items are marked unapplied so their rows no longer show as applied.
            wrinkleAdapter.items.forEach { (it as WrinkleItem).applied = false }
            wrinkleAdapter.notifyItemRangeChanged(0, wrinkleAdapter.itemCount)
            updateApplyButton()
        } else {
            // A bitmap from an earlier request is reused without asking again.
            if (BitmapUtils.isBitmapValid(wrinkleData.bitmap)) {
                b.wrinkleView.setAuto(true)
                wrinkleData.dirty = true
                b.wrinkleView.setImage(wrinkleData.bitmap)
                wrinkleAdapter.items.forEach { (it as WrinkleItem).applied = true }
                wrinkleAdapter.notifyItemRangeChanged(0, wrinkleAdapter.itemCount)
                updateApplyButton()
            } else {
                // If a request is already in flight, the toggle does nothing more.
                if (isProcessing) return
                isProcessing = true
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showConfirmDialog()
                    // Without a network the guard is released after 300 ms, and only while the
                    // fragment is still added, so a quick second tap cannot open another dialog.
                    binding.root.postDelayed({
                        if (isAdded) isProcessing = false
                    }, 300)
                    return
                }
                saveAndNavigate()
            }
        }
    }
    // endregion

    // region Processing & Rendering
    internal fun hasAnyStrength(): Boolean {
        // A shown auto result counts as an edit. Otherwise a part must be selected and some part
        // strength must be nonzero. All four parts are checked, not only the selected one.
        if (wrinkleData.dirty) return true
        if (wrinkleAdapter.selectedPosition == -1 || wrinkleStrength.isEmpty()) return false
        return wrinkleStrength.any { it.value != 0 }
    }

    // Face landmarks are stored as interleaved x/y pairs
    private fun applyWrinkleMaskToBitmap(bmp: Bitmap, index: Int) {
        // Each case builds a polygon from landmarks of face vm.faceIndex and hands its vertices,
        // with their count, to CvaUtils.wrinkleMask on bmp. If that face is not stored, every
        // vertex stays at (0, 0). An index outside 0 to 3 draws nothing.
        when (index) {
            0 -> {
                val xes = IntArray(6)
                val ys = IntArray(6)
                val face = FrameStore.Holder.instance.faces.get(vm.faceIndex)
                if (face != null) {
                    val points = face.points
                    xes[0] = points[2].toInt()
                    ys[0] = points[3].toInt()
                    xes[1] = points[6].toInt()
                    ys[1] = points[7].toInt()
                    xes[2] = points[82].toInt()
                    ys[2] = points[83].toInt()
                    xes[3] = points[60].toInt()
                    ys[3] = points[61].toInt()
                    xes[4] = points[50].toInt()
                    ys[4] = points[51].toInt()
                    xes[5] = points[54].toInt()
                    ys[5] = points[55].toInt()
                }
                CvaUtils.wrinkleMask(bmp, bmp.width, xes, ys, 6)
            }

            1 -> {
                val xes = IntArray(12)
                val ys = IntArray(12)
                val face = FrameStore.Holder.instance.faces.get(vm.faceIndex)
                if (face != null) {
                    val points = face.points
                    xes[0] = points[182].toInt()
                    ys[0] = points[183].toInt()
                    // This vertex is the midpoint of two landmarks. For example, x values of 100
                    // and 140 give 120.
                    xes[1] = ((points[180] + points[40]) / 2f).toInt()
                    ys[1] = ((points[181] + points[41]) / 2f).toInt()
                    // This vertex lies one third of the way from the landmark at 38/39 toward the
                    // one at 178/179. For example, x values 60 and 120 give (120 − 60) / 3 + 60 =
                    // 80.
                    xes[2] = ((points[178] - points[38]) / 3f + points[38]).toInt()
                    ys[2] = ((points[179] - points[39]) / 3f + points[39]).toInt()
                    xes[3] = points[36].toInt()
                    ys[3] = points[37].toInt()
                    xes[4] = points[30].toInt()
                    ys[4] = points[31].toInt()
                    xes[5] = points[198].toInt()
                    ys[5] = points[199].toInt()
                    xes[6] = points[168].toInt()
                    ys[6] = points[169].toInt()
                    xes[7] = ((points[168] + points[16]) / 2f).toInt()
                    ys[7] = ((points[169] + points[17]) / 2f).toInt()
                    // This vertex lies two thirds of the way from the landmark at 170/171 toward
                    // the one at 18/19. For example, x values 30 and 90 give (90 − 30) / 3 × 2 +
                    // 30 = 70.
                    xes[8] = ((points[18] - points[170]) / 3f * 2f + points[170]).toInt()
                    ys[8] = ((points[19] - points[171]) / 3f * 2f + points[171]).toInt()
                    xes[9] = points[20].toInt()
                    ys[9] = points[21].toInt()
                    xes[10] = points[26].toInt()
                    ys[10] = points[27].toInt()
                    xes[11] = points[218].toInt()
                    ys[11] = points[219].toInt()
                }
                CvaUtils.wrinkleMask(bmp, bmp.width, xes, ys, 12)
            }

            2 -> {
                val xes = IntArray(10)
                val ys = IntArray(10)
                val face = FrameStore.Holder.instance.faces.get(vm.faceIndex)
                if (face != null) {
                    val points = face.points
                    xes[0] = points[46].toInt()
                    ys[0] = points[47].toInt()
                    xes[1] = points[56].toInt()
                    ys[1] = points[57].toInt()
                    xes[2] = points[72].toInt()
                    ys[2] = points[73].toInt()
                    xes[3] = points[90].toInt()
                    ys[3] = points[91].toInt()
                    xes[4] = points[86].toInt()
                    ys[4] = points[87].toInt()
                    xes[5] = points[10].toInt()
                    ys[5] = points[11].toInt()
                    xes[6] = points[14].toInt()
                    ys[6] = points[15].toInt()
                    xes[7] = points[166].toInt()
                    ys[7] = points[167].toInt()
                    xes[8] = points[184].toInt()
                    ys[8] = points[185].toInt()
                    xes[9] = points[42].toInt()
                    ys[9] = points[43].toInt()
                }
                CvaUtils.wrinkleMask(bmp, bmp.width, xes, ys, 10)
            }

            3 -> {
                // The two sides are built as separate full-size alpha masks. FrameStore fills
                // their 12 and 13 vertices, and both are drawn over bmp with no paint before being
                // recycled.
                val width = bmp.width
                val height = bmp.height
                val faceMaskA =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
                val faceMaskB =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
                val xes1 = IntArray(12)
                val ys1 = IntArray(12)
                val frameStore = FrameStore.Holder.instance
                frameStore.fillLeftSmileLine(xes1, ys1, vm.faceIndex)
                CvaUtils.wrinkleMask(faceMaskA, width, xes1, ys1, 12)
                val xes2 = IntArray(13)
                val ys2 = IntArray(13)
                frameStore.fillRightSmileLine(xes2, ys2, vm.faceIndex)
                CvaUtils.wrinkleMask(faceMaskB, width, xes2, ys2, 13)
                val canvas = Canvas(bmp)
                canvas.drawBitmap(faceMaskA, 0F, 0F, null)
                canvas.drawBitmap(faceMaskB, 0F, 0F, null)
                BitmapUtils.recycleBitmaps(faceMaskA, faceMaskB)
            }
        }
    }
    // endregion

    // region UI & ViewModel Helpers
    private fun discardAndClose(): Boolean {
        // This returns the editor to the edit type it had before the page opened, then removes
        // this page. It always returns true.
        vm.restoreState(vm.backupState)
        DialogLauncher.removeFragment(appActivity, ImageWrinkleFragment::class.java)
        return true
    }

    private fun selectTool(toolId: Int) {
        // Choosing the current tool again does nothing, and the panel does not animate again.
        if (selectedToolId == toolId) return
        selectedToolId = toolId
        toolIcons.forEach {
            // The chosen tool's icon and label turn white, and the others are dimmed.
            val color = ContextCompat.getColor(
                requireContext(),
                if (it.id == toolId) R.color.white else R.color.color_green_dimmed
            )
            (it.getChildAt(0) as AppCompatImageView).setColorFilter(color)
            (it.getChildAt(1) as FontTextView).setTextColor(color)
        }
        // Only the eraser button switches the view into eraser mode. Any other id means painting.
        b.wrinkleView.setEraserMode(selectedToolId == R.id.btnEraser)
        animatePanelHeight(true, null)
    }

    override fun onTipDismiss() {
        ViewUtils.setVisibleOrGone(tipLayout, false)
    }

    private fun saveAndNavigate() {
        // The loading page is shown first. vm.resultFlow then drives its progress, and
        // loadWrinkleData removes it.
        getImageEditActivity()?.let { it.showLoadingEffect(5, null) }
        // This asks the view model for an auto result for this page's mode.
        vm.startProcess(mode, decodeString("MXILbh1sHHM=", "vqFbvyA4"))
    }

    /**
     * Once the view is ready, undo is enabled and redo disabled right after the general refresh,
     * overriding what canUndo and canRedo reported.
     */
    override fun onWrinkleReady() {
        updateUndoRedoButtons()
        ViewUtils.setVisibleOrGone(resetButton, true)
        ViewUtils.setViewEnabled(undoButton, true)
        ViewUtils.setViewEnabled(redoButton, false)
    }

    /**
     * The bottom bar is hidden when SettingsStore.isEnabled() is true, when the style has the pro
     * flag, or when nothing would be applied. The apply click checks this same visibility to
     * decide whether to open the pro page.
     */
    internal fun updateApplyButton() {
        val proStyle = SettingsStore.getProStyle(mode)
        if (SettingsStore.isEnabled() || proStyle || !hasAnyStrength()) {
            ViewUtils.setVisibleOrGone(bottomLayout, false)
        } else {
            ViewUtils.setVisibleOrGone(bottomLayout, true)
        }
    }

    internal fun animatePanelHeight(
        up: Boolean,
        onEnd: (() -> Unit)?
    ) {
        // If the same direction as last time is requested, no animation runs, but onEnd still runs
        // at once. switchTab relies on this to set up the seekbar.
        if (isAnimatingPanel == up) {
            onEnd?.invoke()
            return
        }
        isAnimatingPanel = up

        val lowHeight = lowHeightDp
        val highHeight = highHeightDP
        // Expanding runs from 125 dp to 173 dp, and collapsing runs the other way, in pixels, over
        // 200 ms.
        val start = if (up) lowHeight else highHeight
        val end = if (up) highHeight else lowHeight

        // On a running ValueAnimator, cancel also calls the old listener's onAnimationEnd, so an
        // earlier onEnd still runs before the new animation starts.
        panelAnimator?.cancel()
        panelAnimator = ValueAnimator.ofInt(start, end)
        panelAnimator?.addUpdateListener {
            // The page root's layout height is set on each frame, so the panel resizes as the
            // animation runs.
            val params = binding.root.layoutParams
            params.height = it.animatedValue as Int
            binding.root.layoutParams = params
        }
        panelAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        panelAnimator?.duration = 200
        panelAnimator?.start()
    }

    private fun switchTab(index: Int) {
        // No switch happens while the mask editor is open or when the tab is already current.
        if (hasFragment(MaskEditFragment::class.java)) return
        if (currentIndex == index) return
        // Moving to the manual tab with auto edits present opens the pro dialog instead, unless
        // the style has the pro flag or SettingsStore.isEnabled() is true. The tab then stays
        // unchanged.
        if (!pro && index == 1 && hasAnyStrength() && !SettingsStore.isEnabled()) {
            val bundle = Bundle().apply {
                // The dialog receives this page's mode in its arguments.
                putInt(decodeString("LUQtVC1BEVQaX2tICldtVC5QRQ==", "ID6TKROj"), mode)
            }
            val dialog = DialogLauncher.showDialog(
                appActivity,
                WrinkleProDialog::class.java,
                bundle
            ) as WrinkleProDialog
            dialog.showIn(childFragmentManager)
            // If the user removes the pro edits, the page marks the auto result as shown and
            // toggles it. This takes the restore branch of checkAutoAvailability and clears all
            // auto edits.
            dialog.onRemoveProClick = {
                wrinkleData.dirty = true
                checkAutoAvailability()
            }
            return
        }
        currentIndex = index
        // Only index 0 is the auto tab. Any other index counts as manual.
        autoMode = currentIndex == 0
        binding.bottomBar.btnTabAuto.setSelected(autoMode)
        binding.bottomBar.btnTabManual.setSelected(!autoMode)
        binding.bottomBar.tvWrinkleAuto.setTypeface(if (autoMode) ViewUtils.primaryTypeface else ViewUtils.secondaryTypeface)
        binding.bottomBar.btnTabManual.setTypeface(if (autoMode) ViewUtils.secondaryTypeface else ViewUtils.primaryTypeface)
        ViewUtils.setVisibleOrGone(binding.listContainerAuto, autoMode)
        ViewUtils.setVisibleOrGone(binding.listContainerManual, !autoMode)
        b.wrinkleView.setAutoMode(autoMode)
        if (!autoMode) {
            // The tip shows only the first time. The setting is cleared before the tip is shown,
            // and the tip hides itself after 3 s.
            if (SettingsStore.getBoolean(
                    SettingsStore.Keys.wrinkleTipKey,
                    true
                )
            ) {
                SettingsStore.put(SettingsStore.Keys.wrinkleTipKey, false)
                tipLayout =
                    appActivity.findViewById(R.id.tip_container)
                appActivity.findViewById<FontTextView>(R.id.tv_tip_content)
                    ?.setText(getString(R.string.wrinkle_tip_content))
                ViewUtils.setVisibleOrGone(tipLayout, true)
                binding.root.postDelayed({ ViewUtils.setVisibleOrGone(tipLayout, false) }, 3000)
            }
            // The previously chosen tool is kept, and the manual brush is the default.
            selectTool(if (selectedToolId == -1) binding.btnManual.id else selectedToolId)
            binding.seekbarWrinkle.let { seekbar ->
                seekbar.setLeftText(getString(R.string.brush_size))
                seekbar.setRange(
                    1,
                    100
                )
                seekbar.setSeekBarCurrent(currentBrushValue)
            }
            // The undo/redo bar shows only when the view has history in either direction.
            ViewUtils.setVisibleOrGone(
                undoRedoLayout,
                b.wrinkleView.canUndo() || b.wrinkleView.canRedo()
            )
        } else {
            ViewUtils.setVisibleOrGone(undoRedoLayout, false)
        }
        // The panel collapses only on the auto tab with no part selected. Otherwise it expands.
        val shouldCollapse = autoMode && wrinkleAdapter.selectedPosition == -1
        animatePanelHeight(!shouldCollapse) {
            // The seekbar is set up after the panel animation, or at once when no animation is
            // needed. It shows the selected part's strength on a 0 to 100 range, and 100 when that
            // part has no entry.
            if (autoMode) {
                binding.seekbarWrinkle.let { seekbar ->
                    seekbar.setLeftText(getString(R.string.wrinkle_strength))
                    seekbar.setRange(
                        0,
                        100
                    )
                    seekbar.setSeekBarCurrent(
                        wrinkleStrength[wrinkleAdapter.selectedPosition] ?: 100
                    )
                }
            }
        }
    }

    /**
     * The reset button also stays visible on the auto tab, even with no manual history.
     */
    private fun updateUndoRedoButtons() {
        ViewUtils.setViewEnabled(undoButton, b.wrinkleView.canUndo())
        ViewUtils.setViewEnabled(redoButton, b.wrinkleView.canRedo())
        ViewUtils.setVisibleOrGone(
            undoRedoLayout,
            b.wrinkleView.canUndo() || b.wrinkleView.canRedo()
        )
        ViewUtils.setVisibleOrGone(
            resetButton,
            b.wrinkleView.canUndo() || autoMode
        )
    }

    override fun onStopTracking(seekBar: SeekBarWithTextView) {
        // When a strength drag ends, the selected part is marked applied if its strength is
        // nonzero.
        if (autoMode) {
            val strength = wrinkleStrength[wrinkleAdapter.selectedPosition] ?: 0
            (wrinkleAdapter.getItem(wrinkleAdapter.selectedPosition) as WrinkleItem?)?.applied = strength != 0
            wrinkleAdapter.notifyItemChanged(wrinkleAdapter.selectedPosition)
            if (b.wrinkleView.isAutoApplied) {
                // If the auto result is shown and every strength is now zero, the toggle runs.
                // Because wrinkleData.dirty is true, this restores the original.
                if (wrinkleStrength.isEmpty() || wrinkleStrength.all { it.value == 0 }) {
                    checkAutoAvailability()
                }
            }
        } else {
            ViewUtils.setVisibleOrGone(eraserBrushRadiusView, false)
        }
    }

    override fun onStartTracking(seekBar: SeekBarWithTextView) {
        // The brush preview is only for the manual tab and only when the preview view exists.
        if (autoMode) return
        if (seekBar?.id == R.id.seekbar_wrinkle && eraserBrushRadiusView != null) {
            ViewUtils.setVisibleOrGone(eraserBrushRadiusView, true)
            val brushWidth =
                (seekBar.progress / 100f) * 20 + 5
            eraserBrushRadiusView?.setEraserWidth(AppUtils.dpToPx(requireContext(), brushWidth) * 2)
        }
    }

    override fun onProgressChanged(seekBar: SeekBarWithTextView?, progress: Int) {
        if (autoMode) {
            // On the auto tab the value goes to the view as a 0 to 1 fraction of the selected
            // part's strength, so 85 becomes 0.85. It is also stored in percent.
            b.wrinkleView.setPartStrength(progress / 100f, wrinkleAdapter.selectedPosition)
            wrinkleStrength[wrinkleAdapter.selectedPosition] = progress
        } else {
            // On the manual tab the value sets the brush width in pixels, and it is kept so the
            // brush width survives tab switches.
            val brushWidth = AppUtils.dpToPx(requireContext(), progress / 100f * 20 + 5)
            currentBrushValue = progress
            if (eraserBrushRadiusView != null) {
                b.wrinkleView.setBrushWidth(brushWidth)
                eraserBrushRadiusView?.setEraserWidth(brushWidth * 2)
            }
        }
    }

    override fun onClick(view: View?) {
        // Any click hides the first-use tip.
        ViewUtils.setVisibleOrGone(tipLayout, false)
        when (view?.id) {
            binding.bottomBar.ivCancel.id -> discardAndClose()

            binding.bottomBar.ivApply.id -> {
                if (hasFragment(MaskEditFragment::class.java)) return
                // With no manual history and no auto strength there is nothing to apply, so the
                // page closes as a cancel would.
                if (!b.wrinkleView.canUndo() && !hasAnyStrength()) {
                    discardAndClose()
                    return
                }
                // Without the pro flag, a visible bottom bar means locked edits, so the pro page
                // opens instead of applying.
                if (!SettingsStore.getProStyle(mode) && ViewUtils.isViewVisible(bottomLayout)) {
                    val bundle = Bundle()
                    bundle.putString(
                        decodeString("OFIrXzRSC00=", "MvhyAY4y"),
                        decodeString("FXI5bgNsZQ==", "giBPh9T2")
                    )
                    DialogLauncher.openProPage(appActivity, bundle, true)
                    return
                }
                pendingApplyAction = false
                // Applying runs on the IO dispatcher in the fragment's lifecycle scope, so it is
                // cancelled if the fragment is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    processApply()
                }
            }

            binding.btnAuto.id -> checkAutoAvailability()

            binding.btnManual.id -> {
                // The tool-choice event is logged only when the tool actually changes.
                if (selectedToolId != binding.btnManual.id) {
                    Analytics2.logEvent(
                        appActivity,
                        PageType.Wrinkle,
                        decodeString("HGENdRNs", "a3lrhY2v"),
                        true
                    )
                }
                selectTool(binding.btnManual.id)
            }

            binding.btnEraser.id -> {
                if (selectedToolId != binding.btnEraser.id) {
                    Analytics2.logEvent(
                        appActivity,
                        PageType.Wrinkle,
                        decodeString("LXIFcxdy", "2bRYVkIe"),
                        true
                    )
                }
                selectTool(binding.btnEraser.id)
            }

            R.id.btn_redo -> {
                b.wrinkleView.redo()
                // The view is redrawn after a history step, and the buttons are updated to match
                // the new history.
                b.wrinkleView.invalidate()
                updateUndoRedoButtons()
            }

            R.id.btn_undo -> {
                b.wrinkleView.undo()
                b.wrinkleView.invalidate()
                updateUndoRedoButtons()
            }

            R.id.btn_help -> {
                Analytics2.logEvent(
                    appActivity,
                    PageType.Wrinkle,
                    decodeString("IGUIcA==", "DTKhNlug"),
                    true
                )
                PhotoUtils.showWrinkleTips(appActivity, mode)
            }

            R.id.tv_unlock -> {
                // The pro page opens only while SettingsStore.isEnabled() is false.
                if (!SettingsStore.isEnabled()) {
                    val bundle = Bundle()
                    bundle.putString(
                        decodeString("OFIrXzRSC00=", "xzKtnCJJ"),
                        decodeString("P3INbhlsZQ==", "Y4GLLvBX")
                    )
                    DialogLauncher.openProPage(appActivity, bundle, true)
                }
            }

            binding.bottomBar.btnTabAuto.id -> switchTab(0)

            binding.bottomBar.btnTabManual.id -> switchTab(1)
        }
    }

    override fun onDestroyView() {
        // If the mask editor is still open, its loading page is removed and the view model's mask
        // selection is cleared.
        if (hasFragment(MaskEditFragment::class.java)) {
            getImageEditActivity()?.let { DialogLauncher.removeFragment(it, LoadingEffectFragment::class.java) }
            vm.clearMaskState()
        }
        ViewUtils.setVisibleOrGone(previewImage, true)
        ViewUtils.setVisibleOrGone(undoRedoLayout, false)
        ViewUtils.setVisibleOrGone(resetButton, false)
        ViewUtils.setVisibleOrGone(bottomLayout, false)
        ViewUtils.setVisibleOrGone(binding.bottomBar.llWrinkle, false)
        ViewUtils.setVisibleOrGone(helpButton, false)
        ViewUtils.setVisibleOrGone(tipLayout, false)
        // The tab group returns to the visibility recorded in onRestoreState.
        ViewUtils.setVisibleOrGone(tabGroup, flagShown)
        ViewUtils.setVisibleOrGone(maskView, !SettingsStore.isEnabled())
        ViewUtils.setVisibleOrGone(compareButton, vm.needWatermark())
        ViewUtils.setVisibleOrGone(
            multiFaceButton,
            vm.faceRects.size > 1 && vm.editedFaces.size < (vm.detectResult.faces?.size ?: 0)
        )
        facePicEditor?.setMNeedWatermark(vm.needWatermark())
        facePicEditor?.invalidate()
        // The panel animator is cancelled before the views go, so its update listener stops
        // changing the page's height.
        panelAnimator?.cancel()
        panelAnimator = null
        // The view's result bitmap and part masks are recycled.
        BitmapUtils.recycleBitmaps(
            b.wrinkleView.resultBitmap, b.wrinkleView.firstPartMask, b.wrinkleView.secondPartMask,
            b.wrinkleView.thirdPartMask, b.wrinkleView.fourthPartMask
        )
        if (container != null) {
            // The view's current matrix goes back to the editor canvas, so the zoom and pan made
            // on this page carry over.
            val matrix = b.wrinkleView.imageOrgMatrix
            facePicEditor?.setMCurMatrix(matrix)
            container?.removeAllViews()
            ViewUtils.setVisibleOrGone(container, false)
            ViewUtils.setVisibleOrGone(facePicEditor, true)
        }
        // The base class is called last, after the cleanup above has used binding and b.
        super.onDestroyView()
    }
    // endregion

    // region Inner Classes

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun applyWrinkleMask(fragment: ImageWrinkleFragment, bmp: Bitmap, index: Int) = fragment.applyWrinkleMask(bmp, index)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWrinkleBinding = FragmentWrinkleBinding.inflate(inflater, container, false)
// endregion
}

/** The renderer's editor view, under the name the apply coroutine sets it by. */
internal var WrinkleRenderer.editorView: WrinkleEditorView?
    get() = view
    set(value) {
        // This writes through to the renderer's view property.
        view = value
    }

/** The renderer's save results. */
private val BaseSaveManager.resultFlow get() = progressFlow

/** The free-trial badge of the bottom bar (looked up by id: the bar's layout may lack it). */
internal val SubPageBottomBarBinding.ivWrinkleTryFree: View? get() = root.findViewById(R.id.iv_try_free)

/** The pro page and the wrinkle pro dialog, under the names this page opens them by. */
private fun DialogLauncher.openProPage(activity: AppCompatActivity, args: Bundle, animated: Boolean) =
    showFragmentAnimated(activity, args, animated)

/**
 * This creates the dialog fragment with the given arguments. switchTab then casts the result to
 * WrinkleProDialog.
 */
private fun DialogLauncher.showDialog(activity: FragmentActivity, cls: Class<*>, args: Bundle?) = createFragment(activity, cls, args)

/**
 * This shows the dialog on the given fragment manager through showSafely.
 */
private fun WrinkleProDialog.showIn(fragmentManager: FragmentManager) = showSafely(fragmentManager)
