package app.editor.gesture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bitmap.setVisibleOrGone
import app.component.DialogLauncher
import app.component.FragmentNavigator
import app.config.StoreFilterBean
import app.image.LoadResult
import app.imageedit.BlemishCtrlFragment
import app.imageedit.EnhanceSegmentCoroutine
import app.imageedit.EyebagsFragment
import app.imageedit.FilterFragment
import app.imageedit.SubClassifyFragment
import app.imageedit.SubClassifyFragment2
import app.imageedit.SwapFaceFragment
import app.imageedit.WrinkleBitmapCoroutine
import app.imageedit.WrinkleFragment
import app.lookup.SettingsStore
import app.support.AppHelper
import faceapp.photoeditor.face.activity.ImageEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ImageEditActivity.initData() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                vm.processState.collect { result ->
                    when (result) {
                        is LoadResult.Progress -> {
                            updateLoadingProgress(result.progress)
                        }

                        is LoadResult.Done -> {
                            updateLoadingProgress(100)
                            hideLoading()
                            vm.resetEffectStatus()
                            pendingBitmap = null
                            if (FragmentNavigator.isFragmentAdded(this@initData, SwapFaceFragment::class.java)) {
                                DialogLauncher.removeFragment(
                                    this@initData,
                                    SwapFaceFragment::class.java
                                )
                                vm.changeSizeStyle = true
                                binding.tvChangePhoto.setVisibleOrGone(true)
                            }
                            if (FragmentNavigator.isFragmentAdded(this@initData, SubClassifyFragment2::class.java)) {
                                binding.editView.setCompareBitmap(vm.clearCaches)
                                binding.editView.setDisplayBitmap(vm.originalBitmap, true)
                                val portraitEditSubSetFragment =
                                    FragmentNavigator.findFragment(
                                        this@initData,
                                        SubClassifyFragment2::class.java
                                    ) as? SubClassifyFragment2
                                portraitEditSubSetFragment?.run {
                                    val selectTab = ZERO_INDEX != 6
                                            && ZERO_INDEX != 5
                                    valueText.setVisibleOrGone(selectTab)
                                    selectedIndex = subAdapter.selected
                                    viewModel.changeSizeStyle = true
                                    if (ZERO_INDEX == 8) {
                                        titleText.setVisibleOrGone(viewModel.changeSizeStyle)
                                    }
                                    val item =
                                        subAdapter.getItem(selectedIndex) as StoreFilterBean?
                                    if (ZERO_INDEX == 3 && selectedIndex != 0) {
                                        viewModel.commitEffect = true
                                    }
                                    if (ZERO_INDEX == 5 && selectedIndex != 0) {
                                        viewModel.applyMask = true
                                    }
                                    if (ZERO_INDEX == 24 && selectedIndex != 0) {
                                        viewModel.setEffectKey = true
                                    }
                                    if (item != null) {
                                        if (ZERO_INDEX == 5) {
                                            valueText.setVisibleOrGone(item.isNew)
                                        }
                                        bottomLayout.setVisibleOrGone(isSpecialType && !SettingsStore.isEnabled() && item.activeType == 3)
                                    }
                                    resetButton.setVisibleOrGone(subAdapter.selected != 0)
                                }
                            } else if (FragmentNavigator.isFragmentAdded(this@initData, SubClassifyFragment::class.java)) {
                                val portraitEditSubFragment =
                                    FragmentNavigator.findFragment(
                                        this@initData,
                                        SubClassifyFragment::class.java
                                    ) as? SubClassifyFragment
                                portraitEditSubFragment?.run {
                                    if (adapter.selectedPosition != 0) {
                                        val item =
                                            adapter.getItem(adapter.selectedPosition) as StoreFilterBean?
                                        item?.let {
                                            when (it.packageName) {
                                                AppHelper.decodeString(
                                                    "",
                                                    ""
                                                ) -> {
                                                    previewBitmap = viewModel.originalBitmap
                                                    facePicEditor?.setCompareBitmap(viewModel.clearCaches)
                                                    facePicEditor?.setDisplayBitmap(
                                                        viewModel.originalBitmap,
                                                        false
                                                    )
                                                }

                                                AppHelper.decodeString(
                                                    "",
                                                    ""
                                                ) -> {
                                                    val tmpBitmap = viewModel.originalBitmap
                                                    showPanels()
                                                    lifecycleScope.launch(
                                                        Dispatchers.IO,
                                                        block = EnhanceSegmentCoroutine(
                                                            2, tmpBitmap, this
                                                        )
                                                    )
                                                }

                                                AppHelper.decodeString(
                                                    "",
                                                    ""
                                                ) -> {
                                                    val tmpBitmap = viewModel.originalBitmap
                                                    showPanels()
                                                    lifecycleScope.launch(
                                                        Dispatchers.IO,
                                                        block = EnhanceSegmentCoroutine(
                                                            1, tmpBitmap, this
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    valueText.setVisibleOrGone(true)
                                    selectedIndex = adapter.selectedPosition
                                    resetButton.setVisibleOrGone(adapter.selectedPosition != 0)
                                }
                            } else if (FragmentNavigator.isFragmentAdded(this@initData, FilterFragment::class.java)) {
                                binding.editView.setCompareBitmap(vm.clearCaches)
                                binding.editView.setDisplayBitmap(vm.originalBitmap, false)
                            } else if (FragmentNavigator.isFragmentAdded(this@initData, WrinkleFragment::class.java)) {
                                val wrinkleFragment =
                                    FragmentNavigator.findFragment(
                                        this@initData,
                                        WrinkleFragment::class.java
                                    ) as? WrinkleFragment
                                wrinkleFragment?.run {
                                    isLoading = false
                                    containerBinding.wrinkleView.setAutoMode(true)
                                    val autoBitmap =
                                        viewModel.loadBitmap(viewModel.currentPath)
                                    containerBinding.wrinkleView.setAutoBitmap(autoBitmap)
                                    wrinkleData.bitmap = autoBitmap
                                    if (wrinkleAdapter.selectedIndex != -1) {
                                        containerBinding.wrinkleView.setAuto(false)
                                        containerBinding.wrinkleView.setAutoPart(true)
                                        lifecycleScope.launch(
                                            Dispatchers.IO,
                                            block = WrinkleBitmapCoroutine(this),
                                        )
                                    } else {
                                        containerBinding.wrinkleView.setAuto(true)
                                        containerBinding.wrinkleView.setAutoPart(false)
                                        containerBinding.wrinkleView.setImage(autoBitmap)
                                        wrinkleData.autoMode = true
                                        wrinkleAdapter.items.forEach { it.isChecked = true }
                                        wrinkleAdapter.notifyItemRangeChanged(
                                            0,
                                            wrinkleAdapter.itemCount
                                        )
                                    }
                                    isAutoTab = true
                                    resetButton.setVisibleOrGone(containerBinding.wrinkleView.hasChanges()
                                            || isAutoTab)
                                    animatePanelHeight(
                                        containerBinding.wrinkleView.currentHeight,
                                        null
                                    )
                                    updateApplyButton()
                                }
                            } else if (FragmentNavigator.isFragmentAdded(this@initData, EyebagsFragment::class.java)) {
                                val eyebagsFragment =
                                    FragmentNavigator.findFragment(
                                        this@initData,
                                        EyebagsFragment::class.java
                                    ) as? EyebagsFragment
                                eyebagsFragment?.run {
                                    isAutoEnabled = true
                                    val autoBitmap =
                                        viewModel.loadBitmap(viewModel.currentPath)
                                    containerBinding.wrinkleView.setImage(autoBitmap)
                                    autoStore.bitmap = autoBitmap
                                    autoStore.autoMode = true
                                    resetButton.setVisibleOrGone(containerBinding.wrinkleView.hasChanges()
                                            || isAutoEnabled)
                                    updateTryFreeVisibility()
                                }
                            } else if (FragmentNavigator.isFragmentAdded(this@initData, BlemishCtrlFragment::class.java)) {
                                val blemishFragment =
                                    FragmentNavigator.findFragment(
                                        this@initData,
                                        BlemishCtrlFragment::class.java
                                    ) as? BlemishCtrlFragment
                                blemishFragment?.run {
                                    val autoBitmap =
                                        viewModel.loadBitmap(viewModel.currentPath)
                                    blemishBinding.blemishView.setBitmap(
                                        autoBitmap,
                                        isShow = false,
                                        isShowO = true
                                    )
                                    imageProcessor?.processor?.setBitmap(autoBitmap, isShow = true)
                                    updateUndoRedoState()
                                }
                            } else {
                                binding.editView.setCompareBitmap(vm.sourceBitmap)
                                binding.editView.setDisplayBitmap(vm.clearCaches, true)
                            }
                            binding.editView.setMNeedWatermark(
                                vm.currentPath.isNotEmpty() || vm.maskList.size > 0
                                        || vm.editCount != 0
                            )
                            binding.editView.refresh()
                        }

                        is LoadResult.Error -> {
                            updateLoadingProgress(100)
                            hideLoading()
                            vm.resetEffectStatus()
                            if (result.errorCode != 1040) {
                                showErrorDialog()
                            }
                            if (FragmentNavigator.isFragmentAdded(this@initData, SwapFaceFragment::class.java)) {
                                DialogLauncher.removeFragment(
                                    this@initData,
                                    SwapFaceFragment::class.java
                                )
                            }
                            if (FragmentNavigator.isFragmentAdded(this@initData, SubClassifyFragment2::class.java)) {
                                val portraitEditSubSetFragment =
                                    FragmentNavigator.findFragment(
                                        this@initData,
                                        SubClassifyFragment2::class.java
                                    ) as? SubClassifyFragment2
                                portraitEditSubSetFragment?.run {
                                    updateApplyButton()
                                }
                            } else if (FragmentNavigator.isFragmentAdded(this@initData, SubClassifyFragment::class.java)) {
                                val portraitEditSubFragment =
                                    FragmentNavigator.findFragment(
                                        this@initData,
                                        SubClassifyFragment::class.java
                                    ) as? SubClassifyFragment
                                portraitEditSubFragment?.run {
                                    val lastActiveBtnPos = adapter.selectedPosition
                                    val activeBtnPosition = selectedIndex
                                    if (lastActiveBtnPos != activeBtnPosition) {
                                        adapter.apply {
                                            selectedPosition = activeBtnPosition
                                            this.notifyItemChanged(lastActiveBtnPos)
                                            this.notifyItemChanged(selectedPosition)
                                        }
                                    }
                                }
                            } else if (FragmentNavigator.isFragmentAdded(this@initData, WrinkleFragment::class.java)) {
                                val wrinkleFragment =
                                    FragmentNavigator.findFragment(
                                        this@initData,
                                        WrinkleFragment::class.java
                                    ) as? WrinkleFragment
                                wrinkleFragment?.run {
                                    isLoading = false
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
