/*
 * Drives one editing sub-screen of the image editor: a horizontal list of style items, a vertical
 * option list, a vertical size list and a bottom bar with cancel and apply. onRestoreState sets up
 * the lists and hides the host's panels, onEditChanged wires the listeners, and W undoes that
 * layout when the screen goes away. Picking an item runs selectItem, which either reuses a saved
 * result, shows a bitmap directly, applies a preset, or opens a settings or comparison page,
 * depending on mode, unlock type, network and settings state. Apply commits the pending image and
 * key to the view model, while cancel and back restore the original image and reset its state
 * keys.
 */
package app.imageedit

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.billing.BillingListener
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.certificate.CertificateVerifier
import app.common.DialogLauncher
import app.common.ImageFiles
import app.config.StoreFilterBean
import app.editor.gesture.ActionHandler
import app.editor.gesture.CompareTouchListener
import app.editor.gesture.ItemChildClickListener
import app.editview.anim.FadeEndListener
import app.editview.anim.FadeUpdateListener
import app.face.coroutines.DisplayState
import app.face.coroutines.FormatArgs
import app.lookup.SettingsStore
import app.media.RandomUtils
import app.portrait.listeners.CoroutineUtils
import app.security.SignatureVerifier
import app.setting.SettingFragment
import app.settings.ui.BindingViewHolder
import app.settings.ui.SpacingItemDecoration
import app.support.AppHelper
import app.subscribe.ItemClickHandler
import app.tasks.DeferredRunnable
import app.ui.BaseAdapter
import app.ui.adapter.ColorAdapter
import app.ui.adapter.StyleAdapter
import app.util.AppUtils as FileAppUtils
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.activity.ImageEditActivity
import faceapp.photoeditor.face.databinding.FragmentSubClassifyBinding
import faceapp.photoeditor.face.databinding.ItemSizeBinding
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.launch

/**
 * Reacts to view-model notifications (onChanged, onStateChanged), list clicks routed through
 * listener objects built with this fragment, and bottom-bar clicks through onClick; selectedIndex,
 * pendingReset and cancelPending carry state between these callbacks.
 */
class SubClassifyFragment2 : BaseImageFragment(), View.OnClickListener {
    /**
     * Taken from AppHelper.decodeString when the fragment is created.
     */
    override val key: String = AppHelper.decodeString("", "")
    /**
     * Looked up in the host activity, not in this fragment's binding, on first access; that access
     * must come after the host layout holds this view, because a null lookup fails the non-null
     * type.
     */
    val leftList: RecyclerView by lazy {
        this.hostActivity.findViewById<RecyclerView>(R.id.rv_mask_list)
    }
    val bottomList: RecyclerView by lazy {
        this.hostActivity.findViewById<RecyclerView>(R.id.rv_size)
    }
    /**
     * Created lazily with the host activity, so it cannot be touched before the fragment is
     * attached.
     */
    val subAdapter: StyleAdapter by lazy {
        return@lazy StyleAdapter(hostActivity)
    }

    /**
     * Backed by viewModel.options, the same list that selectItem indexes with selectedOptionIndex
     * to build a mode 5 filter id.
     */
    val optionAdapter: ColorAdapter by lazy {
        return@lazy ColorAdapter(viewModel.options)
    }
    /**
     * Four fixed labels; the highlighted row is SizeAdapter.selectedPos, kept in step with
     * viewModel.selectedSizeIndex by selectItem.
     */
    val sizeAdapter = SizeAdapter(
        listOf(
            AppHelper.decodeString("", ""),
            AppHelper.decodeString("", ""),
            AppHelper.decodeString("", ""),
            AppHelper.decodeString("", "")
        )
    )
    /**
     * True for modes 5, 3 and 24 (set at the end of onRestoreState); it widens which items are
     * applied directly and gates the bottom lock layout.
     */
    var isSpecialType = false
    /**
     * Set by the iv_right click so the next true state in onStateChanged only hides bottomLayout
     * instead of closing pages and reapplying the item.
     */
    var pendingReset = false
    /**
     * Set when titleText opens the preview page; while true, handleBackPressed skips
     * refreshSelection.
     */
    var cancelPending = false
    /**
     * Index that refreshSelection snaps subAdapter back to, for example after a failed or
     * cancelled selection.
     */
    var selectedIndex = 0
    override fun getViewModelClass(): Class<ImageEditViewModel> =
        ImageEditViewModel::class.java

