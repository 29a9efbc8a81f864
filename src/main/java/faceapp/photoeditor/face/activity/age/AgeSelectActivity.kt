package faceapp.photoeditor.face.activity.age

import agetasks.OutlineTouchUp
import agetasks.SelectBackCallback
import agetasks.SelectStateCollector
import agetasks.TipDialogClick
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import beans.AgeItem
import billing.ProManager
import callbacks.ActivityAction
import callbacks.ActivityFlag
import callbacks.ActivityOption
import callbacks.ActivitySupplier
import common.Network
import common.Strings
import dialogs.TipDialog
import display.DialogDisplay
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.ActivityAgeSelectBinding
import flows.RewardFlow
import fragments.ProgressFragment
import helpers.AppHelpers
import imaging.BitmapCopier
import kotlinx.coroutines.launch
import navigation.FragmentChecker
import navigation.FragmentNavigator
import numbers.RandomUtils
import retry.RetryAction
import session.ImageSession
import tasks.SelectViewTask
import ui.BitmapUtils
import ui.ViewUtils
import viewmodel.AdEvent
import viewmodel.AgeViewModel
import viewmodel.RewardAdLoader
import base.getVb
import base.getVm
import dialogs.buttonClick
import dialogs.dismissible
import dialogs.message
import navigation.L
import viewmodel.adId

class AgeSelectActivity : BaseActivity<ActivityAgeSelectBinding, AgeViewModel>(), View.OnClickListener {
   var resultFragment: ProgressFragment? = null
   var watchCount: Int = 0
   var openAfterPro = false
   var tipDialog: TipDialog? = null
   private val tag = Strings.decode("", "")
   val rewardAd = lazy(ActivityAction(this, 18))
   val ageItem = lazy(ActivitySupplier(this, 14))
   val unlocked = lazy(ActivityFlag(this, 15))
   val lazyOption = lazy(ActivityOption(this, 15))
   var generateText: String = ""

   override fun getTAG(): String {
      return tag
   }

   override fun getVB(): ActivityAgeSelectBinding {
      return ActivityAgeSelectBinding.inflate(layoutInflater)
   }

   override fun getVMClass(): Class<AgeViewModel> {
      return AgeViewModel::class.java
   }

   fun openEditor() {
      val intent = Intent(this, AgeEditActivity::class.java)
      val itemKey = Strings.decode("", "")
      val value = ageItem.value as AgeItem?
      intent.putExtra(
         itemKey,
         value
      )
      intent.putExtra(
         Strings.decode("", ""),
         getVm().mode
      )
      intent.putExtra(
         Strings.decode("", ""),
         unlocked.value as Boolean
      )
      intent.putExtra(
         Strings.decode("", ""),
         getVm().templateIndex
      )
      startActivity(intent)
      finish()
   }

   fun showTipDialog() {
      if (isFinishing || isDestroyed || supportFragmentManager.L()) {
         return
      }
      val dialog = TipDialog()
      tipDialog = dialog
      dialog.title = resources.getString(R.string.saved)
      dialog.message = resources.getString(R.string.saved_pro)
      dialog.iconRes = R.drawable.icon_saved
      dialog.dismissible = true
      val string = resources.getString(R.string.no)
      val click = TipDialogClick()
      dialog.buttonText = string
      dialog.buttonClick = click
      val shownDialog = tipDialog!!
      val fragmentManager = supportFragmentManager
      DialogDisplay.show(
         "DWUHUyNwMW9GdHJyJGdUZTt0AmE_YTVlICh8Lk8p",
         "RRaxxjGK",
         fragmentManager,
         shownDialog,
         fragmentManager
      )
   }

   override fun onChanged(value: AdEvent) {
      val adId = (rewardAd.value as RewardAdLoader).adId
      if (value.adId == adId) {
         if (watchCount >= 0) {
            showLoading(showAd = true, loading = false)
            openEditor()
         } else {
            showLoading(showAd = false, loading = false)
            getVb().tvWatch.text = getString(R.string.select_content)
         }
      }
   }

