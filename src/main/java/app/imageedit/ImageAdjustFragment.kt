package app.imageedit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.analytics.PageType
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.flow.AssetReader
import app.filter.model.FilterProperty
import app.image.AdjustItem
import app.media.Logger
import app.media.MainHandler
import app.lookup.SettingsStore
import app.editor.gesture.CompareTouchListener
import app.process.BitmapProcessor
import app.ui.BaseAdapter
import app.support.AppHelper
import app.ui.adapter.AdjustAdapter
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentImageAdjustBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.FilterTextureView
import faceapp.photoeditor.face.widget.SelectivePointView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ImageAdjustFragment : BaseImageFragment<FragmentImageAdjustBinding, ImageEditViewModel>(), FilterTextureView.TextureListener, View.OnClickListener {
   var textureView: FilterTextureView? = null
   override val logTag: String = AppHelper.decodeString("", "")
   val filterParams = FilterProperty()
   var selectedIndex = -1
   var selectedName = ""
   var resetEnabled = true
   val adjustItems = ArrayList<AdjustItem>()


   val adapterDelegate = lazy { AdjustAdapter() }
   val bitmapProcessor = BitmapProcessor()
   var hasPendingChange = false

   override fun getViewModelClass(): Class<ImageEditViewModel> = ImageEditViewModel::class.java

   @SuppressLint("ClickableViewAccessibility")
   override fun onEditChanged() {
      ViewUtils.setClickListeners(this, binding.bottomBar.ivCancel, binding.bottomBar.ivApply, binding.bottomBar.llTitle)
      resetButton?.setOnTouchListener(CompareTouchListener(this, 5))
      adapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
         override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) = onItemSelected(position)
      }
      binding.rulerView.setScrollingListener(RulerAdjustListener(this))
   }

   override fun onRestoreState(savedState: Bundle?) {
      viewModel.editType = getMode()
      Analytics.logEvent(requireContext(), PageType.Screen, AppHelper.decodeString("", ""), true)
      flagShown = ViewUtils.isViewVisible(tabGroup) || viewModel.pendingIndex != -1
      ViewUtils.setVisibleOrGone(redoButton, false)
      compareButton?.visibility
      ViewUtils.setVisibleOrGone(compareButton, false)
      ViewUtils.setVisibleOrGone(previewImage, false)
      ViewUtils.setVisibleOrGone(maskView, false)
      ViewUtils.setVisibleOrGone(tabGroup, false)
      binding.recyclerAdjust.adapter = adapter
      binding.recyclerAdjust.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
      binding.recyclerAdjust.itemAnimator?.changeDuration = 100L
      ViewUtils.setVisibleOrGone(binding.bottomBar.llTitle, true)
      ViewUtils.setVisibleOrGone(binding.bottomBar.title, false)
      ViewUtils.setVisibleOrGone(binding.bottomBar.ivTitleIcon, true)
      binding.bottomBar.ivTitleIcon.setImageResource(R.drawable.icon_reset)
      adjustItems.clear()
      val items = arrayListOf(
         AdjustItem(AppHelper.decodeString("", ""), R.string.bo, R.drawable.rulerbrightness_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.aj, R.drawable.rulercontrast_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.bf, R.drawable.rulerwarmth_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.aw, R.drawable.rulersaturation_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.ad, R.drawable.rulerfade_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.ah, R.drawable.rulerhighlights_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.ax, R.drawable.ruledshadows_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.ai, R.drawable.rulerhue_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.bd, R.drawable.rulervignette_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.ay, R.drawable.rulersharpen_sel),
         AdjustItem(AppHelper.decodeString("", ""), R.string.adjust_grain, R.drawable.rulergrain_sel)
      )
      adjustItems.addAll(items)
      adapter.submitList(adjustItems)
      binding.rulerView.isEnabled = selectedIndex != -1
   }

   override fun onResume() {
      super.onResume()
      if (!BitmapUtils.isBitmapValid(viewModel.currentBitmap)) {
         Logger.w(logTag, AppHelper.decodeString("", ""))
         closePage(ImageAdjustFragment::class.java)
         return
      }
      AssetReader.sampleBitmap = viewModel.currentBitmap
      filterParams.toneCurveValue.skipTone = true
      facePicEditor?.setEnableTouch(false)
      container = appActivity.findViewById<FrameLayout>(R.id.sub_editor_container)
      container?.let {
         ViewUtils.setVisibleOrGone(it, true)
         if (it.childCount > 0) it.removeAllViews()
         val view = LayoutInflater.from(context).inflate(R.layout.fy, it, true)
         textureView = view.findViewById<FilterTextureView>(R.id.wz)!!
         textureView!!.setTextureListener(this)
         view.findViewById<SelectivePointView>(R.id.lo)!!.setBaseSurface(textureView)
      }
   }

   val adapter: AdjustAdapter get() = adapterDelegate.value

   /** A tap on a setting selects it: the ruler shows and edits its value. */
   fun onItemSelected(position: Int) {
      val item = adjustItems.getOrNull(position) ?: return
      val previous = selectedIndex
      selectedIndex = position
      selectedName = item.key
      adapter.selectedIndex = position
      if (previous != -1) adapter.notifyItemChanged(previous)
      adapter.notifyItemChanged(position)
      Analytics.logEvent(requireContext(), PageType.EditClick, item.key, true)
      binding.rulerView.setMinValue(-50)
      binding.rulerView.setMaxValue(50)
      binding.rulerView.setCurrentValue((item.value * 50).toInt())
      binding.rulerView.isEnabled = true
   }

   /** The setting at the index (in the order of the list) takes the value (-1..1). */
   fun applyAdjustValue(index: Int, value: Float) {
      when (index) {
         0 -> filterParams.brightness = value * 0.25f
         1 -> filterParams.contrast = 1f + value * 0.25f
         2 -> filterParams.warmth = value
         3 -> filterParams.saturation = 1f + value
         4 -> filterParams.fade = value.coerceAtLeast(0f) * 0.5f
         5 -> filterParams.highlights = 1f + value * 0.5f
         6 -> filterParams.shadows = 1f + value * 0.5f
         7 -> filterParams.hue = value * 180f
         8 -> filterParams.vignette = value.coerceAtLeast(0f)
         9 -> filterParams.sharpen = value.coerceAtLeast(0f)
         10 -> filterParams.grain = value.coerceAtLeast(0f)
      }
      textureView?.setFilterParamsChange(filterParams)
   }

   @SuppressLint("ClickableViewAccessibility")
   fun saveAndExit(): Boolean {
      facePicEditor?.setMNeedWatermark(viewModel.needWatermark())
      facePicEditor?.invalidate()
      closePage(ImageAdjustFragment::class.java)
      return true
   }

   @SuppressLint("ClickableViewAccessibility")
   override fun onDestroyView() {
      ViewUtils.setVisibleOrGone(compareButton, viewModel.needWatermark())
      ViewUtils.setVisibleOrGone(resetButton, false)
      ViewUtils.setVisibleOrGone(tabGroup, flagShown)
      ViewUtils.setVisibleOrGone(previewImage, true)
      textureView?.let {
         facePicEditor?.setTransX(it.translationX)
         facePicEditor?.setTransY(it.translationY)
      }
      facePicEditor?.setEnableTouch(true)
      ViewUtils.setVisibleOrGone(maskView, !SettingsStore.isEnabled())
      container?.let { it ->
         textureView?.setTextureListener(null)
         MainHandler.postDelayed({ it.removeAllViews() }, 250L)
         ViewUtils.setVisibleOrGone(it, false)
         ViewUtils.setVisibleOrGone(facePicEditor, true)
      }
      ViewUtils.setVisibleOrGone(
         redoButton,
         (viewModel.faceData?.faceList?.size ?: 0) > 1 && viewModel.editedFaces.size < (viewModel.faceData?.faceList?.size ?: 0)
      )
      super.onDestroyView()
   }

   override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentImageAdjustBinding {
      return FragmentImageAdjustBinding.inflate(inflater, parent, false)
   }

   override fun onTextureChanged() {
      if (!BitmapUtils.isBitmapValid(AssetReader.sampleBitmap)) {
         closePage(ImageAdjustFragment::class.java)
      } else {
         MainHandler.postDelayed(androidx.activity.h_2(this, 19), 100L)
         textureView?.setFilterParamsChange(filterParams)
      }
   }

   internal suspend fun processBitmap() {
      if (!BitmapUtils.isBitmapValid(viewModel.currentBitmap)) {
         return
      }
      val copy = viewModel.currentBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
      val processedCopy = bitmapProcessor.process(copy)
      withContext(Dispatchers.Main) {
         ReloadGpuFilterCoroutine(processedCopy, copy, this@ImageAdjustFragment).run()
      }
   }

   override fun onPause() {
      super.onPause()
      textureView?.release()
   }

   override fun onClick(v: View) {
      if (v.id == binding.bottomBar.ivCancel.id) {
         saveAndExit()
      } else if (v.id == binding.bottomBar.ivApply.id) {
         lifecycleScope.launch(Dispatchers.IO) {
            applyWithRetry()
         }
      } else if (v.id == binding.bottomBar.llTitle.id && resetEnabled) {
         filterParams.brightness = 0.0f
         filterParams.contrast = 1.0f
         filterParams.hue = 0.0f
         filterParams.saturation = 1.0f
         filterParams.lightAlpha = 0.0f
         filterParams.warmth = 0.0f
         filterParams.fade = 0.0f
         filterParams.highlights = 1.0f
         filterParams.shadows = 1.0f
         filterParams.exposure = 0.0f
         filterParams.vignette = 0.0f
         filterParams.grain = 0.0f
         filterParams.sharpen = 0.0f
         textureView?.setFilterParamsChange(filterParams)
         for (item in adjustItems) item.value = 0.0f
         adapter.notifyItemRangeChanged(0, adjustItems.size)
         ViewUtils.setVisibleOrGone(resetButton, adjustItems.firstOrNull { it.value != 0.0f } != null)
         binding.rulerView.setMinValue(-50)
         binding.rulerView.setMaxValue(50)
         binding.rulerView.setCurrentValue(0)
         binding.rulerView.isEnabled = false
         val previousIndex = adapter.selectedIndex
         if (previousIndex != -1) adapter.notifyItemChanged(previousIndex)
         adapter.selectedIndex = -1
         adapter.notifyItemChanged(adapter.selectedIndex)
      }
   }
}
