package app.imageedit

import faceapp.photoeditor.face.R
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.LoadModelUtils
import app.bitmap.ViewUtils
import app.bitmap.isViewVisible
import app.bitmap.setVisibleOrGone
import app.config.StoreFilterBean
import app.face.coroutines.FormatArgs
import app.landmark.FaceModelProcess
import app.lookup.SettingsStore
import app.portrait.listeners.ActionDispatcher
import app.setting.RemoveAdFragment
import androidx.appcompat.app.AppCompatActivity
import app.settings.ui.SpacingItemDecoration
import app.support.AppHelper
import app.ui.adapter.StyleAdapter
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity
import faceapp.photoeditor.face.databinding.FragmentSubClassifyBinding
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import app.analytics.Analytics
import app.analytics.PageType
import app.component.BitmapFiles
import app.component.DialogLauncher
import app.component.FragmentNavigator
import app.editor.gesture.CompareTouchListener
import landmark.FrameStore
import app.network.NetworkUtils
import kotlinx.coroutines.launch

open class SubClassifyFragment : BaseImageFragment<FragmentSubClassifyBinding, ImageEditViewModel>(), View.OnClickListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    val screenKey = AppHelper.decodeString("", "")

    val viewHelper = lazy {
        LoadModelUtils(appActivity)
    }

    val adapter by lazy { StyleAdapter(appActivity) }

    var lastSelectedPosition = DEFAULT_POSITION
    /** The tool mode the page was opened for. */
    @get:JvmName("modeValue")
    val mode: Int get() = getMode()
    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

    override fun onChanged(args: FormatArgs) {
        val code = viewModel.editType
        if (args.code != code) {
            return
        }
        if (adapter.selectedPosition != lastSelectedPosition) {
            val oldPos = adapter.selectedPosition
            adapter.selectedPosition = lastSelectedPosition
            adapter.notifyItemChanged(oldPos)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
    }


    var hasProAccess = false
    override fun onEditReady() {
        hasProAccess = SettingsStore.getBoolean(SettingsStore.Keys.freeTryKey, true)
        InitDataCoroutine(lifecycleScope)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        ViewUtils.setClickListeners(this, binding.bottomBar.ivApply, binding.bottomBar.ivCancel)

        adapter.onItemClickListener = ActionDispatcher(this, 2)
        resetButton?.setOnTouchListener(CompareTouchListener(this, 6))
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        viewModel.editType = getMode()
        Analytics.logEvent(appContext, PageType.Screen, AppHelper.decodeString("", ""), true)
        flagShown = tabGroup.isViewVisible() || viewModel.pendingIndex != -1

        redoButton.setVisibleOrGone(false)
        tabGroup.setVisibleOrGone(false)
        previewImage.setVisibleOrGone(false)
        maskView.setVisibleOrGone(false)
        compareButton.setVisibleOrGone(false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.showName = viewModel.showName
        binding.rvSubClassify.layoutManager = layoutManager
        binding.rvSubClassify.adapter = adapter
        binding.rvSubClassify.addItemDecoration(SpacingItemDecoration(
            AppUtils.dpToPx(
                requireActivity(),
                12f
            ).toInt()
        ))
        binding.rvSubClassify.itemAnimator?.changeDuration = 100L

        adapter.selectedPosition = 0
        adapter.notifyItemChanged(0)
    }

    override fun onStateChanged(state: Boolean?) {
        if (state == true) {
            closePageIfExists(ImageProFragment::class.java)
            closePageIfExists(RemoveAdFragment::class.java)

            if (adapter.selectedPosition == 0)
                return
            // only process if style exists
            val entry = adapter.getItem(adapter.selectedPosition) as StoreFilterBean? ?: return
            viewModel.applySelection(getMode(), entry)
        }
    }


    fun discardChanges(): Boolean {
        if (hasFragment(LoadingEffectFragment::class.java)) {
            viewModel.clearSelection()
            getImageEditActivity()?.finishEdit(false)

        }
        viewModel.imageCache.setSavedPath(viewModel.cacheKey, "")
        facePicEditor?.setOriginalBitmap(viewModel.originalBitmap)
        facePicEditor?.replaceBitmapSimple(viewModel.currentBitmap, false)
        facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
        facePicEditor?.invalidate()
        closePage(SubClassifyFragment::class.java)
        return true
    }

    val erasePaint = lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG) }
    val paint = lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG) }
    var previewBitmap: Bitmap? = null
    val blendPaint = lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG) }
    var hasClickSelect = false

    fun onItemSelected(position: Int, entry: StoreFilterBean) {
        hasClickSelect = true
        if (entry.activeType == 0) {
            closePageIfExists(ImageProFragment::class.java)
            closePageIfExists(RemoveAdFragment::class.java)
        }
        val lastPosition = adapter.selectedPosition
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position
            adapter.notifyItemChanged(lastPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }

        if (position == DEFAULT_POSITION) {
            lastSelectedPosition = DEFAULT_POSITION
            titleText.setVisibleOrGone(false)
            resetButton.setVisibleOrGone(false)
            facePicEditor?.setOriginalBitmap(viewModel.currentBitmap)
            facePicEditor?.replaceBitmapSimple(viewModel.currentBitmap, true)

            return
        }

        if (entry.name == AppHelper.decodeString("", "")) {
            val model = entry.style
            val cacheKey = viewModel.imageCache.buildCacheKey(getMode(), viewModel.baseKey, model)
            val retrievedPath = viewModel.imageCache.getBitmapPath(cacheKey)
            if (retrievedPath.isNotEmpty()) {
                viewModel.styleName = entry.name
                closePageIfExists(ImageProFragment::class.java)
                closePageIfExists(RemoveAdFragment::class.java)
                val matrix = BitmapFiles.loadBitmapFromCache(retrievedPath)
                if (BitmapUtils.isBitmapValid(matrix)) {
                    viewModel.recordSelection(getMode(), entry)
                    viewModel.cacheBitmap(cacheKey, matrix!!)
                    return
                }
            }
        }

        if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
            val selectedPosition = adapter.selectedPosition
            adapter.selectedPosition = lastSelectedPosition
            adapter.notifyItemChanged(selectedPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)

            showConfirmDialog()
            return
        }

        if (!hasProAccess && !viewModel.isLocked
            && entry.activeType == 3
            && !SettingsStore.isEnabled()) {

            closePageIfExists(RemoveAdFragment::class.java)
            val args = Bundle()

            val descFix = entry.label?.let {
                if (entry.category ==  AppHelper.decodeString("", "")) {
                    EditTextUtils.replaceTextIf(it, viewModel.showName, false)
                } else {
                    EditTextUtils.replaceTextIf(it, viewModel.showName, true)
                }
            } ?: ""
            args.putString(AppHelper.decodeString("", ""), descFix)
            args.putString(AppHelper.decodeString("", ""), entry.name)
            args.putBoolean(AppHelper.decodeString("", ""), viewModel.showName)
            if (hasFragment(ImageProFragment::class.java)) {
                (getFragmentOf(ImageProFragment::class.java) as? ImageProFragment)?.let {
                    it.loadEffect(entry.name, descFix, it.makeupName)
                }
            } else {
                DialogLauncher.addFragment(requireActivity() as AppCompatActivity, ImageProFragment::class.java, args, R.id.full_screen_fragment_for_pro,
                    true, false)
            }
            return
        } else if (!hasProAccess && !viewModel.isLocked
            && entry.activeType == 1
            && !SettingsStore.isEnabled()
        ) {

            closePageIfExists(ImageProFragment::class.java)
            val args = Bundle()
            val descFix = entry.label?.let {
                if (entry.category ==  AppHelper.decodeString("", "")) {
                    EditTextUtils.replaceTextIf(it, viewModel.showName, false)
                } else {
                    EditTextUtils.replaceTextIf(it, viewModel.showName, true)
                }
            } ?: ""
            args.putString(AppHelper.decodeString("", ""), descFix)
            args.putString(AppHelper.decodeString("", ""), entry.name)
            args.putBoolean(AppHelper.decodeString("", ""), viewModel.showName)
            args.putString(AppHelper.decodeString("", ""), entry.packageID)
            val dialog = if (hasFragment(RemoveAdFragment::class.java)) {
                (getFragmentOf(RemoveAdFragment::class.java) as? RemoveAdFragment)?.also {
                    it.sourceName = entry.packageID
                    it.loadEffect(entry.name, descFix)
                }
            } else {
                (DialogLauncher.addFragment(requireActivity() as AppCompatActivity, RemoveAdFragment::class.java, args, R.id.full_container_unlock_ad,
                    true, false) as? RemoveAdFragment)
            }
            // Once the reward unlocks the style, its effect is requested.
            dialog?.unlockListener = object : RemoveAdFragment.OnUnlockListener {
                override fun onUnlock() {
                    viewModel.applySelection(getMode(), entry)
                }
            }
            return
        }


        val style = entry.style
        val cacheKey = viewModel.imageCache.buildCacheKey(getMode(), viewModel.baseKey, style)
        val retrievedPath = viewModel.imageCache.getBitmapPath(cacheKey)
        if (retrievedPath.isNotEmpty()) {
            Analytics.logEvent(appContext, PageType.FaceSave,
                "${EditTextUtils.keyForCode(getMode())}_${entry.name}Click", true)
            viewModel.styleName = entry.name
            closePageIfExists(ImageProFragment::class.java)
            closePageIfExists(RemoveAdFragment::class.java)
            val matrix = BitmapFiles.loadBitmapFromCache(retrievedPath)
            if (BitmapUtils.isBitmapValid(matrix)) {
                viewModel.recordSelection(getMode(), entry)
                viewModel.cacheBitmap(cacheKey, matrix!!)
                return
            }
        }

        hasProAccess = false
        viewModel.applySelection(getMode(), entry)

    }


    override fun onDestroyView() {
        tabGroup.setVisibleOrGone(flagShown)
        previewImage.setVisibleOrGone(true)
        maskView.setVisibleOrGone(!SettingsStore.isEnabled())
        valueText.setVisibleOrGone(false)
        resetButton.setVisibleOrGone(false)
        val faceCount = viewModel.faceData?.faceList?.size ?: 0
        redoButton.setVisibleOrGone(faceCount > 1 && viewModel.editedFaces.size < faceCount)
        compareButton.setVisibleOrGone(viewModel.needWatermark())
        super.onDestroyView()
    }


    override fun onClick(view: View) {
        if (view.id == binding.bottomBar.ivApply.id) {
            if (hasFragment(LoadingEffectFragment::class.java)) {
                return
            }
            if (hasFragment(ImageProFragment::class.java)) {
                return
            }

            if (adapter.selectedPosition != DEFAULT_POSITION) {

                viewModel.currentBitmap = previewBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                viewModel.applyEdit(getMode())
            }


            facePicEditor?.setOriginalBitmap(viewModel.originalBitmap)
            facePicEditor?.replaceBitmapSimple(viewModel.currentBitmap, false)

            // 脸部检测
            val faceModelProcess = FaceModelProcess(appContext)
            fun resetGoodCheck() {
                SettingsStore.put(SettingsStore.Keys.freeTryKey, false)
                closePage(javaClass)
            }
            faceModelProcess.detectAsync(
                lifecycleScope,
                viewModel.currentBitmap!!,
                { data ->
                    var i = 0
                    viewModel.faceData = data
                    val faceCount = data.faceInfos.size
                    if (data.faceList != null) {
                        if (data.faceList!!.isNotEmpty()) {
                            for (faceData in data.faceList!!) {
                                val faceIndex = i++
                                val frameUtils =
                                    FrameStore.LandmarkProcessorHolder.instance.getFrame(
                                        faceIndex
                                    )
                                AppHelper.decodeString("", "")
                                frameUtils.points = faceData.faceRawData ?: FloatArray(0)
                                frameUtils.rect.set(faceData.rectCrop ?: android.graphics.Rect())
                                frameUtils.height = viewModel.currentBitmap!!.height
                                frameUtils.width = viewModel.currentBitmap!!.width
                                FrameStore.LandmarkProcessorHolder.instance.setFrame(faceIndex, frameUtils)
                            }
                            FrameStore.LandmarkProcessorHolder.instance
                                .setFrameCount(data.faceList!!.size)
                        }
                    }
                    resetGoodCheck()
                },
                { _ -> resetGoodCheck() }
            )
        } else if (view.id == binding.bottomBar.ivCancel.id) {
            discardChanges()
        }

    }

    override val logTag: String get() = screenKey

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubClassifyBinding {
        return FragmentSubClassifyBinding.inflate(inflater, container, false)
    }


}