   override fun onClick(v: View) {
      val id = v.id
      if (id == getVb().iconBack.id) {
         onBackPressedDispatcher.onBackPressed()
      } else if (id == getVb().btnWatch.id) {
         if (!Network.isAvailable(this)) {
            AppHelpers.showNetworkError(
               this,
               RetryAction(this, 13)
            )
         } else {
            if (!(unlocked.value as Boolean) && !ProManager.isPro()) {
               val item = ageItem.value as AgeItem?
               if (item != null && item.unlockType == 1) {
                  watchCount += 1
                  showLoading(showAd = false, loading = true)
                  (rewardAd.value as RewardAdLoader).show(this)
                  return
               }
               val sameItem = ageItem.value as AgeItem?
               if (sameItem != null && sameItem.unlockType == 3) {
                  openAfterPro = true
                  showPro()
                  return
               }
            }
            openEditor()
         }
      } else if (id == getVb().btnGoPro.id) {
         openAfterPro = false
         showPro()
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      if (!BitmapUtils.isValid(ImageSession.bitmap) || ImageSession.faceData == null) {
         finish()
         return
      }
      getVm().imageHolder.clear()
      val source = ImageSession.bitmap
      getVm().originBitmap = if (source != null) {
         BitmapCopier.copy(BitmapUtils, ImageSession.bitmap, source, true)
      } else {
         null
      }
      getVm().faceData = ImageSession.faceData!!
      val tvLoading = getVb().tvLoading
      val generating = getString(R.string.generating)
      val processing = getString(R.string.processing_0)
      tvLoading.text = generating.replace(processing, "")
      getVb().selectImageDisplay.post(SelectViewTask(this, 6))
      ViewUtils.setVisible(getVb().tvPro, false)
      ViewUtils.setVisible(getVb().tvWatchAd, false)
      ViewUtils.setVisible(getVb().ivWatchAd, false)
      ViewUtils.setVisible(getVb().btnGoPro, false)
      (ageItem.value as AgeItem?)?.let { item ->
         if (!(unlocked.value as Boolean) && !ProManager.isPro()) {
            // 1 unlocks by a rewarded ad, 3 needs pro.
            when (item.unlockType) {
               1 -> {
                  ViewUtils.setVisible(getVb().tvWatchAd, true)
                  ViewUtils.setVisible(getVb().ivWatchAd, true)
                  ViewUtils.setVisible(getVb().btnGoPro, true)
               }
               3 -> {
                  ViewUtils.setVisible(getVb().tvPro, true)
               }
            }
         }
         generateText = getString(R.string.generate, item.getTitle(this))
         getVb().tvWatch.text = generateText
      }
      lifecycleScope.launch(block = SelectStateCollector(this, null))
      ViewUtils.setClickListener(
         this,
         getVb().iconBack,
         getVb().btnGoPro,
         getVb().btnWatch
      )
      getVb().idOutline.setOnTouchUpEvent(OutlineTouchUp(this))
      onBackPressedDispatcher.addCallback(
         this,
         SelectBackCallback(this)
      )
   }

   override fun onDestroy() {
      getVm().release(true)
      super.onDestroy()
   }

   override fun onProObserve(isPro: Boolean?) {
      if (isPro == true) {
         ViewUtils.setVisible(getVb().tvPro, false)
         ViewUtils.setVisible(getVb().tvWatchAd, false)
         ViewUtils.setVisible(getVb().ivWatchAd, false)
         ViewUtils.setVisible(getVb().btnGoPro, false)
         if (openAfterPro) {
            openAfterPro = false
            openEditor()
         }
      }
   }

   override fun onResume() {
      super.onResume()
      if (RewardFlow.pendingOpen) {
         RewardFlow.pendingOpen = false
         openEditor()
      }
   }

   fun showResult(value: Int?) {
      if (this.resultFragment == null) {
         val bundle = Bundle()
         bundle.putInt(Strings.decode("", ""), value!!)
         val fragment: Fragment? = if (FragmentChecker.isShowing(this, ProgressFragment::class.java)) {
            null
         } else {
            FragmentNavigator.add(
               this,
               ProgressFragment::class.java,
               bundle,
               R.id.root_fl,
               false,
               false
            )
         }
         val progressFragment = fragment as? ProgressFragment
         this.resultFragment = progressFragment
         progressFragment?.setProgress(value)
      }
   }

   fun showPro() {
      val bundle = Bundle()
      bundle.putString(
         Strings.decode("", ""),
         Strings.decode("", "")
      )
      FragmentNavigator.openPro(this, bundle)
   }

   fun showLoading(showAd: Boolean, loading: Boolean) {
      ViewUtils.setVisible(getVb().tvWatch, !loading)
      ViewUtils.setVisible(getVb().tvWatchAd, showAd && !loading)
      ViewUtils.setVisible(getVb().ivLoading, loading)
      ViewUtils.setVisible(getVb().tvLoading, loading)
      ViewUtils.setVisible(getVb().ivWatchAd, showAd && !loading)
      getVb().tvWatch.text = if (showAd) generateText else getString(R.string.select_content)
   }

   companion object {
      @JvmStatic
      fun showFromActivity(activity: AgeSelectActivity, percent: Int) {
         if ((activity.resultFragment == null) && percent < 10) {
            activity.showResult(RandomUtils.between(5, 9))
         } else if (FragmentChecker.isShowing(activity, ProgressFragment::class.java)) {
            activity.resultFragment?.setProgress(percent)
         } else if (percent < 100) {
            activity.showResult(percent)
         }
      }
   }
}
