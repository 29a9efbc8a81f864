package app.imageedit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bitmap.AppGlobals
import app.bitmap.AppUtils
import app.bitmap.BitmapUtils
import app.bitmap.LoadModelUtils
import app.bitmap.ViewUtils
import app.bitmap.ViewUtils.isViewVisible
import app.bitmap.ViewUtils.setVisibleOrGone
import app.config.StoreFilterBean
import app.face.coroutines.FormatArgs
import app.image.ImageCache
import app.landmark.FaceModelProcess
import app.lookup.SettingsStore
import app.portrait.listeners.ActionDispatcher
import app.setting.SettingFragment
import app.settings.ui.SpacingItemDecoration
import app.support.AppHelper
import app.ui.adapter.ClassifyAdapter
import faceapp.photoeditor.face.activity.ImageEditActivity
import faceapp.photoeditor.face.databinding.FragmentSubClassifyBinding
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView
import faceapp.photoeditor.face.vm.ImageEditViewModel
import analytics.Analytics
import analytics.PageType
import navigation.BitmapFiles
import navigation.DialogLauncher
import navigation.FragmentNavigator
import listeners.EditTouchListener
import frame.FrameStore
import network.NetworkUtils
import callbacks.SettingCloseListener
import actions.SettingApplyListener
import kotlinx.coroutines.launch

