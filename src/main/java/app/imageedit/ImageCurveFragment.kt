/*
 * Lets the user pick a preset tone curve or draw a custom one, and previews the result live on a
 * FilterTextureView placed in the host activity's sub-editor container. onRestoreState builds the
 * list from a raw JSON resource, with a "Custom" entry at the front. Taps, curve drags, channel
 * buttons and reset all write into curveParams and then push it to the texture view. The fragment
 * shares selectedPosition, selectedCurveItem and channelMode across these handlers. onResume must
 * store the edit bitmap in AssetReader.sampleBitmap before the texture view is inflated, and
 * onDestroyView restores the host views that onRestoreState hid.
 */
package app.imageedit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterCurveItemBinding
import faceapp.photoeditor.face.databinding.FragmentCurveLayoutBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.FilterTextureView
import faceapp.photoeditor.face.widget.SelectivePointView
import faceapp.photoeditor.face.widget.ToneCurveView
import app.analytics.Analytics
import app.analytics.PageType
import app.flow.AssetReader
import app.curve.CurveInfo
import app.component.DialogLauncher
import app.filter.model.FilterProperty
import app.lookup.SettingsStore
import app.media.Logger
import app.media.MainHandler
import app.parser.CurveParser
import app.setting.RemoveAdFragment
import androidx.appcompat.app.AppCompatActivity
import app.settings.ui.BindingViewHolder
import app.support.AppHelper.Companion.decodeString
import app.tone.ToneProcessor
import app.ui.BaseAdapter
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.editor.gesture.CompareTouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Besides being the page, the fragment listens for texture readiness, edits from the ToneCurveView
 * and clicks on its own buttons.
 */