    /**
     * Only a notification whose code equals viewModel.expectedCode re-syncs the selection; all
     * others are ignored.
     */
    override fun onChanged(formatArgs: FormatArgs) {
        val expectedCode = viewModel.expectedCode
        if (formatArgs.code == expectedCode) {
            refreshSelection()
        }
    }

    /**
     * Data loading runs in a coroutine tied to this fragment's scope, so it stops with the
     * fragment.
     */
    override fun onEditReady() {
        CoroutineUtils.scopeOf(this).launch {
            InitDataCoroutine2(this@SubClassifyFragment2)
        }
    }

    /**
     * Cancel, apply, titleText and labelText all route to onClick; the compare touch listener on
     * resetButton is a touch, not a click, listener, hence the lint suppression.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        val views = arrayOf<View?>(
            viewBinding.bottomBar.ivCancel,
            viewBinding.bottomBar.ivApply,
            titleText,
            labelText
        )
        ViewUtils.setClickListeners(this, *views)
        subAdapter.setItemClickListener(ItemChildClickListener(this, 4))
        resetButton?.setOnTouchListener(CompareTouchListener(this, 4))
        optionAdapter.setItemClickListener(PaintItemClickListener(this, 1))
    }

    /**
     * Logs the screen once when the mode has a non-empty name, then hides the host panels and
     * builds the three lists, leaving selection index 0 in each.
     */
    override fun onRestoreState(bundle: Bundle?) {

        val modeName = BundleUrls.getModeName(mode)
        if (modeName.length > 0) {
            Analytics.logEvent(
                requireContext(), Analytics.PageType.Screen, modeName, true
            )
        }
        // Remembered before tabGroup is hidden below so W can restore it; a pending index other
        // than -1 also counts as visible.
        tabGroupVisible =
            ViewUtils.isViewVisible(tabGroup) || viewModel.pendingIndex != -1
        // One flag is reused: false hides the five host views, then it is set true and cleared
        // again by the conditions that decide valueText.
        var visibility = false
        ViewUtils.setVisibleOrGone(panelLayout, visibility)
        ViewUtils.setVisibleOrGone(undoButton, visibility)
        ViewUtils.setVisibleOrGone(tabGroup, visibility)
        ViewUtils.setVisibleOrGone(compareButton, visibility)
        ViewUtils.setVisibleOrGone(maskView, visibility)
        visibility = true
        if (mode == 3) {
            hintText?.text = getString(R.string.remove_and_fixed)

        } else if (mode == 5) {
            hintText?.text = getString(R.string.remove_and_smooth)
        }
        // valueText stays visible only when stateKey already contains "<mode>&", adjustLayout is
        // hidden and mode is neither 5 nor 6; for example mode 3 with stateKey "3&x" shows it.
        val contains = viewModel.stateKey.contains("$mode&")
        if (!contains || ViewUtils.isViewVisible(adjustLayout) || mode == 6 || mode == 5) {
            visibility = false
        }
        ViewUtils.setVisibleOrGone(valueText, visibility)
        // Orientation 0 is horizontal; the vertical side lists below use 1.
        val linearLayoutManager = LinearLayoutManager(context, 0, false)
        subAdapter.showName = viewModel.showName
        viewBinding.rvSubClassify.layoutManager = linearLayoutManager
        viewBinding.rvSubClassify.adapter = subAdapter
        viewBinding.rvSubClassify.addItemDecoration(
            SpacingItemDecoration(
                AppUtils.dpToPx(
                    hostActivity, 12.0f
                ).toInt()
            )
        )
        viewBinding.rvSubClassify.itemAnimator?.changeDuration = 100L
        // Position 0 starts selected; notifying only that row redraws its highlight without
        // rebinding the whole list.
        val subAdapter = this.subAdapter
        subAdapter.selectedPosition = 0
        subAdapter.notifyItemChanged(0)
        leftList.layoutManager = LinearLayoutManager(context, 1, false)
        leftList.adapter = this.optionAdapter
        viewModel.selectedOptionIndex = 0
        bottomList.layoutManager = LinearLayoutManager(context, 1, false)
        bottomList.adapter = sizeAdapter
        // Size clicks go through ItemClickHandler built with this fragment and the value 7.
        sizeAdapter.setItemClickListener(ItemClickHandler(this, 7))
        viewModel.selectedSizeIndex = 0
        viewModel.activeTypeCode = mode
        // Decided last, after activeTypeCode is stored, from the same mode value.
        this.isSpecialType = listOf(5, 3, 24).contains(mode)
    }

