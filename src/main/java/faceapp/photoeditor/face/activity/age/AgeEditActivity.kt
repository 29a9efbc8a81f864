package faceapp.photoeditor.face.activity.age

import adapters.SubClassifyAdapter
import agetasks.EditArgReader
import agetasks.EditFlagReader
import agetasks.EditResultCollector
import agetasks.EditStateCollector
import analytics.EventLogger
import analytics.EventName
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import base.BackPressCallback
import base.BaseActivity
import beans.AgeOption
import billing.ProManager
import callbacks.ActivityAction
import callbacks.ActivityProvider
import callbacks.ActivityResource
import callbacks.ActivityTick
import common.Strings
import creators.InstanceCreator
import dialogs.TipDialog
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.ActivityAgeEditBinding
import flows.SaveFlow
import fragments.CompareTouchListener
import fragments.FreeProFragment
import fragments.PermissionAction
import fragments.ProgressFragment
import fragments.ReportIssueFragment
import fragments.ViewClickAction
import handlers.ItemSelectHandler
import helpers.AppHelpers
import imaging.BitmapCopier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.FragmentChecker
import navigation.FragmentNavigator
import numbers.RandomUtils
import session.ImageSession
import tasks.EditViewTask
import ui.BitmapUtils
import ui.PermissionHelper
import ui.PriceFormatter
import ui.RecyclerViews
import ui.ViewUtils
import viewmodel.AgeViewModel
import base.getVb
import base.getVm
import fragments.c0
import fragments.dismiss

class AgeEditActivity : BaseActivity<ActivityAgeEditBinding, AgeViewModel>(), View.OnClickListener {
   private val TAG = Strings.decode("", "")
   var resultFragment: ProgressFragment? = null
   var tipDialog: TipDialog? = null
   val lazyConfig = lazy(ActivityProvider(this, 20))
   var bitmap: Bitmap? = null
   var tickerJob: Job? = null
   var permissionHelper: PermissionHelper? = null
   var selectedPosition = 0
   val subClassifyAdapter = lazy(InstanceCreator(7))
   var flipperEnabled = false
   var isFirstShow = true
   val editMode = lazy(EditArgReader(this, 1))
   val templateIndex = lazy(EditFlagReader(this, 1))
   val lazyItem = lazy(EditArgReader(this, 0))
   val unlocked = lazy(EditFlagReader(this, 0))
   @JvmField
   var progress = 0
   val lazyResource = lazy(ActivityResource(this, 13))
   var pendingText = ""
   var generating = false

   override fun getVB(): ActivityAgeEditBinding {
      return ActivityAgeEditBinding.inflate(layoutInflater)
   }

   override fun getTAG(): String {
      return TAG
   }

   override fun getVMClass(): Class<AgeViewModel> {
      return AgeViewModel::class.java
   }

   fun showFragment(
      c: Class<*>,
      bundle: Bundle?,
      containerId: Int,
      show: Boolean,
      addToBackStack: Boolean
   ): Fragment? {
      if (FragmentChecker.isShowing(this, c)) {
         return null
      }
      return FragmentNavigator.add(this, c, bundle, containerId, show, addToBackStack)
   }