open class ImageCurveFragment : BaseImageFragment<FragmentCurveLayoutBinding, ImageEditViewModel>(), FilterTextureView.TextureListener,
    ToneCurveView.OnCurveChangedListener, View.OnClickListener {
    override val logTag =
        decodeString("GG0CZxdDA3IkZSRyJ2dbZSV0", "oqahEUad")
    /**
     * The adapter is created lazily because its init block reads viewModel.currentBitmap, so it is
     * built the first time curveAdapter is read.
     */
    val curveAdapterLazy = lazy { CurveAdapter() }
    var filterTextureView: FilterTextureView? = null
    var curveParams: FilterProperty? = null
    var selectedCurveItem: CurveInfo? = null
    /**
     * Adapter position of the chosen curve; it starts at 0, which is the custom entry inserted by
     * onRestoreState.
     */
    var selectedPosition = 0
    /**
     * Channel indices are 0 for the combined curve and 1, 2 and 3 for red, green and blue,
     * matching the target values handled in onCurveChanged.
     */
    var channelMode: Int = DEFAULT_CHANNEL
    var lastAppliedPosition = -1
    val toneProcessor = ToneProcessor()

    override fun getViewModelClass(): Class<ImageEditViewModel> =
        ImageEditViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCurveLayoutBinding {
        return FragmentCurveLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Must be called from a coroutine. It returns early on an invalid bitmap, processes a mutable
     * ARGB_8888 copy on the calling dispatcher, then switches to Main to hand both the processed
     * and the source bitmaps to reloadCurveFilter.
     */
    suspend fun renderCurveBitmap() {
        if (!BitmapUtils.isBitmapValid(viewModel.currentBitmap)) return
        val source = viewModel.currentBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        val processed = toneProcessor.process(source)
        withContext(Dispatchers.Main) { reloadCurveFilter(processed, this@ImageCurveFragment, source) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        // The fragment is the click listener for the title, cancel, apply, the four channel
        // buttons and reset, and onClick dispatches on view id.
        ViewUtils.setClickListeners(
            this,
            binding.bottomBar.llTitle,
            binding.bottomBar.ivCancel,
            binding.bottomBar.ivApply,
            binding.btnRgb,
            binding.btnR,
            binding.btnG,
            binding.btnB,
            binding.btnReset,
        )
        binding.toneCurveView.setOnChangedListener(this)
        // The compare listener goes on the host's resetButton, which is a different view from
        // binding.btnReset.
        resetButton?.setOnTouchListener(CompareTouchListener(this, 7))
        curveAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) = onCurveItemSelected(position)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        viewModel.editType = getMode()
        Analytics.logEvent(requireContext(), PageType.Screen, decodeString("EnURdmU=", "P1k0VIHR"), true)
        // This records whether the tab group was showing, or whether an index was pending, so
        // onDestroyView can restore tabGroup to the same state after this page hid it.
        flagShown = ViewUtils.isViewVisible(tabGroup) || viewModel.pendingIndex != -1
        ViewUtils.setVisibleOrGone(redoButton, false)
        compareButton?.visibility
        ViewUtils.setVisibleOrGone(compareButton, false)
        ViewUtils.setVisibleOrGone(previewImage, false)
        ViewUtils.setVisibleOrGone(maskView, false)
        ViewUtils.setVisibleOrGone(tabGroup, false)
        ViewUtils.setVisibleOrGone(binding.bottomBar.llTitle, true)
        ViewUtils.setVisibleOrGone(binding.bottomBar.title, true)
        ViewUtils.setVisibleOrGone(binding.bottomBar.ivTitleIcon, true)
        // Passing true disables btnReset and dims it, because setResetEnabled inverts its
        // argument.
        setResetEnabled(true)
        updateChannelSelection()
        binding.recyclerCurve.adapter = curveAdapter
        binding.recyclerCurve.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerCurve.itemAnimator?.changeDuration = 100L

        // Preset curves come from a raw JSON resource
        val curveList = ArrayList<CurveInfo>()
        // If the resource cannot be read, json becomes null. JSONArray then throws, the second
        // catch absorbs it, and only the custom item is listed.
        val json: String? = try {
            val reader =
                BufferedReader(InputStreamReader(appContext.resources.openRawResource(R.raw.curve)))
            reader.use {
                val builder = StringBuilder()
                while (true) {
                    val line = reader.readLine()
                    // Reading stops at the first empty line
                    if (TextUtils.isEmpty(line)) break
                    builder.append(line)
                }
                builder.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val parsedCurves = ArrayList<CurveInfo>()
        try {
            val array = JSONArray(json)
            if (array.length() > 0) {
                for (index in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(index)
                    parsedCurves.add(CurveParser.parse(jsonObject))
                }
                // Presets are ordered by mOrderInTab, not by their order in the file, before the
                // custom item is put in front.
                parsedCurves.sortWith(compareBy { it.mOrderInTab })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (parsedCurves.isNotEmpty()) {
            curveList.addAll(parsedCurves)
        }
        val items = curveList.toMutableList()

        // The first item holds the user's own editable curve
        val customItem = CurveInfo()
        // The custom item's curveProperty is the same object as curveParams, so curve drags edit
        // it directly. Its point lists are separate copies of the defaults.
        customItem.mName = getString(R.string.custom)
        val params = FilterProperty()
        curveParams = params
        customItem.curveProperty = params
        customItem.allPoints = params.toneCurveValue.allPoints.toMutableList()
        customItem.redPoints = params.toneCurveValue.redPoints.toMutableList()
        customItem.greenPoints = params.toneCurveValue.greenPoints.toMutableList()
        customItem.bluePoints = params.toneCurveValue.bluePoints.toMutableList()
        // Index 0 is reserved for the custom item. applyCurveItem, reset and apply all treat
        // position 0 specially.
        items.add(0, customItem)
        selectedCurveItem = customItem
        curveAdapter.submitList(items)
    }

    /**
     * Called by the texture view once its surface is ready. With no sample bitmap the page closes;
     * otherwise the current curve is pushed.
     */
    override fun onTextureChanged() {
        if (!BitmapUtils.isBitmapValid(AssetReader.sampleBitmap)) {
            closePage(ImageCurveFragment::class.java)
        } else {
            // The main image editor is hidden only after a delay, and only while this fragment
            // still has a view, so that the texture view can take its place.
            MainHandler.postDelayed({ if (view != null) ViewUtils.setVisibleOrGone(facePicEditor, false) }, 200L)
            val currentParams = curveParams
            filterTextureView?.setFilterParamsChange(currentParams)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!BitmapUtils.isBitmapValid(viewModel.currentBitmap)) {
            Logger.log(
                logTag,
                decodeString(
                    "AW4NdCRpIXdvIFVDMHJ9chBCDXQDYRUgLXNhbjFsbA==",
                    "xCxODADG"
                )
            )
            closePage(ImageCurveFragment::class.java)
        } else {
            // The edit bitmap is stored in AssetReader.sampleBitmap before inflation, because
            // onBitmapReady checks that cache.
            AssetReader.sampleBitmap = viewModel.currentBitmap
            inflateFilterView()
        }
    }

    override fun onPause() {
        super.onPause()
        // The texture view is released on every pause. onResume re-inflates it, and the new one
        // reports through onTextureChanged again.
        filterTextureView?.release()
    }

    override fun onCurveChanged(points: Array<PointF>, target: Int) {
        // Show the delete hint only once
        if (SettingsStore.getBoolean(SettingsStore.Keys.showDeleteHint, true)) {
            SettingsStore.put(SettingsStore.Keys.showDeleteHint, false)
            ViewUtils.setVisibleOrGone(binding.tvDoubleDelete, true)
            binding.tvDoubleDelete.postDelayed(
                { ViewUtils.setVisibleOrGone(binding.tvDoubleDelete, false) },
                3_000,
            )
        }
        // Map channel index → curve array slot
        when (target) {
            0 -> curveParams?.toneCurveValue?.allPoints = points
            1 -> curveParams?.toneCurveValue?.redPoints = points
            2 -> curveParams?.toneCurveValue?.greenPoints = points
            3 -> curveParams?.toneCurveValue?.bluePoints = points
        }
        // The texture view receives curveParams.clone() rather than the live object that later
        // edits keep changing.
        val updatedParams = curveParams?.clone()
        filterTextureView?.setFilterParamsChange(updatedParams)
        // When the selected item's points still match, isDefault is true. That disables btnReset
        // and hides the host resetButton; any change re-enables and shows them.
        val isDefault = (curveAdapter.getItem(selectedPosition) as CurveInfo).matchesCurvePoints()
        setResetEnabled(isDefault)
        ViewUtils.setVisibleOrGone(resetButton, !isDefault)
    }

    /** A tap on a curve: a pro curve first asks for the unlock, any other is applied at once. */
    fun onCurveItemSelected(position: Int) {
        val item = curveAdapter.getItem(position) as CurveInfo? ?: return
        // Repeating the current selection does nothing. selectedPosition is updated before the pro
        // check, so a second tap on a locked curve also returns here.
        if (position == selectedPosition) return
        selectedPosition = position
        // A locked pro curve opens RemoveAdFragment and records the item as selected without
        // drawing it. CurveApplyCallback receives the position and the item for use once the
        // unlock listener fires.
        if (item.mIsPro && !SettingsStore.isEnabled()) {
            val page = DialogLauncher.addFragment(appActivity as AppCompatActivity, RemoveAdFragment::class.java, null, 2131296676, true, false) as? RemoveAdFragment
            page?.unlockListener = CurveApplyCallback(this, position, item)
            curveParams = item.curveProperty
            selectedCurveItem = item
            return
        }
        applyCurveItem(position)
    }

    override fun onStateChanged(flag: Boolean?) {
        // Only a true flag acts. It rebuilds the texture view, then reapplies selectedPosition,
        // which may be the pro curve chosen in onCurveItemSelected.
        if (flag == true) {
            inflateFilterView()
            // The 200 ms delay gives the texture view just inflated above time to appear before
            // the curve state is pushed to it and any open settings page is closed.
            lifecycleScope.launch {
                delay(200)
                closePageIfExists(RemoveAdFragment::class.java)
                applyCurveItem(selectedPosition)
            }
        }
    }

    /**
     * Makes the item at the given position current: it loads its four channel curves into the
     * editor, previews a clone, and restores the channel the item was last edited on.
     */
    fun applyCurveItem(selectedPosition: Int) {
                val item = curveAdapter.getItem(selectedPosition) as CurveInfo? ?: return
                selectedCurveItem = item
                curveParams = item.curveProperty
                binding.toneCurveView.setCurves(
                    curveParams?.toneCurveValue?.allPoints,
                    curveParams?.toneCurveValue?.redPoints,
                    curveParams?.toneCurveValue?.greenPoints,
                    curveParams?.toneCurveValue?.bluePoints,
                )
                filterTextureView?.setFilterParamsChange(curveParams?.clone())
                // Item mCurveType is written by updateChannelSelection, so each curve reopens on
                // its last-used channel. An unset value falls back to the combined channel.
                channelMode = selectedCurveItem?.mCurveType ?: DEFAULT_CHANNEL
                updateChannelSelection()
                // For the custom item, the host resetButton appears only once its curve differs
                // from the stored points; for presets, it is always shown.
                if (selectedPosition == 0) {
                    val isDefault = item.matchesCurvePoints()
                    ViewUtils.setVisibleOrGone(resetButton, !isDefault)
                } else {
                    ViewUtils.setVisibleOrGone(resetButton, true)
                }
                // This moves the highlight in the list; setSelectedPosition rebinds both the old
                // row and the new one.
                curveAdapter.setSelectedPosition(selectedPosition)
                lastAppliedPosition = selectedPosition
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Each channel button returns early if its channel is already active. Otherwise it
            // switches the ToneCurveView channel and the button highlight.
            binding.btnRgb.id -> {
                if (channelMode == DEFAULT_CHANNEL) return
                channelMode = DEFAULT_CHANNEL; updateChannelSelection()
            }

            binding.btnR.id -> {
                if (channelMode == 1) return
                channelMode = 1; updateChannelSelection()
            }

            binding.btnG.id -> {
                if (channelMode == 2) return
                channelMode = 2; updateChannelSelection()
            }

            binding.btnB.id -> {
                if (channelMode == 3) return
                channelMode = 3; updateChannelSelection()
            }

            binding.btnReset.id -> {
                // For the custom entry, reset sets every channel to the identity line from (0,0)
                // to (1,1). Each colour channel gets its own PointF copies, so later edits to one
                // channel do not move points in another.
                if (selectedPosition <= 0) {
                    binding.toneCurveView.setCurves(null, null, null, null)
                    curveParams?.toneCurveValue?.apply {
                        allPoints = arrayOf(PointF(0f, 0f), PointF(1f, 1f))
                        redPoints = allPoints.map { PointF(it.x, it.y) }.toTypedArray()
                        greenPoints = allPoints.map { PointF(it.x, it.y) }.toTypedArray()
                        bluePoints = allPoints.map { PointF(it.x, it.y) }.toTypedArray()
                    }

                    ViewUtils.setVisibleOrGone(resetButton, false)
                } else {
                    // For a preset, reset copies the item's point lists back into its
                    // curveProperty. onCurveChanged only writes to curveProperty, so those lists
                    // still hold the preset values.
                    val item = curveAdapter.getItem(selectedPosition) as CurveInfo?
                    if (item != null) {
                        item.curveProperty.toneCurveValue.apply {
                            allPoints = item.allPoints.toTypedArray()
                            redPoints = item.redPoints.toTypedArray()
                            greenPoints = item.greenPoints.toTypedArray()
                            bluePoints = item.bluePoints.toTypedArray()
                        }

                        binding.toneCurveView.setCurves(
                            item.curveProperty.toneCurveValue?.allPoints,
                            item.curveProperty.toneCurveValue?.redPoints,
                            item.curveProperty.toneCurveValue?.greenPoints,
                            item.curveProperty.toneCurveValue?.bluePoints,
                        )
                    }
                    ViewUtils.setVisibleOrGone(resetButton, true)
                }

                // Both reset paths end the same way: switch to the combined channel, push the
                // params to the preview, and disable btnReset until the next edit.
                val params = curveParams?.clone()
                channelMode = DEFAULT_CHANNEL
                updateChannelSelection()
                filterTextureView?.setFilterParamsChange(params)
                setResetEnabled(true)
            }

            binding.bottomBar.llTitle.id -> {
                // While the unlock page is open, the title does not toggle the curve panel.
                if (hasFragment(RemoveAdFragment::class.java)) return
                toggleCurvePanel()
            }

            binding.bottomBar.ivCancel.id -> commitAndExit()
            binding.bottomBar.ivApply.id -> {
                // With nothing selected, or the custom curve unchanged, apply just leaves the page
                // without any processing. Any other case runs PerformApplyRetryCoroutine on the IO
                // dispatcher.
                if (selectedCurveItem == null) {
                    commitAndExit()
                    return
                }
                if (curveAdapter.selectedAdapterPosition == 0 && selectedCurveItem!!.matchesCurvePoints()) {
                    commitAndExit()
                    return
                }
                lifecycleScope.launch(Dispatchers.IO) { PerformApplyRetryCoroutine(this@ImageCurveFragment).performApply() }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDestroyView() {
        // This undoes the visibility changes made in onRestoreState and shows the main image
        // editor again.
        ViewUtils.setVisibleOrGone(tabGroup, flagShown)
        ViewUtils.setVisibleOrGone(previewImage, true)
        ViewUtils.setVisibleOrGone(compareButton, viewModel.needWatermark())
        ViewUtils.setVisibleOrGone(resetButton, false)
        ViewUtils.setVisibleOrGone(maskView, !SettingsStore.isEnabled())
        // The texture view's translation is copied to the main editor so the image stays where the
        // user left it.
        filterTextureView?.let {
            facePicEditor?.setTransX(it.translationX)
            facePicEditor?.setTransY(it.translationY)
        }
        facePicEditor?.setEnableTouch(true)

        if (container != null) {
            filterTextureView?.setTextureListener(null)
            // The texture view's listener is cleared first so it cannot call back into this
            // fragment. The container's views are removed after a delay, while the container is
            // hidden right away.
            MainHandler.postDelayed({ container?.removeAllViews() }, 250L)
            ViewUtils.setVisibleOrGone(container, false)
            ViewUtils.setVisibleOrGone(facePicEditor, true)
        }

        // Redo shows only when the image has more than one face and not every face has been
        // edited. For example, 3 faces with 1 edited shows it.
        ViewUtils.setVisibleOrGone(
            redoButton,
            (viewModel.faceData?.faceList?.size ?: 0) > 1 && viewModel.editedFaces.size < (viewModel.faceData?.faceList?.size ?: 0)
        )
        super.onDestroyView()
    }

    val curveAdapter: CurveAdapter
        get() = curveAdapterLazy.value

    fun toggleCurvePanel() {
        // A visibility of 0 is View.VISIBLE, so any other state shows the panel. The icon is then
        // chosen from the new state.
        ViewUtils.setVisibleOrGone(binding.clCurvePanel, binding.clCurvePanel.visibility != 0)
        binding.bottomBar.ivTitleIcon.setImageResource(if (binding.clCurvePanel.visibility == 0) R.drawable.icon_adjust_down else R.drawable.icon_adjust_up)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun commitAndExit(): Boolean {
        // This only refreshes the watermark flag on the main editor and closes the page; it does
        // not apply the curve.
        facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
        facePicEditor?.invalidate()
        closePage(ImageCurveFragment::class.java)
        return true
    }

    fun inflateFilterView() {
        // skipTone is cleared so the new texture view applies the tone curve.
        curveParams?.toneCurveValue?.skipTone = false
        facePicEditor?.setEnableTouch(false)
        container = appActivity.findViewById<FrameLayout>(R.id.sub_editor_container)
        container?.apply {
            ViewUtils.setVisibleOrGone(this, true)
            // Old children are removed first, so repeated calls from onResume and onStateChanged
            // leave only one texture view in the container.
            if (childCount > 0) removeAllViews()
            val root =
                LayoutInflater.from(this@ImageCurveFragment.requireContext()).inflate(
                    R.layout.fragment_main_filter_texture_view,
                    this,
                    true
                )
            // Both views come from the layout just inflated into the container. The selective
            // point view is bound to the texture view as its base surface.
            filterTextureView = root.findViewById(R.id.cgeView)
            filterTextureView!!.setTextureListener(this@ImageCurveFragment)
            root.findViewById<SelectivePointView>(R.id.selectPointView)!!
                .setBaseSurface(filterTextureView)
        }
    }

    fun updateChannelSelection() {
        // The active channel is saved on the current item, where applyCurveItem reads it back.
        selectedCurveItem?.mCurveType = channelMode
        when (channelMode) {
            0 -> {
                binding.toneCurveView.setChannel(0); binding.btnRgb.isSelected = true
                binding.btnR.isSelected = false
                binding.btnG.isSelected = false
                binding.btnB.isSelected = false
            }

            1 -> {
                binding.toneCurveView.setChannel(1); binding.btnRgb.isSelected = false
                binding.btnR.isSelected = true
                binding.btnG.isSelected = false
                binding.btnB.isSelected = false
            }

            2 -> {
                binding.toneCurveView.setChannel(2); binding.btnRgb.isSelected = false
                binding.btnR.isSelected = false
                binding.btnG.isSelected = true
                binding.btnB.isSelected = false
            }

            else -> {
                // Any channel value other than 0, 1 or 2 is shown as blue.
                binding.toneCurveView.setChannel(3); binding.btnRgb.isSelected = false
                binding.btnR.isSelected = false
                binding.btnG.isSelected = false
                binding.btnB.isSelected = true
            }
        }
    }

    fun setResetEnabled(enabled: Boolean) {
        // The argument is inverted: true disables btnReset at alpha 0.5, and false enables it at
        // full alpha.
        ViewUtils.setViewEnabled(binding.btnReset, !enabled)
        binding.btnReset.alpha = if (enabled) 0.5f else 1f
    }

    /**
     * List adapter for the curve presets. Row 0 shows a fixed icon, and every other row shows a
     * thumbnail of the current photo rendered for that curve.
     */
    inner class CurveAdapter : BaseAdapter() {
        var selectedAdapterPosition = 0
        var previewBitmap: Bitmap? = null
        /**
         * This is keyed by adapter position. A true entry means thumbnailCache holds a finished
         * thumbnail for that row.
         */
        val loadedFlags = SparseBooleanArray()
        val thumbnailCache = LinkedHashMap<Int, Bitmap?>()

        /**
         * A mutable copy of the edit bitmap is taken once, so that thumbnails are made from this
         * shared preview rather than the full image.
         */
        init {
            val chanMode = DEFAULT_CHANNEL
            val workingBitmap = viewModel.currentBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            if (BitmapUtils.isBitmapValid(workingBitmap)) {
                val matrix = Matrix()
                decodeString("DlMndTFjMEIEdCRhcA==", "7ZcHCUKt")
                decodeString("MnURchduAk0zdBBpeA==", "SY6Dv3RY")
                previewBitmap = if (BitmapUtils.isBitmapValid(workingBitmap)) {
                    val w = workingBitmap!!.width
                    val h = workingBitmap.height
                    // When either side exceeds 500, the copy is scaled by the smaller ratio so the
                    // longer side becomes 500. For example, 1000x800 gives factors 0.5 and 0.625,
                    // so 0.5 is passed.
                    if (w > 500 || h > 500) {
                        val scale = 500f
                        val factor = minOf(scale / w, scale / h)
                        matrix.preScale(factor, factor)
                        BitmapUtils.scaleBitmap(workingBitmap, factor, factor, false)
                    } else {
                        workingBitmap
                    }
                } else {
                    null
                }
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: Any?
        ) {
            @Suppress("UNCHECKED_CAST")
            val vh = holder as BindingViewHolder<AdapterCurveItemBinding>
            item as CurveInfo? ?: return
            val binding = vh.binding as AdapterCurveItemBinding
            // Highlight is decided by layoutPosition, so only the row at selectedAdapterPosition
            // shows the selected border and text.
            binding.viewBorder.isSelected = selectedAdapterPosition == vh.layoutPosition
            binding.tvCurveName.isSelected = selectedAdapterPosition == vh.layoutPosition
            binding.tvCurveName.text = item.mName

            if (item.mIsPro) {
                ViewUtils.setVisibleOrGone(binding.ivActiveType, true)
                binding.ivActiveType.setImageResource(R.drawable.ic_pro_v2)
            } else {
                ViewUtils.setVisibleOrGone(binding.ivActiveType, false)
            }

            // The custom row at position 0 never loads a thumbnail; it shows the second image view
            // instead.
            if (position == 0) {
                ViewUtils.setVisibleOrGone(binding.ivCurveItem, false)
                ViewUtils.setVisibleOrGone(binding.ivCurveItem1, true)
            } else {
                ViewUtils.setVisibleOrGone(binding.ivCurveItem, true)
                ViewUtils.setVisibleOrGone(binding.ivCurveItem1, false)
                // A cached thumbnail is shown only if it is still a valid bitmap. Otherwise a
                // CurveThumbLoader is constructed on the IO dispatcher with the adapter, the
                // position, the item and the holder.
                if (loadedFlags.get(position)) {
                    thumbnailCache[position]?.let {
                        if (BitmapUtils.isBitmapValid(it)) {
                            binding.ivCurveItem.setImageBitmap(it)
                        }
                    }
                } else {
                    this@ImageCurveFragment.lifecycleScope.launch(Dispatchers.IO) {
                        CurveThumbLoader(this@CurveAdapter, position, item, vh)
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(parent, AdapterCurveItemBinding::inflate)
        }

        /**
         * The old row and the new row are both notified so that the old highlight is cleared. When
         * they are the same row, it is notified twice.
         */
        fun setSelectedPosition(newPos: Int) {
            val old = selectedAdapterPosition
            selectedAdapterPosition = newPos
            notifyItemChanged(old)
            notifyItemChanged(selectedAdapterPosition)
        }
    }

    companion object {
        /**
         * Channel 0 is the combined curve that btnRgb selects.
         */
        const val DEFAULT_CHANNEL = 0
    }
}