    /**
     * A true state refreshes every style row; false or null does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onStateChanged(bool: Boolean?) {
        if (bool == true) {
            subAdapter.notifyDataSetChanged()
            // Consumes the one-shot flag set by the iv_right click, so only the next true state
            // takes this branch.
            if (pendingReset) {
                pendingReset = false
                ViewUtils.setVisibleOrGone(bottomLayout, false)
            } else {
                // Otherwise any open comparison or settings page is closed and a non-zero
                // selection is re-run after 100 ms through DeferredRunnable; position 0 needs no
                // re-run.
                closePageIfExists(ComparisonFragment::class.java)
                closePageIfExists(SettingFragment::class.java)
                if (subAdapter.selectedPosition != 0) {
                    val storeFilterBean =
                        subAdapter.getItem(subAdapter.selectedPosition) as StoreFilterBean?
                    if (storeFilterBean != null) {
                        viewBinding.rvSubClassify.postDelayed(
                            DeferredRunnable(
                                18, this, storeFilterBean
                            ), 0x64L
                        )
                    }
                }
            }
        }
    }

    /**
     * Calls the base T first, then compares fixed slices of two app-signing strings with expected
     * literals and calls the matching fail handler on any mismatch or exception.
     */
    override fun T(bundle: Bundle?) {
        super.T(bundle)
        val activity = hostActivity
        // Integrity check: a part of the signing signature must match the expected value
        try {
            // substring(1060, 1091) takes 31 characters; a shorter signature string throws and is
            // handled by the catch below.
            val signature = SignatureVerifier.getSignature(activity).substring(1060, 1091)
            val actual = signature.toByteArray()
            val expected = "70e836867556ef4d2e2ca632c031596".toByteArray()
            // On an even millisecond only a random prefix is compared, otherwise the whole byte
            // arrays; either way a mismatch ends in fail().
            if (System.currentTimeMillis() % 2 == 0L) {
                // limit lies in 0 until actual.size/2, and indexes 0..limit are compared; with
                // limit 3, bytes 0 to 3 must match.
                val limit = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    // Passing the prefix yields 134217728, which is 0x8000000, so the xor below
                    // gives 0 and no failure.
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    // A mismatch yields 16, whose xor with 0x8000000 is non-zero, triggering
                    // fail().
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // Same check against a part of the signing certificate
        try {
            // Same scheme on characters 156 until 187 of the certificate string, using
            // CertificateVerifier's random and fail handler.
            val certificate = CertificateVerifier.getSignature(activity).substring(156, 187)
            val actual = certificate.toByteArray()
            val expected = "6c69666f726e6961311630140603550".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = CertificateVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    CertificateVerifier.fail()
                }
                // Both comparison paths return here, so the catch is reached only when an
                // exception is thrown.
                return
            }
            if (!expected.contentEquals(actual)) {
                CertificateVerifier.fail()
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateVerifier.fail()
        }
    }

    /**
     * Teardown for this screen: detaches listeners, restores host views hidden in onRestoreState,
     * clears per-screen caches, and calls the base W last.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun W() {
        // Listeners are cleared only while the view exists and the fragment is attached, since
        // viewBinding needs the view.
        if (view != null && isAdded) {
            val views = arrayOf<View?>(
                viewBinding.bottomBar.ivCancel, viewBinding.bottomBar.ivApply, titleText
            )
            ViewUtils.setClickListeners(null, *views)
        }
        // Reset runs before the visibility rules below, which then read the view model's remaining
        // state.
        viewModel.reset()
        ViewUtils.setVisibleOrGone(undoButton, true)
        ViewUtils.setVisibleOrGone(valueText, false)
        ViewUtils.setVisibleOrGone(tabGroup, tabGroupVisible)
        ViewUtils.setVisibleOrGone(maskView, !SettingsStore.isEnabled())
        // The same GoneState(0) change is applied when selectItem picks position 0.
        viewModel.applyChange(
            viewModel.getDataKey(),
            DisplayState.GoneState(0)
        )
        // Shown only with more than one history entry and fewer edits than detected faces; with
        // null faces the count is 0, so it stays hidden.
        ViewUtils.setVisibleOrGone(
            panelLayout,
            (viewModel.historyList.size > 1) && viewModel.edits.size < (viewModel.faceHolder.faces?.size ?: 0)
        )
        // Compare is offered when any state key, edit or edit count is present; all empty or zero
        // hides it.
        val z = if (viewModel.stateKey.length > 0 || viewModel.edits.size > 0 || viewModel.editCount != 0) {
            true
        } else {
            false
        }
        ViewUtils.setVisibleOrGone(compareButton, z)
        ViewUtils.setVisibleOrGone(resetButton, false)
        ViewUtils.setVisibleOrGone(bottomLayout, false)
        // Drops the per-key size indexes read by selectItem, so a new session starts every item at
        // size 0.
        viewModel.imageCache().cachedBitmaps.clear()
        this.dialog?.dismiss()
        this.dialog = null
        super.W()
    }

    /**
     * Moves the style highlight to selectedIndex, then recomputes titleText, valueText and
     * bottomLayout for that item.
     */
    fun refreshSelection() {
        val adapter = subAdapter
        val index = selectedIndex
        val pos = adapter.selectedPosition
        // Both old and new rows are notified so one loses and the other gains the highlight; equal
        // positions skip the redraw.
        if (pos != index) {
            adapter.selectedPosition = index
            adapter.notifyItemChanged(pos)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
        // titleText appears only in mode 8 with canRevert set and a non-zero selection.
        ViewUtils.setVisibleOrGone(
            titleText,
            mode == 8 && viewModel.canRevert && selectedIndex != 0
        )
        // A null item, for example an empty adapter, leaves valueText and bottomLayout unchanged.
        val str =
            subAdapter.getItem(selectedIndex) as StoreFilterBean?
        if (str != null) {
            if (mode == 5) {
                ViewUtils.setVisibleOrGone(valueText, str.hasValue)
            }
            // The lock layout shows only for special modes, outside adjusting, with the setting
            // off and unlockType 3.
            ViewUtils.setVisibleOrGone(
                bottomLayout,
                !viewModel.isAdjusting && isSpecialType && !SettingsStore.isEnabled() && str.unlockType == 3
            )
        }
    }
    /**
     * Size labels whose highlight follows selectedPos; whoever changes it must notify both the old
     * and new positions, as selectItem does.
     */
    class SizeAdapter(list: List<String>) :
        BaseAdapter<String, ItemSizeBinding>(list) {

        var selectedPos = 0

        /**
         * The highlight is set by comparing the holder's current layout position, so a null label
         * still binds as an empty string.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int, data: Any?) {
            val viewBinding = (holder as BindingViewHolder<ItemSizeBinding>).binding
            val text = data as String?
            viewBinding.ivSizeValue.text = text ?: ""
            viewBinding.ivSizeValue.isSelected = holder.layoutPosition == selectedPos
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(parent, ItemSizeBinding::inflate)
        }
    }
    /**
     * Central item-selection path: updates highlights, then either resets to the base image
     * (position 0), shows a stored or mode 8 bitmap, or decides between applying, opening settings
     * or opening comparison.
     */
    fun selectItem(pos: Int, storeFilterBean: StoreFilterBean) {
        // Free items and special modes close comparison and settings pages up front; other items
        // may reuse them below.
        if (storeFilterBean.unlockType == 0 || isSpecialType) {
            closePageIfExists(ComparisonFragment::class.java)
            closePageIfExists(SettingFragment::class.java)
        }
        val hasValue = storeFilterBean.hasValue
        if (mode == 5) {
            ViewUtils.setVisibleOrGone(valueText, hasValue)
        }
        // Same two-row highlight update as refreshSelection, but to the clicked position.
        val adapter = subAdapter
        val oldPos = adapter.selectedPosition
        if (oldPos != pos) {
            adapter.selectedPosition = pos
            adapter.notifyItemChanged(oldPos)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
        // The map holds an Int size index per item key; a missing entry selects size 0.
        viewModel.selectedSizeIndex = viewModel.imageCache().cachedBitmaps[storeFilterBean.key] as Int? ?: 0
        val selectedSizeIndex = viewModel.selectedSizeIndex
        val sizeAdapt = sizeAdapter
        val selectedSize = sizeAdapt.selectedPos
        // Keeps the size list highlight equal to the index just stored in the view model.
        if (selectedSize != selectedSizeIndex) {
            sizeAdapt.selectedPos = selectedSizeIndex
            sizeAdapt.notifyItemChanged(selectedSize)
            sizeAdapt.notifyItemChanged(sizeAdapt.selectedPos)
        }
        // Position 0 is the no-effect choice: hides controls, clears the display state and shows
        // the current image again.
        if (pos == 0) {
            ViewUtils.setVisibleOrGone(
                resetButton, false
            )
            ViewUtils.setVisibleOrGone(bottomLayout, false)
            ViewUtils.setVisibleOrGone(titleText, false)
            ViewUtils.setViewEnabled(loadingView, true)
            viewModel.applyChange(
                viewModel.getDataKey(),
                DisplayState.GoneState(0)
            )
            // Base and shown image are both set from currentImage, so no effect layer remains.
            facePicEditor?.setBaseImage(viewModel.currentImage)
            facePicEditor?.let {
                val target = viewModel.currentImage
                it.showImage(target, true)
            }
            closePageIfExists(PreviewFragment::class.java)
        } else {
            // Size state carries the item's drawMode and is flagged only for type 4 in mode 4 or
            // type 6 in mode 6.
            viewModel.applyChange(
                viewModel.getDataKey(), DisplayState.SizeState(
                    storeFilterBean.drawMode,
                    (mode == 4 && storeFilterBean.type == 4) || (mode == 6 && storeFilterBean.type == 6)
                )
            )
            // Color state is on only for mode 5 items with drawMode 1.
            viewModel.applyChange(
                viewModel.getDataKey(),

               DisplayState.ColorState(
                    mode == 5 && storeFilterBean.drawMode == 1
                )
            )
            // Mode 8 first tries a bitmap held by the view model; when valid it is shown at once
            // and no file or network path runs.
            if (mode == 8) {
                ViewUtils.setVisibleOrGone(titleText, viewModel.canRevert)
                val bitmap = viewModel.getBitmapFor(
                    mode, storeFilterBean.key
                )
                if (BitmapUtils.isBitmapValid(bitmap)) {
                    viewModel.alteredImage = bitmap
                    facePicEditor?.setBaseImage(
                        viewModel.currentImage
                    )
                    facePicEditor?.let {
                        val bitmap = viewModel.alteredImage
                        // Cross-fade from the current overlay to the new bitmap
                        if (BitmapUtils.isBitmapValid(bitmap)) {
                            // Stores the float image bounds into the int rect, rounded outward,
                            // before the overlay changes.
                            it.imageRectF.roundOut(it.imageRect)
                            // The old overlay is kept as previousBitmap so the fade has two images
                            // to blend.
                            it.previousBitmap = it.overlayBitmap
                            it.overlayBitmap = bitmap
                            val running = it.fadeAnimator
                            // A running fade is cancelled so only one animator drives the overlay.
                            if (running != null && running.isRunning) {
                                it.fadeAnimator?.cancel()
                            }
                            // Alpha goes from 0 to 255 over 200 ms; FadeEndListener runs when it
                            // finishes.
                            val animator = ValueAnimator.ofInt(0, 255)
                            animator.duration = 200L
                            animator.startDelay = 0L
                            animator.addUpdateListener(FadeUpdateListener(it, 0))
                            animator.addListener(FadeEndListener(it))
                            it.fadeAnimator = animator
                            animator.start()
                        }
                    }
                    ViewUtils.setVisibleOrGone(resetButton, true)
                    // Mode 8 with a valid bitmap ends here, skipping the filter id and the final
                    // size re-sync.
                    return
                }
            }
            // The filter id names this item's result: mode 4 gives "key_size", so key "k" with
            // size 2 gives "k_2"; mode 6 adds the parsed color unless drawMode is 2, so "#FF0000"
            // gives "k_-65536_2".
            val filterId = if (mode == 4) {
                "${storeFilterBean.key}_${viewModel.selectedSizeIndex}"
            } else {
                val colorVal = storeFilterBean.color
                if (mode == 6) {
                    if (storeFilterBean.drawMode == 2) {
                        "${storeFilterBean.key}_${viewModel.selectedSizeIndex}"
                    } else {
                        "${storeFilterBean.key}_${Color.parseColor(colorVal)}_${viewModel.selectedSizeIndex}"
                    }
                } else if (mode == 5) {
                    // Mode 5 uses the selected option, otherwise the bare key when the item has a
                    // value or its color equals either decoded constant, else key plus parsed
                    // color.
                    if (storeFilterBean.hasOptions) {
                        "${storeFilterBean.key}_${viewModel.options[viewModel.selectedOptionIndex]}"
                    } else {
                        if (hasValue) {
                            storeFilterBean.key
                        } else {
                            if (colorVal == AppHelper.decodeString("", "") || colorVal == AppHelper.decodeString("", "")) {
                                storeFilterBean.key
                            } else {
                                "${storeFilterBean.key}_${Color.parseColor(colorVal)}"
                            }
                        }
                    }
                } else {
                    storeFilterBean.key
                }
            }
            // The cache key combines mode, the current stateKey and the filter id, so the same
            // item under a different state is a separate entry.
            val imageCache = viewModel.imageCache()
            val s4 = viewModel.stateKey
            val modeTag = mode
            val bitmapKey = imageCache.buildCacheKey(modeTag, s4, filterId)
            val f = viewModel.imageCache().getBitmapPath(bitmapKey)
            val needVipFlag = storeFilterBean.unlockType
            // A non-empty path means a result was saved earlier; a valid load is reused without
            // any network step.
            if (f.length > 0) {
                viewModel.selectSubKey(storeFilterBean.subKey)

                closePageIfExists(ComparisonFragment::class.java)
                closePageIfExists(SettingFragment::class.java)
                val bmp = ImageFiles.loadBitmap(f)
                if (BitmapUtils.isBitmapValid(bmp)) {
                    ViewUtils.setVisibleOrGone(resetButton, true)
                    ViewUtils.setVisibleOrGone(
                        bottomLayout, isSpecialType && !SettingsStore.isEnabled() && needVipFlag == 3
                    )
                    viewModel.recordSelection(mode, storeFilterBean)
                    // bmp is non-null here because isBitmapValid passed just above.
                    viewModel.cacheBitmap(bitmapKey, bmp!!)
                    return
                }
            }
            // Without a network the selection is rolled back to selectedIndex and a confirm dialog
            // is shown.
            if (!FileAppUtils.isNetworkAvailable(hostActivity)) {
                refreshSelection()
                showConfirmDialog()
                return
            } else {
                // Falls to the comparison branch only when the mode is not special, not adjusting,
                // the setting is off and unlockType is 3.
                if (isSpecialType || viewModel.isAdjusting || needVipFlag != 3 || SettingsStore.isEnabled()) {
                    // Falls to the settings branch only when not adjusting, the setting is off and
                    // unlockType is 1.
                    if (viewModel.isAdjusting || needVipFlag != 1 || SettingsStore.isEnabled()) {
                            // Mode 8 shows the view-model bitmap if valid, else opens the preview
                            // page; other modes apply the item as a preset.
                            if (mode == 8) {
                            val bm = viewModel.getBitmapFor(
                                mode, storeFilterBean.key
                            )
                            if (BitmapUtils.isBitmapValid(bm)) {
                                viewModel.alteredImage = bm
                                facePicEditor?.setBaseImage(
                                    viewModel.currentImage
                                )
                                facePicEditor?.let {
                                    val current = viewModel.alteredImage
                                    it.showImage(current, true)
                                }
                                return
                            } else {
                                imageEditActivity?.addFragment(PreviewFragment::class.java, null, R.id.layout_preview, true, false)
                            }
                        } else {
                            storeFilterBean.let { item ->
                                applyItem(item)
                            }
                        }
                    } else {
                        // Settings branch: only an open comparison page is closed, since an open
                        // settings page is reused below.
                        closePageIfExists(ComparisonFragment::class.java)
                        // The URL is resolved with false or true depending on whether sourceType
                        // equals the decoded constant; a null urlPath gives an empty string.
                        val url = if (storeFilterBean.sourceType == AppHelper.decodeString(
                                "",
                                ""
                            )
                        ) {
                            storeFilterBean.urlPath?.let {
                                BundleUrls.resolve(
                                    it, viewModel.showName, false
                                )
                            }
                        } else {
                            storeFilterBean.urlPath?.let {
                                BundleUrls.resolve(
                                    it, viewModel.showName, true
                                )
                            }
                        } ?: ""
                        // Keys come from AppHelper.decodeString; the last value is
                        // "<modeName>_<itemName>".
                        val bundleArgs = Bundle().apply {
                            putString(
                                AppHelper.decodeString("", ""),
                                url
                            )
                            putString(
                                AppHelper.decodeString("", ""), storeFilterBean.subKey
                            )
                            putBoolean(
                                AppHelper.decodeString("", ""),
                                viewModel.showName
                            )
                            putString(
                                AppHelper.decodeString("", ""),
                                BundleUrls.getModeName(viewModel.activeTypeCode) + "_" + storeFilterBean.name
                            )
                        }
                        // An existing settings page receives the new source and effect in place;
                        // otherwise a new one is launched with the bundle.
                        val targetFragment = if (hasFragment(SettingFragment::class.java)) {
                            val existing = getFragmentOf(SettingFragment::class.java) as? SettingFragment
                            existing?.setFrom(
                                BundleUrls.getModeName(viewModel.activeTypeCode) + "_" + storeFilterBean.name
                            )
                            existing?.onLoadEffect(storeFilterBean.subKey, url)
                            existing
                        } else {
                            DialogLauncher.showWithBundle(
                                hostActivity,
                                SettingFragment::class.java,
                                bundleArgs,
                                R.id.layout_setting,
                                true,
                                false
                            ) as? SettingFragment
                        }
                        // Listeners are attached in both cases; a failed cast leaves null and they
                        // are skipped.
                        targetFragment?.setOnSelected(
                            BillingListener(this, 6)
                        )
                        targetFragment?.setOnApply(
                            ActionHandler(this, 7)
                        )
                        // Returns so the size re-sync below does not run for the settings page.
                        return
                    }
                }  else {
                   // Comparison branch: closes settings, then reuses an open comparison page or
                   // launches one with the bundle.
                   closePageIfExists(SettingFragment::class.java)
                    val url = if (storeFilterBean.sourceType == AppHelper.decodeString(
                            "",
                            ""
                        )
                    ) {
                        storeFilterBean.urlPath?.let {
                            BundleUrls.resolve(
                                it, viewModel.showName, false
                            )
                        }
                    } else {
                        storeFilterBean.urlPath?.let {
                            BundleUrls.resolve(
                                it, viewModel.showName, true
                            )
                        }
                    } ?: ""
                    val bundleArgs = Bundle().apply {
                        putString(
                            AppHelper.decodeString("", ""),
                            url
                        )
                        putString(
                            AppHelper.decodeString("", ""),
                            storeFilterBean.subKey
                        )
                        putBoolean(
                            AppHelper.decodeString("", ""),
                            viewModel.showName
                        )
                    }
                    if (hasFragment(ComparisonFragment::class.java)) {
                        val fragment = getFragmentOf(ComparisonFragment::class.java) as ComparisonFragment
                        fragment.onLoadEffect(storeFilterBean.subKey, url, fragment.isCheckedState)
                    } else {
                        DialogLauncher.showWithBundle(
                            hostActivity,
                            ComparisonFragment::class.java,
                            bundleArgs,
                            R.id.compare_container,
                            true,
                            false
                        )
                    }
                    return
                }
            }
        }
        // Reached after applying a preset or opening the preview; the stored size index is read
        // again and the highlight realigned to it.
        val adapter2 = sizeAdapter
        val finalIndex = viewModel.imageCache().cachedBitmaps[storeFilterBean.key] as Int? ?: 0
        val oldIndex = adapter2.selectedPos
        if (oldIndex != finalIndex) {
            adapter2.selectedPos = finalIndex
            adapter2.notifyItemChanged(oldIndex)
            adapter2.notifyItemChanged(adapter2.selectedPos)
        }
    }

    /**
     * Shows a tip with a random value from RandomUtils.randomInRange(5, 9), then hands the mode
     * and item to the view model.
     */
    fun applyItem(storeFilterBean: StoreFilterBean) {
        imageEditActivity?.showTip(RandomUtils.randomInRange(5, 9))
        viewModel.applyPreset(mode, storeFilterBean)
    }
    /**
     * Branches on view id; titleText is dereferenced with !!, so it must exist whenever a click
     * reaches this point.
     */
    override fun onClick(view: View) {
        when (view.id) {
            viewBinding.bottomBar.ivCancel.id -> {
                // Cancel reselects the last applied key before the usual back handling.
                viewModel.selectSubKey(viewModel.appliedKey)
                handleBackPressed()
            }
            viewBinding.bottomBar.ivApply.id -> {
                // Apply is ignored while a mask-edit or comparison page is open on top.
                if (hasFragment(MaskEditFragment::class.java) || hasFragment(
                        ComparisonFragment::class.java
                    )
                ) {
                    return
                }
                // A visible lock layout means the item needs unlocking, so a dialog tagged with
                // mode and item name opens instead of applying.
                if (ViewUtils.isViewVisible(this.bottomLayout)) {
                    val str =
                        subAdapter.getItem(subAdapter.selectedPosition) as StoreFilterBean?
                    val bundle = Bundle().apply {
                        putString(
                            AppHelper.decodeString("", ""),
                            "${BundleUrls.getModeName(mode)}_${str?.name}"
                        )
                    }
                    DialogLauncher.showBundle(
                        hostActivity, bundle, true
                    )
                    return
                }
                // Position 0 commits nothing; otherwise the edit is snapshotted and alteredImage
                // becomes a mutable ARGB_8888 copy as the current image.
                if (subAdapter.selectedPosition != 0) {
                    viewModel.snapshot()
                    // A null alteredImage leaves currentImage null through the safe call.
                    viewModel.currentImage =
                        viewModel.alteredImage?.copy(Bitmap.Config.ARGB_8888, true)
                    viewModel.appliedKey = viewModel.pendingKey
                    val sb2 =
                        BundleUrls.getModeName(mode) + "_${viewModel.pendingKey}"
                    ImageEditViewModel.pushState(sb2)
                    ImageEditViewModel.applyToEditor(viewModel, mode, viewModel.pendingKey)
                    viewModel.setActiveType(BundleUrls.getModeName(mode))
                }
                facePicEditor?.setBaseImage(viewModel.originalImage)
                facePicEditor?.showImage(viewModel.currentImage, false)
                ViewUtils.setVisibleOrGone(titleText, false)
                closePage(SubClassifyFragment2::class.java)
            }
            // Records the preview opening so a later back press does not reset the selection.
            titleText!!.id -> {
                cancelPending = true
                imageEditActivity?.addFragment(PreviewFragment::class.java, null, R.id.layout_preview, true, false)
            }
            // Same dialog as the locked apply path, but first sets pendingReset for the next state
            // change.
            R.id.iv_right -> {
                pendingReset = true
                val bundle = Bundle().apply {
                    val str3 = subAdapter.getItem(subAdapter.selectedPosition) as StoreFilterBean?
                    putString(
                        AppHelper.decodeString("", ""),
                        "${BundleUrls.getModeName(mode)}_${str3?.name}"
                    )
                }
                DialogLauncher.showBundle(
                    hostActivity, bundle, true
                )
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentSubClassifyBinding.inflate(inflater, container, false)
    }

    /**
     * Always returns true; an open report page takes the back press alone, otherwise the screen's
     * edit state is discarded and the page closes.
     */
    fun handleBackPressed(): Boolean {
        if (hasFragment(ReportIssueFragment::class.java)) {
            (getFragmentOf(ReportIssueFragment::class.java) as? ReportIssueFragment)?.onBackPressed()
            return true
        }
        // An open mask editor has its mask discarded and the editor reset before the general
        // cleanup.
        if (hasFragment(MaskEditFragment::class.java)) {
            viewModel.discardMask()
            imageEditActivity?.resetEditor()
        }
        // Skipped after the preview was opened from titleText, so that selection is kept.
        if (!cancelPending) {
            refreshSelection()
        }
        viewModel.setEdited(false)
        viewModel.setModified(false)
        viewModel.setChanged(false)
        // The saved path for the current state key is emptied before the key is reset to its
        // default.
        viewModel.imageCache().setSavedPath(viewModel.stateKey, "")
        viewModel.stateKey = viewModel.defaultStateKey
        facePicEditor?.setBaseImage(viewModel.originalImage)
        facePicEditor?.showImage(viewModel.currentImage, false)
        ViewUtils.setVisibleOrGone(titleText, false)
        facePicEditor?.setMNeedWatermark(viewModel.isMneedWatermark)
        facePicEditor?.refresh()
        // Closed only after the original and current images are back in the editor.
        closePage(SubClassifyFragment2::class.java)
        return true
    }
    companion object{
        const val ZERO_INDEX = 0
    }
}
