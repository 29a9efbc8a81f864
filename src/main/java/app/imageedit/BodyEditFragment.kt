package app.imageedit

import a.bd.jniutils.HumanDetectionUtils
import a.bd.jniutils.HumanKeyPointsUtils
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.editor.gesture.CompareTouchListener
import app.editor.gesture.ItemChildClickListener
import app.image.EditState
import app.lookup.SettingsStore
import app.media.Logger
import app.support.AppHelper
import app.dialog2.BodyTipsDialogShowJob
import app.bitmap.LoadModelUtils as ProgressHelper
import app.editor.render.ReshapeBitmapRenderer as ImageEditHelper
import app.settings.ui.SpacingItemDecoration as SpaceItemDecoration
import androidx.core.content.ContextCompat as ColorCompat
import app.bitmap.AppUtils as DisplayUtils
import app.lookup.SettingsStore as AppPreferences
import app.photo.util.PhotoUtils
import mesh.MeshTemplate
import U7.MeshIndices
import mesh.Segment
import mesh.SegmentSource
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.I_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AutoBodyContainerBinding
import faceapp.photoeditor.face.databinding.DialogBodyTipsBinding
import faceapp.photoeditor.face.databinding.FragmentBodyBinding
import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView
import faceapp.photoeditor.face.utils.CvaUtils
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.SeekBarWithTextView
import faceapp.photoeditor.face.widget.body.GLAutoBodyReshapeTouchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BodyEditFragment : BaseImageFragment<FragmentBodyBinding, ImageEditViewModel>(), View.OnClickListener,
    GLAutoBodyReshapeTouchView.ReshapeCallback, AutoReshapeTextureView.TextureListener,
    ProgressHelper.LoadCallback, SeekBarWithTextView.SeekBarListener {
    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    var panelLayout2: ViewGroup? = null

    private var ivToggleLeft: AppCompatImageView? = null
    private var ivToggleRight: AppCompatImageView? = null

    var modelLoaded = false
    private var editMode = DEFAULT_MODE

    val bodyParams = SegmentSource()
    var bodyPart = 1

    private var keyPoints: List<KeyPoint>? = null
    var reshapeController: EditState? = null

    private val fragmentTag: String = AppHelper.decodeString(
        "",
        ""
    )

    val autoAdapter: BodyAdapter by lazy { BodyAdapter() }

    val manualAdapter: BodyAdapter by lazy { BodyAdapter() }

    val imageEditHelper: ImageEditHelper by lazy {
        ImageEditHelper.obtain((viewModel as ImageEditViewModel).editManager, context!!)
    }

    lateinit var containerBinding: AutoBodyContainerBinding
    var pendingReset: Boolean = false
    /** A save was asked for (the result then finishes the edit instead of coming back to the page). */
    val keyPressed: Boolean get() = pendingReset
    private var tabGroupVisible = false
    /** Held, it shows the photo without the reshape. */
    val holdCompareView: View? get() = resetButton
    val isAlive: Boolean get() = isAdded
    fun getDefaultIndexValue(): Int = getMode()
    /** The apply button (off while the photo is compared). */
    val confirmButton: View get() = binding.bottomBar.ivApply

    fun getBodySaver(): ImageEditHelper = imageEditHelper

    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(getImageEditActivity()!!)
    }

    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    override fun onEditReady() {
        lifecycleScope.launch {
            observeEditState()
        }
    }

    internal suspend fun collectModelState() = observeEditState()

    private suspend fun observeEditState() {
        imageEditHelper.editStateFlow.collect(EditStateCollector(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        ViewUtils.setClickListeners(
            this,
            *arrayOf<View?>(
                binding.bottomBar.ivCancel,
                binding.bottomBar.ivApply,
                binding.btnBody,
                ivToggleLeft,
                ivToggleRight,
                binding.bottomBar.llRemove
            )
        )

        autoAdapter.listener = ItemClickHandler(this, 2)
        manualAdapter.listener = ItemChildClickListener(this, 2)
        holdCompareView?.setOnTouchListener(CompareTouchListener(this, 2))
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        if (!BitmapUtils.isBitmapValid(viewModel.originalBitmap)) {
            val msg = AppHelper.decodeString(
                "",
                ""
            )

            Logger.w(
                fragmentTag,
                msg
            )
            closePage(BodyEditFragment::class.java)
            return
        }

        Analytics.logEvent(
            context,
            PageType.Screen,
            AppHelper.decodeString(
                "",
                ""
            ),
            true
        )

        viewModel.editType = getMode()

        tabGroupVisible = ViewUtils.isViewVisible(this.tabGroup)
        ViewUtils.setVisibleOrGone(this.tabGroup, false)
        ViewUtils.setVisibleOrGone(this.compareButton, false)
        ViewUtils.setVisibleOrGone(this.redoButton, false)
        ViewUtils.setVisibleOrGone(this.previewImage, false)
        ViewUtils.setVisibleOrGone(this.maskView, false)
        this.panelLayout2 = getImageEditActivity()!!.findViewById<ViewGroup>(R.id.container2)
        this.ivToggleLeft = getImageEditActivity()!!.findViewById<AppCompatImageView>(R.id.iv_toggle_left)
        this.ivToggleRight = getImageEditActivity()!!.findViewById<AppCompatImageView>(R.id.iv_toggle_right)
        ViewUtils.setVisibleOrGone(this.panelLayout2, false)

        var base = viewModel.originalBitmap
        if (base != null) {
            base = base.copy(Bitmap.Config.ARGB_8888, true)
        }
        AssetReader.mSourceBitmap = base!!

        ViewUtils.setVisibleOrGone(binding.bottomBar.llRemove, true)
        ViewUtils.setVisibleOrGone(binding.bottomBar.remove, true)
        ViewUtils.setVisibleOrGone(binding.bottomBar.ivRemoveIcon, true)
        binding.bottomBar.remove.setText(R.string.remove_manual)
        binding.rvBodyAuto.setAdapter(autoAdapter)
        binding.rvBodyAuto.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                0,
                false
            )
        )
        binding.rvBodyAuto.getItemAnimator()?.changeDuration = 100L

        val autoActivity = getImageEditActivity()!!
        val autoItems = ArrayList<EditItem>()
        autoItems.add(
            EditItem(
                autoActivity.resources.getString(R.string.body_hips), R.drawable.ic_body_1,
                AppHelper.decodeString("", "")
            )
        )
        autoItems.add(
            EditItem(
                autoActivity.resources.getString(R.string.body_sides), R.drawable.ic_body_3,
                AppHelper.decodeString("", "")
            )
        )
        autoItems.add(
            EditItem(
                autoActivity.resources.getString(R.string.body_waist), R.drawable.ic_body_5,
                AppHelper.decodeString("", "")
            )
        )
        autoItems.add(
            EditItem(
                autoActivity.resources.getString(R.string.body_legs), R.drawable.ic_body_10,
                AppHelper.decodeString("", "")
            )
        )
        autoItems.add(
            EditItem(
                autoActivity.resources.getString(R.string.body_head), R.drawable.ic_body_auto,
                AppHelper.decodeString("", "")
            )
        )
        autoAdapter.submitList(autoItems)

        binding.rvBodyManual.setAdapter(manualAdapter)
        binding.rvBodyManual.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                0,
                false
            )
        )

        val manualActivity = getImageEditActivity()!!
        val manualItems = ArrayList<EditItem>()
        manualItems.add(
            EditItem(
                R.drawable.ic_body_1, 1, 0, manualActivity.resources.getString(R.string.body_hips),
                AppHelper.decodeString("", ""), false
            )
        )
        manualItems.add(
            EditItem(
                R.drawable.ic_body_2, 2, -50, manualActivity.resources.getString(R.string.body_part_2),
                AppHelper.decodeString("", ""), true
            )
        )
        manualItems.add(
            EditItem(
                R.drawable.ic_body_3, 3, -50, manualActivity.resources.getString(R.string.body_sides),
                AppHelper.decodeString("", ""), true
            )
        )
        manualItems.add(
            EditItem(
                R.drawable.ic_body_6, 6, -50, manualActivity.resources.getString(R.string.body_part_6),
                AppHelper.decodeString("", ""), true
            )
        )
        manualItems.add(
            EditItem(
                R.drawable.ic_body_5, 5, 0, manualActivity.resources.getString(R.string.body_waist),
                AppHelper.decodeString("", ""), false
            )
        )
        manualItems.add(
            EditItem(
                R.drawable.ic_body_10, 10, 0, manualActivity.resources.getString(R.string.body_legs),
                AppHelper.decodeString("", ""), false
            )
        )
        manualItems.add(
            EditItem(
                R.drawable.ic_body_9, 9, -50, manualActivity.resources.getString(R.string.body_part_9),
                AppHelper.decodeString("", ""), true
            )
        )
        manualItems.add(
            EditItem(
                R.drawable.ic_body_7, 7, -50, manualActivity.resources.getString(R.string.body_part_7),
                AppHelper.decodeString("", ""), true
            )
        )
        manualItems.add(
            EditItem(
                R.drawable.ic_body_8, 8, -50, manualActivity.resources.getString(R.string.body_part_8),
                AppHelper.decodeString("", ""), true
            )
        )
        manualAdapter.submitList(manualItems)

        binding.rvBodyManual.getItemAnimator()
            ?.changeDuration = 100L

        facePicEditor?.setEnableTouch(false)
        val layout = getImageEditActivity()!!.findViewById<FrameLayout>(R.id.body_editor_container)
        container = layout
        if (layout != null) {
            ViewUtils.setVisibleOrGone(layout, true)
            if (container!!.getChildCount() > 0) {
                container!!.removeAllViews()
            }

            containerBinding = AutoBodyContainerBinding.inflate(
                LayoutInflater.from(context),
                container!!
            )
            containerBinding.reshapeTouchView.setBaseSurface(containerBinding.textureView)
            containerBinding.reshapeTouchView.setCallback(this)
            reshapeController =
                containerBinding.reshapeTouchView.itemBodyHelper
            containerBinding.textureView.setTextureListener(this)
            manualAdapter.select(0)
        }
        if (!AppUtils.isNetworkAvailable(requireContext())) {
            showConfirmDialog()
        }

        progressHelper.startProgressJob(4)
        progressHelper.listener = this

        val index = SettingsStore.getInt(SettingsStore.Keys.bodyToggleSide)
        val isRight = index == 4
        ivToggleLeft?.alpha = if (isRight) 0.5f else 1f
        ivToggleRight?.alpha = if (isRight) 1f else 0.5f

        binding.autoBodySeekbar.setEnabled(true)
        binding.autoBodySeekbar.setRange(-100, 100)
        binding.autoBodySeekbar.setSeekbarTag(true)
        binding.autoBodySeekbar.setSeekBarCurrent(0)
        binding.autoBodySeekbar.addSeekBarListener(this)
    }

    override fun onDestroyView() {
        ViewUtils.setVisibleOrGone(this.panelLayout2, false)
        val container = this.container
        if (container != null) {
            container.removeAllViews()
            containerBinding.reshapeTouchView.setCallback(( null ))
            ViewUtils.setVisibleOrGone(this.container, false)
            ViewUtils.setVisibleOrGone(this.facePicEditor, true)
        }

        facePicEditor?.setBodyMode(false)
        ViewUtils.setVisibleOrGone(this.tabGroup, tabGroupVisible)
        ViewUtils.setVisibleOrGone(this.maskView, !AppPreferences.isPro())
        ViewUtils.setVisibleOrGone(this.previewImage, true)
        ViewUtils.setVisibleOrGone(this.holdCompareView, false)
        ViewUtils.setVisibleOrGone(
            this.compareButton,
            viewModel.needWatermark()
        )

        facePicEditor?.setMNeedWatermark(
            viewModel.needWatermark()
        )

        facePicEditor?.invalidate()
        ViewUtils.setVisibleOrGone(
            this.redoButton,
            if (((viewModel.faceData?.faceList?.size ?: 0) > 1) && (viewModel
                    .editedFaces.size < (viewModel.faceData?.faceList?.size
                    ?: 0))
            ) true else false
        )

        viewModel.onEditPanelClosed()
        super.onDestroyView()
    }

    override fun onReady() {
        binding.root.post { this.onEditChanged() }
        this.binding.root.postDelayed({
            if (((isAlive))) {
                ViewUtils.setVisibleOrGone(
                    this.facePicEditor,
                    false
                )
            }
        }, 500L)
    }

    override fun onProgressChanged(
        seekBar: SeekBarWithTextView?,
        progress: Int
    ) {
        val params = bodyParams

        if (editMode == DEFAULT_MODE) {
            val selectedAuto = autoAdapter.selectedIndex
            val intensity = progress * 0.3f / 100.0f
            when (selectedAuto) {
                0 -> params.autoFirst = intensity
                1 -> params.autoSecond = intensity
                2 -> params.autoThird = intensity
                3 -> params.autoFourth = intensity
                4 -> params.autoFifth = intensity
            }
            containerBinding.textureView.setBodyParams(params)
        } else {
            val selectedManual = manualAdapter.selectedIndex
            val manualValue = progress / 50.0f
            val modeSel = bodyPart
            when (selectedManual) {
                0 -> params.manualFirst = manualValue
                1 -> params.manualSecond = manualValue
                2 -> if (modeSel == 3) params.manualThirdLeft = manualValue else
                    params.manualThirdRight = manualValue

                3 -> params.manualFourth = manualValue
                4 -> params.manualFifth = manualValue
                5 -> params.manualSixth = manualValue
                6 -> params.manualSeventh = manualValue
                7 -> params.manualEighth = manualValue
                8 -> params.manualNinth = manualValue
            }

            reshapeController?.applyEdit(progress * 0.1f, true, false)
        }
    }

    override val logTag: String
        get() = fragmentTag

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBodyBinding {
        return FragmentBodyBinding.inflate(inflater, container, false)
    }

    // Anchor for the manual tool at the given position, from two confident key points
    fun computeAnchorPoint(part: Int): PointF? {
        val pts = keyPoints
        if (pts == null || pts.isEmpty()) return null

        when (part) {
            0 -> {
                if ((pts[18].score > 0.65f) && (pts[44].score > 0.65f)) {
                    return I_2.v(
                        pts[18].x,
                        pts[18].y,
                        pts[44].x,
                        pts[44].y
                    )
                }
            }

            1 -> {
                if ((pts[15].score > 0.65f) && (pts[47].score > 0.65f)) {
                    val middle = I_2.v(
                        pts[15].x,
                        pts[15].y,
                        pts[47].x,
                        pts[47].y
                    )
                    return I_2.v(
                        pts[15].x,
                        pts[15].y,
                        middle.x,
                        middle.y
                    )
                }
            }

            2 -> {
                if ((pts[20].score > 0.65f) && (pts[42].score > 0.65f)) {
                    return I_2.v(
                        pts[20].x,
                        pts[20].y,
                        pts[42].x,
                        pts[42].y
                    )
                }
            }

            3 -> {
                if ((pts[17].score > 0.65f) && (pts[45].score > 0.65f)) {
                    return I_2.v(
                        pts[17].x,
                        pts[17].y,
                        pts[45].x,
                        pts[45].y
                    )
                }
            }

            4 -> {
                if ((pts[22].score > 0.65f) && (pts[29].score > 0.65f)) {
                    return I_2.v(
                        pts[22].x,
                        pts[22].y,
                        pts[29].x,
                        pts[29].y
                    )
                }
            }

            5 -> {
                if ((pts[6].score > 0.65f) && (pts[12].score > 0.65f)) {
                    return I_2.v(
                        pts[6].x,
                        pts[6].y,
                        pts[12].x,
                        pts[12].y
                    )
                }
            }

            8 -> {
                if ((pts[0].score > 0.65f) && (pts[62].score > 0.65f)) {
                    return I_2.v(
                        pts[0].x,
                        pts[0].y,
                        pts[62].x,
                        pts[62].y
                    )
                }
            }

            else -> {}
        }

        return null
    }

    override fun onSegmentAdded(progress: Int, selectedIndex: Int) {
        binding.autoBodySeekbar.setSeekBarCurrent(progress)
        if (editMode == DEFAULT_MODE) autoAdapter.select(selectedIndex)
        else manualAdapter.select(selectedIndex)

        ViewUtils.setVisibleOrGone(
            this.holdCompareView,
            !(containerBinding.textureView.autoParams.isDefault() &&
                    containerBinding.reshapeTouchView.historyStack.size <= 1)
        )
    }

    override fun onStartTracking(seekBar: SeekBarWithTextView?) {
        if (editMode == 1) {
            reshapeController?.seeking = true
            containerBinding.reshapeTouchView.invalidate()

            val bodies = bodyParams.clone() as SegmentSource
            val semanticIndex = seekBar?.progress ?: 0

            containerBinding.reshapeTouchView.recordHistory(
                bodies,
                semanticIndex,
                manualAdapter.selectedIndex
            )
        }
        ViewUtils.setVisibleOrGone(
            this.holdCompareView,
            !(containerBinding.textureView.autoParams.isDefault() &&
                    containerBinding.reshapeTouchView.historyStack.size <= 1)
        )
    }

    override fun onStopTracking(seekBar: SeekBarWithTextView?) {
        reshapeController?.seeking = false
        containerBinding.reshapeTouchView.invalidate()
    }

    // --- Click handlers ---
    override fun onClick(v: View?) {
        when (v?.getId()) {
            binding.bottomBar.ivCancel.id ->
                cancelEdit()

            binding.bottomBar.ivApply.id -> {
                if (containerBinding.textureView.autoParams.isDefault()
                    && (containerBinding.reshapeTouchView.historyStack
                        .size <= 1)
                ) {
                    cancelEdit()
                } else {
                    if (containerBinding.textureView.scaleX != 1.0f) {
                        val textureView = this.containerBinding.textureView

                        textureView.setScaleX(1.0f)
                        textureView.setScaleY(1.0f)
                        textureView.setTranslationX(0.0f)
                        textureView.setTranslationY(0.0f)
                        textureView.resetMatrix()
                        textureView.invalidate()
                    }

                    pendingReset = false
                    lifecycleScope.launch(
                        Dispatchers.IO,
                        block = ProcessApplyCoroutine2(this)
                    )
                }
            }

            binding.btnBody.id -> if (modelLoaded) {
                val toManual = (editMode
                        == DEFAULT_MODE)
                binding.ivAutoBody.setImageResource(if (toManual) R.drawable.auto_icon_selected else R.drawable.manual_icon)
                binding.tvAutoBody.setText(if (toManual) R.string.remove_manual else R.string.remove_auto)
                binding.bottomBar.remove.setText(if (toManual) R.string.remove_auto else R.string.remove_manual)
                ViewUtils.setVisibleOrGone(binding.rvBodyAuto, !toManual)
                ViewUtils.setVisibleOrGone(binding.rvBodyManual, toManual)
                ViewUtils.setVisibleOrGone(
                    panelLayout2,
                    (if (editMode == DEFAULT_MODE) {
                        (bodyPart == 3) || (bodyPart == 4)
                    } else false)
                )
                ViewUtils.setVisibleOrGone(
                    holdCompareView,
                    containerBinding.reshapeTouchView.historyStack.size > 1
                )
                if (editMode == DEFAULT_MODE) {
                    editMode =
                        1
                    val selectedManual =
                        manualAdapter.selectedIndex
                    ViewUtils.setVisibleOrGone(binding.autoBodySeekbar, true)
                    reshapeController?.selectBodyPart(
                        bodyPart,
                        computeAnchorPoint(selectedManual),
                        false
                    )

                    val value =
                        AssetReader.readValue(
                            bodyParams,
                            selectedManual,
                            bodyPart
                        )
                    if (containerBinding.textureView.pendingIndex != -1) {
                        val bodies =
                            bodyParams.clone() as SegmentSource
                        containerBinding.reshapeTouchView.recordHistory(
                            bodies,
                            (value * 50).toInt(),
                            selectedManual
                        )
                        containerBinding.textureView.pendingIndex = -1
                    }
                    val item = (manualAdapter
                        .getItem(selectedManual) as (EditItem?))
                    if (item != null) {
                        binding.autoBodySeekbar.setRange(
                            item.minValue,
                            item.maxValue
                        )
                        binding.autoBodySeekbar.setSeekbarTag(
                            item.hasTag
                        )
                        binding.autoBodySeekbar.setSeekBarCurrent(
                            ((value * 50).toInt())
                        )
                    }
                } else {
                    editMode = DEFAULT_MODE
                    reshapeController?.selectBodyPart(11, null, false)
                    val selectedAuto =
                        autoAdapter.selectedIndex
                    ViewUtils.setVisibleOrGone(binding.autoBodySeekbar, (selectedAuto != -1))

                    val value2 =
                        AssetReader.readValueAt(
                            bodyParams,
                            selectedAuto
                        )

                    binding.autoBodySeekbar.setRange(-100, 100)
                    binding.autoBodySeekbar.setSeekbarTag(true)
                    binding.autoBodySeekbar.setSeekBarCurrent(
                        ((value2 / 0.3f) * 100).toInt()
                    )
                }
            }

            R.id.iv_toggle_left -> if (reshapeController
                    ?.selectBodyPart(3, computeAnchorPoint(2), false) == true
            ) switchMode(false)

            R.id.iv_toggle_right -> if (reshapeController
                    ?.selectBodyPart(4, computeAnchorPoint(2), false) == true
            ) switchMode(true)

            R.id.btn_undo -> stepHistory(false)
            R.id.remove -> stepHistory(true)

            binding.bottomBar.llRemove.id -> {
                if (!((isAlive))) return
                Analytics.logEvent(
                    context,
                    PageType.Body,
                    AppHelper.decodeString("", ""),
                    true
                )
                if (editMode == DEFAULT_MODE) {
                    PhotoUtils.showWrinkleTips(
                        getImageEditActivity()!!,
                        getMode()
                    )
                } else {
                    val activity =
                        getImageEditActivity()!!
                    getMode()
                    val inflate =
                        DialogBodyTipsBinding.inflate(LayoutInflater.from(activity), null, false)

                    val dialog = BottomSheetDialog(
                        activity,
                        R.style.CustomBottomSheetDialogTheme
                    )
                    dialog.setContentView(inflate.root)
                    val window = dialog.window
                    if (window != null) {
                        val decorView = window.decorView
                        if (decorView != null) {
                            decorView.setBackgroundColor(
                                ColorCompat.getColor(
                                    activity,
                                    R.color.black_opacity_0_8
                                )
                            )
                        }
                    }

                    val findViewById =
                        dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (findViewById != null) {
                        findViewById.setBackgroundColor(
                            ColorCompat.getColor(
                                activity,
                                R.color.black_opacity_0_8
                            )
                        )
                        val behavior = BottomSheetBehavior.from(findViewById)
                        val heightInDp = DisplayUtils.dpToPx(activity, 487.0f).toInt()
                        behavior.setPeekHeight(heightInDp)
                        findViewById.layoutParams.height = heightInDp
                    }

                    val adapter = BodyTipsAdapter(0)
                    inflate.rvBodyTips.setAdapter(adapter)
                    inflate.rvBodyTips.setLayoutManager(
                        LinearLayoutManager(
                            activity,
                            1,
                            false
                        )
                    )

                    activity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = BodyTipsDialogShowJob(adapter, activity)
                    )

                    val marginInPx =
                        DisplayUtils.dpToPx(activity, 50.0f).toInt()
                    inflate.rvBodyTips.addItemDecoration(
                        SpaceItemDecoration(marginInPx)
                    )
                    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    dialog.show()
                }
            }

            else -> {}
        }
    }

    // --- LoadCallback ---
    override fun onLoadStart() {
        cancelEdit()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLoadFinish() {
        lifecycleScope.launch(Dispatchers.IO) {
            val ctx = context!!
            val sourceBitmap: Bitmap =
                AssetReader.mSourceBitmap

            val boxes: FloatArray? =
                if (!BitmapUtils.isBitmapValid(
                        sourceBitmap
                    )
                ) {
                    null
                } else {
                    val handle: Long = try {
                        val st = ctx.getFileStreamPath(
                            AppHelper.decodeString(
                                "",
                                ""
                            )
                        )
                            .absolutePath

                        val s = AssetReader.readAsset(
                            ctx.assets,
                            AppHelper.decodeString("", "")
                        )
                        HumanDetectionUtils.initialize(
                            ctx,
                            s,
                            st
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                    val detected = HumanDetectionUtils.run(
                        handle,
                        sourceBitmap
                    )
                    if (handle != 0L) {
                        HumanDetectionUtils.release(handle)
                    }
                    detected
                }

            var keyPointList = ArrayList<KeyPoint>()

            if ((boxes != null) && boxes.isNotEmpty()) {
                val stride = 6
                val boxCount = boxes.size / stride
                val keyPointContext = context!!
                val bitmap: Bitmap =
                    AssetReader.mSourceBitmap
                val list: ArrayList<KeyPoint>? = if (BitmapUtils.isBitmapValid(
                        bitmap
                    )
                ) {
                    val handle: Long = try {
                        val path = keyPointContext.getFileStreamPath(
                            AppHelper.decodeString(
                                "",
                                ""
                            )
                        ).absolutePath
                        val s = AssetReader.readAsset(
                            keyPointContext.assets,
                            AppHelper.decodeString("", "")
                        )
                        HumanKeyPointsUtils.initialize(
                            keyPointContext,
                            s,
                            path
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                    val points = HumanKeyPointsUtils.run(
                        handle,
                        bitmap,
                        boxes
                    )

                    if (handle != 0L) {
                        HumanKeyPointsUtils.release(handle)
                    }
                    if (points != null) {
                        val count = (points.size / 3)
                        val result = ArrayList<KeyPoint>()
                        for (i in 0 until count) {
                            val idx = i * 3
                            result.add(
                                KeyPoint(
                                    points[idx],
                                    points[idx + 1],
                                    points[idx + 2]
                                )
                            )
                        }
                        // image corners
                        result.add(KeyPoint(0.0f, 0.0f, 1.0f))
                        result.add(
                            KeyPoint(
                                0.0f,
                                bitmap.height.toFloat(),
                                1.0f
                            )
                        )
                        result.add(
                            KeyPoint(
                                bitmap.width.toFloat(),
                                bitmap.height.toFloat(),
                                1.0f
                            )
                        )
                        result.add(
                            KeyPoint(
                                bitmap.width.toFloat(),
                                0.0f,
                                1.0f
                            )
                        )

                        val keypointArray = FloatArray((result.size) * 2)
                        var i = 0
                        val pointCount = result.size
                        while (i < pointCount) {
                            keypointArray[i * 2] =
                                (result.get(i)).x
                            keypointArray[i * 2 + 1] =
                                (result.get(i)).y
                            i++
                        }
                        val indices = CvaUtils.bodyIndices(keypointArray)
                        if (indices.isNotEmpty()) {
                            val triangles = ShortArray(indices.size)
                            for (j in indices.indices) {
                                triangles[j] = indices[j].toShort()
                            }
                            MeshIndices.indices = triangles
                        }
                        result
                    } else {
                        null
                    }
                } else {
                    null
                }

                keyPointList = list ?: ArrayList()

                var i = 0
                while (i < boxCount) {
                    val store = H8.FaceDataStore.Holder.instance
                    val item = synchronized(store.lock) {
                        store.frames.get(i) ?: FrameStoreItem()
                    }

                    item.keyPoints = keyPointList
                    val idx = i * stride
                    item.bounds.set(
                        RectF(
                            boxes[idx],
                            boxes[idx + 1],
                            boxes[idx + 2],
                            boxes[idx + 3]
                        )
                    )
                    item.width =
                        AssetReader.mSourceBitmap.getWidth()
                    item.height =
                        AssetReader.mSourceBitmap.getHeight()

                    synchronized(store.lock) {
                        store.frames.put(i, item)
                    }
                    i++
                }
            }

            this@BodyEditFragment.keyPoints = keyPointList

            withContext(Dispatchers.Main) {
                if (keyPointList.isNotEmpty()) {
                    val list = keyPoints!!
                    val data = autoAdapter.bodyItems

                    val hasHip =
                        list.isNotEmpty() && (AssetReader.containsAny(
                            list,
                            intArrayOf(16, 17, 18, 19)
                        ) || AssetReader.containsAny(
                            list,
                            intArrayOf(43, 44, 45, 46)
                        ))

                    val hasSide =
                        list.isNotEmpty() && (AssetReader.containsAny(
                            list,
                            intArrayOf(18, 19, 20, 21)
                        ) || AssetReader.containsAny(
                            list,
                            intArrayOf(41, 42, 43, 44)
                        ))

                    val hasWaist =
                        list.isNotEmpty() && (AssetReader.containsAny(
                            list,
                            intArrayOf(19, 20, 21, 22, 29, 30, 31)
                        ) || AssetReader.containsAny(
                            list,
                            intArrayOf(
                                31,
                                32,
                                33,
                                40,
                                41,
                                42,
                                43
                            )
                        ) || AssetReader.containsAny(
                            list,
                            intArrayOf(
                                22,
                                23,
                                24,
                                27,
                                28,
                                29
                            )
                        ) || AssetReader.containsAny(
                            list,
                            intArrayOf(
                                33,
                                34,
                                35,
                                38,
                                39,
                                40
                            )
                        ))

                    val hasLegs =
                        list.isNotEmpty() && (AssetReader.containsAny(
                            list,
                            intArrayOf(2, 3, 4, 5, 6)
                        ) || AssetReader.containsAny(
                            list,
                            intArrayOf(6, 7, 8)
                        ) || AssetReader.containsAny(
                            list,
                            intArrayOf(54, 55, 56, 57)
                        ) || AssetReader.containsAny(
                            list,
                            intArrayOf(57, 58, 59, 60)
                        ))

                    val hasHead =
                        (AssetReader.containsAny(list, intArrayOf(1)) || AssetReader.containsAny(
                            list,
                            intArrayOf(61)
                        ))

                    data[0].enabled = hasHip
                    data.get(1).enabled = hasSide
                    data.get(2).enabled = hasWaist
                    data.get(3).enabled = hasLegs
                    data.get(4).enabled = hasHead
                    if (hasHip || hasSide || hasWaist || hasLegs || hasHead) {
                        ViewUtils.setVisibleOrGone(binding.autoBodySeekbar, true)

                        for (item in autoAdapter.bodyItems) {
                            if (item.enabled) {
                                val name = item.name
                                val adapter =
                                    autoAdapter

                                var idx = 0
                                var j = 0
                                val itemCount = adapter.items.size
                                while (j < itemCount) {
                                    if (name.equals(
                                            adapter.bodyItems.get(j).name,
                                            true
                                        )
                                    ) {
                                        idx = j
                                        break
                                    }
                                    ++j
                                }

                                autoAdapter.select(idx)
                                binding.rvBodyAuto.smoothScrollToPosition(idx)
                                break
                            }
                        }

                        modelLoaded = true
                        autoAdapter.notifyDataSetChanged()
                        return@withContext
                    }
                }

                for (item in autoAdapter.bodyItems) {
                    item.enabled = false
                }
                ViewUtils.setVisibleOrGone(binding.autoBodySeekbar, false)
                autoAdapter.notifyDataSetChanged()
                modelLoaded = true
            }
        }
    }

    fun cancelEdit(): Boolean {
        viewModel.imageCache
            .setSavedPath(viewModel.cacheKey, "")
        facePicEditor?.replaceBitmapSimple(viewModel.currentBitmap, false)
        closePage(BodyEditFragment::class.java)
        return true
    }

    fun switchMode(right: Boolean) {
        bodyPart = if (right) 4 else 3
        AppPreferences.put(
            AppPreferences.Keys.bodyToggleSide,
            bodyPart
        )
        val item = (manualAdapter.getItem(2) as (EditItem?))
        if (item != null) {
            item.currentValue = bodyPart
        }

        val value = AssetReader.readValue(
            bodyParams,
            2,
            bodyPart
        )
        binding.autoBodySeekbar.setSeekBarCurrent(
            ((value * 50).toInt())
        )
        ivToggleLeft!!.alpha = if (right) 0.5f else 1.0f
        ivToggleRight!!.alpha = if (right) 1.0f else 0.5f
    }

    fun stepHistory(undo: Boolean) {
        if (undo) {
            val ctrl = containerBinding.reshapeTouchView
            val node = ctrl.baseSurface as AutoReshapeTextureView
            val undoList = ctrl.redoStack
            if (!undoList.isEmpty()) {
                val removed = undoList.removeAt(undoList.size - 1)
                ctrl.historyStack
                    .add(
                        Segment(
                            removed.params,
                            removed.grid,
                            removed.progress,
                            removed.index
                        )
                    )
                MeshTemplate.currentGrid = GLAutoBodyReshapeTouchView.copyGrid(removed.grid)
                node.setBodyParams(removed.params)
                ctrl.callback?.onSegmentAdded(removed.progress, removed.index)
            }
        } else {
            val ctrl = containerBinding.reshapeTouchView
            val node = ctrl.baseSurface as AutoReshapeTextureView
            val appliedList = ctrl.historyStack
            if (appliedList.size > 1) {
                val lastApplied = appliedList
                    .removeAt(appliedList.size - 1)
                ctrl.redoStack.add(
                    Segment(
                        lastApplied.params,
                        lastApplied.grid,
                        lastApplied.progress,
                        lastApplied.index
                    )
                )
                val nextApplied = appliedList[appliedList.size - 1]
                MeshTemplate.currentGrid = GLAutoBodyReshapeTouchView.copyGrid(nextApplied.grid)
                node.setBodyParams(nextApplied.params)
                ctrl.callback?.onSegmentAdded(nextApplied.progress, nextApplied.index)
            }
        }

        MeshTemplate.update()
        val textureView = containerBinding.textureView
        textureView.queueEvent(GlRenderTask(1, textureView, false))
    }
}