class SubClassifyFragment : BaseImageFragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    val screenKey = AppHelper.decodeString("", "")

    private val viewHelper by lazy {
        LoadModelUtils(requireActivity())
    }

    private val adapter by lazy { ClassifyAdapter() }

    private var resultPos = DEFAULT_POSITION
    override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

    override fun onChanged(args: FormatArgs) {
        val code = viewModel().editType
        if (args.code != code) {
            return
        }
        if (adapter.selectedPosition != resultPos) {
            val oldPos = adapter.selectedPosition
            adapter.selectedPosition = resultPos
            adapter.notifyItemChanged(oldPos)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
    }


    var isSub = false
    override fun onEditReady() {
        isSub = SettingsStore.getBoolean(SettingsStore.Keys.freeTryKey, true)
        lifecycleScope.launch(block = InitDataCoroutine(this@SubClassifyFragment))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEditChanged() {
        ViewUtils.setClickListeners(this, binding.bottomBar.ivApply, binding.bottomBar.ivCancel)

        adapter.listener = ActionDispatcher(this, 2)
        resetButton?.setOnTouchListener(EditTouchListener(this, 1))
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        viewModel().currentMode = mode
        Analytics.logEvent(appContext, PageType.Screen, AppHelper.decodeString("", ""), true)
        flagShown = tabGroup.isViewVisible() || viewModel().savedIndex != -1

        redoButton.setVisibleOrGone(false)
        tabGroup.setVisibleOrGone(false)
        previewImage.setVisibleOrGone(false)
        maskView.setVisibleOrGone(false)
        compareButton.setVisibleOrGone(false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.proMode = viewModel().isProMode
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
            openPageIfExists(ImageProFragment::class.java)
            openPageIfExists(SettingFragment::class.java)

            if (adapter.selectedPosition == 0)
                return
            // only process if style exists
            val entry = adapter.getItem(adapter.selectedPosition) ?: return
            viewModel().applySelection(mode, entry)
        }
    }


    fun discardChanges(): Boolean {
        if (hasFragment(LoadingEffectFragment::class.java)) {
            viewModel().clearSelection()
            getImageEditActivity()?.let {
                ImageEditActivity.finishEdit(it)
            }

        }
        viewModel().run {
            imageCache.putSavedPath(previousPath, "")
            previousPath = lastPath
        }
        facePicEditor?.setBaseBitmap(viewModel().originalBitmap)
        facePicEditor?.setPreviewBitmap(viewModel().resultBitmap, false)
        facePicEditor?.setMNeedWatermark(viewModel().needWatermark())
        facePicEditor?.refresh()
        openPage(SubClassifyFragment::class.java)
        return true
    }

    private val firstPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG) }
    private val secondPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG) }
    private var previewBitmap: Bitmap? = null
    private val thirdPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG) }
    private var hasFilterApplied = false

    fun onItemSelected(position: Int, entry: StoreFilterBean) {
        hasFilterApplied = true
        if (entry.kind == 0) {
            openPageIfExists(ImageProFragment::class.java)
            openPageIfExists(SettingFragment::class.java)
        }
        val lastPosition = adapter.selectedPosition
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position
            adapter.notifyItemChanged(lastPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }

        if (position == DEFAULT_POSITION) {
            resultPos = DEFAULT_POSITION
            titleText.setVisibleOrGone(false)
            resetButton.setVisibleOrGone(false)
            facePicEditor?.setBaseBitmap(viewModel().resultBitmap)
            facePicEditor?.setPreviewBitmap(viewModel().resultBitmap, true)

            return
        }

        if (entry.name == AppHelper.decodeString("", "")) {
            val model = entry.style
            val cacheKey = ImageCache.buildCacheKey(mode, viewModel().lastPath, model)
            val retrievedPath = viewModel().imageCache.getBitmapPath(cacheKey)
            if (retrievedPath.isNotEmpty()) {
                viewModel().setEffectName(entry.name)
                openPageIfExists(ImageProFragment::class.java)
                openPageIfExists(SettingFragment::class.java)
                val matrix = BitmapFiles.loadBitmap(retrievedPath)
                if (BitmapUtils.isBitmapValid(matrix)) {
                    viewModel().recordSelection(mode, entry)
                    viewModel().cacheBitmap(cacheKey, matrix!!)
                    return
                }
            }
        }

        if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
            val selectedPosition = adapter.selectedPosition
            adapter.selectedPosition = resultPos
            adapter.notifyItemChanged(selectedPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)

            showConfirmDialog()
            return
        }

        if (!isSub && !viewModel().isLocked
            && entry.kind == 3
            && !SettingsStore.isEnabled()) {

            openPageIfExists(SettingFragment::class.java)
            val args = Bundle()

            val descFix = entry.filePath?.let {
                if (entry.dataType ==  AppHelper.decodeString("", "")) {
                    EditTextUtils.replaceTextIf(it, viewModel().isProMode, false)
                } else {
                    EditTextUtils.replaceTextIf(it, viewModel().isProMode, true)
                }
            } ?: ""
            args.putString(AppHelper.decodeString("", ""), descFix)
            args.putString(AppHelper.decodeString("", ""), entry.name)
            args.putBoolean(AppHelper.decodeString("", ""), viewModel().isProMode)
            if (hasFragment(ImageProFragment::class.java)) {
                (getFragmentOf(ImageProFragment::class.java) as? ImageProFragment)?.let {
                    it.loadEffect(entry.name, descFix, it.makeupName)
                }
            } else {
                DialogLauncher.launch(requireActivity(), ImageProFragment::class.java, args, 2131296537,
                    overlayDim = true, animate = false)
            }
            return
        } else if (!isSub && !viewModel().isLocked
            && entry.kind == 1
            && !SettingsStore.isEnabled()
        ) {

            openPageIfExists(ImageProFragment::class.java)
            val args = Bundle()
            val descFix = entry.filePath?.let {
                if (entry.dataType ==  AppHelper.decodeString("", "")) {
                    EditTextUtils.replaceTextIf(it, viewModel().isProMode, false)
                } else {
                    EditTextUtils.replaceTextIf(it, viewModel().isProMode, true)
                }
            } ?: ""
            args.putString(AppHelper.decodeString("", ""), descFix)
            args.putString(AppHelper.decodeString("", ""), entry.name)
            args.putBoolean(AppHelper.decodeString("", ""), viewModel().isProMode)
            args.putString(AppHelper.decodeString("", ""), entry.source)
            val dialog = if (FragmentNavigator.containsFragment(requireActivity(), SettingFragment::class.java)) {
                (getFragmentOf(SettingFragment::class.java) as? SettingFragment)?.also {
                    it.from = entry.source
                    it.loadSetting(entry.name, descFix)
                }
            } else {
                (DialogLauncher.launch(requireActivity(), SettingFragment::class.java, args, 2131296676,
                    overlayDim = true, animate = false) as? SettingFragment)
            }
            dialog?.onCloseListener = SettingCloseListener(this, 10)
            dialog?.onApplyListener = SettingApplyListener(this, 14)
            return
        }


        val style = entry.style
        val cacheKey = ImageCache.buildCacheKey(mode, viewModel().lastPath, style)
        val retrievedPath = viewModel().imageCache.getBitmapPath(cacheKey)
        if (retrievedPath.isNotEmpty()) {
            Analytics.logEvent(AppGlobals.context, PageType.FaceSave,
                "${EditTextUtils.keyForCode(mode)}_${entry.name}Click", true)
            viewModel().setEffectName(entry.name)
            openPageIfExists(ImageProFragment::class.java)
            openPageIfExists(SettingFragment::class.java)
            val matrix = BitmapFiles.loadBitmap(retrievedPath)
            if (BitmapUtils.isBitmapValid(matrix)) {
                viewModel().recordSelection(mode, entry)
                viewModel().cacheBitmap(cacheKey, matrix!!)
                return
            }
        }

        isSub = false
        viewModel().applySelection(mode, entry)

    }


    override fun updateButtons() {
        viewModel().updateState()
        tabGroup.setVisibleOrGone(flagShown)
        previewImage.setVisibleOrGone(true)
        maskView.setVisibleOrGone(!SettingsStore.isEnabled())
        valueText.setVisibleOrGone(false)
        resetButton.setVisibleOrGone(false)
        redoButton.setVisibleOrGone(viewModel().layers.size > 1
            && viewModel().faces.size < (viewModel().detectResult.faceList?.size  ?: 0)
        )
        compareButton.setVisibleOrGone(viewModel().needWatermark())
        super.updateButtons()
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

                viewModel().run {
                    applyPending = true
                    commitEdits()
                    resultBitmap = previewBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                    originalPath = currentPath
                    pushHistory(currentPath)
                    applyEdit(mode, currentPath)
                    setKey(EditTextUtils.keyForCode(mode))
                }
            }


            facePicEditor?.setBaseBitmap(viewModel().originalBitmap)
            facePicEditor?.setPreviewBitmap(viewModel().resultBitmap, false)

            // 脸部检测
            val faceModelProcess = FaceModelProcess(appContext)
            fun resetGoodCheck() {
                SettingsStore.put(SettingsStore.Keys.freeTryKey, false)
                openPage(javaClass)
            }
            faceModelProcess.detectAsync(
                lifecycleScope,
                viewModel().resultBitmap!!,
                { data ->
                    var i = 0
                    viewModel().detectResult = data
                    val faceCount = data.faceInfos.size
                    if (data.faceList != null) {
                        if (data.faceList.isNotEmpty()) {
                            for (faceData in data.faceList) {
                                val faceIndex = i++
                                val frameUtils =
                                    FrameStore.LandmarkProcessorHolder.instance.getFrame(
                                        faceIndex
                                    )
                                AppHelper.decodeString("", "")
                                frameUtils.rawData = faceData.faceRawData
                                frameUtils.value = data.faceInfos[faceIndex].attribute.value
                                frameUtils.cropRect.set(faceData.rectCrop)
                                frameUtils.height = viewModel().resultBitmap!!.height
                                frameUtils.width = viewModel().resultBitmap!!.width
                                FrameStore.LandmarkProcessorHolder.instance.setFrame(faceIndex, frameUtils)
                            }
                            FrameStore.LandmarkProcessorHolder.instance
                                .setFrameCount(data.faceList.size)
                        }
                    }
                    resetGoodCheck()
                },
                { _ -> resetGoodCheck() }
            )
        } else if (view.id == binding.bottomBar.ivCancel.id) {
            viewModel().setEffectName(viewModel().originalPath)
            discardChanges()
        }

    }

    override fun getScreenTag(): String = screenKey

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubClassifyBinding {
        return FragmentSubClassifyBinding.inflate(inflater, container, false)
    }


}