   override fun onClick(v: View) {
      val id = v.id
      if (id == getVb().iconBack.id) {
         onBackPressedDispatcher.onBackPressed()
      } else if (id == getVb().tvReportIssue.id) {
         EventLogger.log(
            this,
            EventName.Report_Click,
            Strings.decode("", ""),
            true
         )
         ViewUtils.applyVisibility(View.VISIBLE, getVb().fullMask)
         showFragment(ReportIssueFragment::class.java, null, R.id.root_report, true, true)
      } else if (id == getVb().editPro.id || id == getVb().cvfFlipper.id) {
         val bundle = Bundle()
         bundle.putString(
            Strings.decode("", ""),
            Strings.decode("", "")
         )
         FragmentNavigator.openPro(this, bundle)
      } else if (id == getVb().tvFreePro.id) {
         if (FragmentChecker.isShowing(this, FreeProFragment::class.java)) {
            ProManager.putValue(ProManager.Keys.freeProKey(), 5)
         }
         val bundle = Bundle()
         bundle.putString(
            Strings.decode("", ""),
            Strings.decode("", "")
         )
         bundle.putBoolean(Strings.decode("", ""), true)
         FragmentNavigator.openPro(this, bundle)
      } else if (id == getVb().save.id) {
         if (PermissionHelper.hasPermission(this)) {
            startSaveFlow()
         } else {
            permissionHelper?.request(true, PermissionAction(this, 10))
         }
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val source = ImageSession.bitmap
      bitmap = if (source != null) {
         BitmapCopier.copy(BitmapUtils, ImageSession.bitmap, source, true)
      } else {
         null
      }
      if (!BitmapUtils.isValid(bitmap) || ImageSession.faceData == null) {
         finish()
         return
      }
      permissionHelper = PermissionHelper(this)
      getVm().imageHolder.setSource(bitmap!!)
      getVm().originBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
      getVm().faceData = ImageSession.faceData!!
      if (savedInstanceState != null) {
         progress = savedInstanceState.getInt(Strings.decode("", ""), 0)
      }
      getVm().mode = (editMode.value as Number).toInt()
      getVm().isDefaultMode = (editMode.value as Number).toInt() == 0
      getVm().templateIndex = (templateIndex.value as Number).toInt()
      getVm().unlocked = unlocked.value as Boolean?
      RecyclerViews.setup(getVb().rvSubClassify, getSubClassifyAdapter())
      getVb().editView.post(EditViewTask(this, 9))
      val price = PriceFormatter.parse(
         ProManager.getPrice(
            Strings.decode("", ""),
            Strings.decode("", "")
         )
      )
      getVb().tvFreePro.text = getString(R.string.age_editor, "${price.symbol}0")
      lifecycleScope.launch(block = EditStateCollector(this, null))
      lifecycleScope.launch(block = EditResultCollector(this, null))
      if (!ProManager.isPro()) {
         tickerJob?.cancel(null)
         tickerJob = AppHelpers.launchTicker(lifecycleScope, null, ActivityTick(this, 3))
      }
      onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
      ViewUtils.setClickListener(
         this,
         getVb().iconBack,
         getVb().editPro,
         getVb().cvfFlipper,
         getVb().tvFreePro,
         getVb().save
      )
      ViewUtils.setClickListener(
         this,
         getVb().tvReportIssue
      )
      getVb().btnCompare.setOnTouchListener(CompareTouchListener(this, 1))
      getSubClassifyAdapter().onItemClick = ItemSelectHandler(this, 8)
      findViewById<View?>(R.id.line_text)?.setOnClickListener(ViewClickAction(this, 4))
   }

   override fun onPause() {
      super.onPause()
      if (flipperEnabled) {
         getVb().cvfFlipper.stopFlipping()
      }
      val fragment: Fragment? = resultFragment
      if (fragment != null && fragment.c0()) {
         resultFragment?.dismiss()
         resultFragment = null
      }
   }

   override fun onResume() {
      super.onResume()
      if (flipperEnabled) {
         getVb().cvfFlipper.startFlipping()
      }
      val current: Int = progress
      // A generation still in progress gets its progress view back.
      if (1 <= current && current < 100) {
         updateProgress(current, true)
      }
      if (ProManager.isPro()) {
         getVb().layoutAdContainer.visibility = View.GONE
      } else {
         getVb().layoutAdContainer.visibility = View.VISIBLE
      }
   }

   override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      outState.putInt(
         Strings.decode("", ""),
         progress
      )
   }

   fun getSubClassifyAdapter(): SubClassifyAdapter {
      return subClassifyAdapter.value as SubClassifyAdapter
   }

   fun startSaveFlow() {
      getVb().progressbarSave.visibility = View.VISIBLE
      getVb().progressbarSave.isClickable = true
      SaveFlow.start(this, ActivityAction(this, 17))
   }

   fun startGenerate(option: AgeOption) {
      if (generating) {
         return
      }
      generating = true
      progress = 0
      updateProgress(RandomUtils.between(5, 9), false)
      getVm().generate(1, option)
   }

   fun restoreSelection() {
      generating = false
      getSubClassifyAdapter().select(selectedPosition)
   }

   fun showResultFragment(value: Int?) {
      if (resultFragment == null) {
         val bundle = Bundle()
         bundle.putInt(
            Strings.decode("", ""),
            value!!
         )
         val progressFragment = showFragment(
            ProgressFragment::class.java, bundle, R.id.root_fl,
            false, false
         ) as? ProgressFragment
         resultFragment = progressFragment
         progressFragment?.setProgress(value)
      }
   }

   fun closeFragment(c: Class<*>): Boolean {
      if (FragmentChecker.isShowing(this, c)) {
         FragmentNavigator.remove(this, c)
         return true
      }
      return false
   }

   fun updateProgress(percent: Int, force: Boolean) {
      // Progress only moves forward.
      if (progress > percent) {
         return
      }
      progress = percent
      if (resultFragment == null && (percent < 10 || force)) {
         showResultFragment(if (force) percent else RandomUtils.between(5, 9))
      } else {
         if (FragmentChecker.isShowing(this, ProgressFragment::class.java)) {
            resultFragment?.setProgress(percent)
         } else {
            if (percent < 100) {
               showResultFragment(percent)
            }
         }
      }
   }

   companion object {
      @JvmStatic
      fun dismissResultFragment(activity: AgeEditActivity) {
         activity.resultFragment?.dismiss()
         activity.resultFragment = null
      }
   }
}
