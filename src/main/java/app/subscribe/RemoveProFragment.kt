/*
 * Shows a small pro upsell over the image editor and sends the user on to purchase, to the full
 * plan page, or out. onEditReady starts the price load and watches settingKey46 through
 * RemoveProStateCollector. If SettingsStore.isEnabled() is already true, it closes at once through
 * showUpgradeDialog, which shows a thank-you dialog only while settingKey50 is still true.
 * onEditChanged wires the three tappable views to onClick. The undo button and loading view stay
 * disabled from onRestoreState until onPause turns them back on.
 */
package app.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils
import app.dialog2.TypeDialog
import app.imageedit.BaseImageFragment
import app.lookup.SettingsStore
import app.support.AppHelper
import app.component.DialogLauncher
import app.analytics.Analytics
import app.analytics.PageType
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import faceapp.photoeditor.face.databinding.FragmentRemvoeProBinding
import faceapp.photoeditor.face.vm.SubsProViewModel
import kotlinx.coroutines.launch

class RemoveProFragment : BaseImageFragment<FragmentRemvoeProBinding, SubsProViewModel>(),
    View.OnClickListener {


    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): FragmentRemvoeProBinding {
        return FragmentRemvoeProBinding.inflate(layoutInflater, viewGroup, false)
    }


    override val logTag: String = AppHelper.decodeString("", "")

    /** The pro prices are the activity's SubsProViewModel, shared with the full plan page. */
    val subsViewModel: SubsProViewModel by lazy {
        // Keyed on the activity's ViewModelStore, so every fragment of the same activity that asks
        // this way gets one shared instance. Because it is lazy, the first read must happen while
        // the fragment is attached, or requireActivity throws.
        ViewModelProvider(requireActivity().viewModelStore, requireActivity().defaultViewModelProviderFactory)[SubsProViewModel::class.java]
    }

    override fun onEditReady() {

        // The load runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            RemoveProInitData(this@RemoveProFragment).initData()
        }
        SettingsStore.observe(
            SettingsStore.Keys.settingKey46, lifecycleScope
        ) { RemoveProStateCollector(this)(it as Boolean?) }
        // Pro is already on, so the page removes itself and may show the thank-you dialog instead
        // of selling.
        if (SettingsStore.isEnabled()) {
            showUpgradeDialog()
        }
    }


    override fun onEditChanged() {
        // Without this call the close, continue and view-all views reach no handler; onClick tells
        // them apart by id.
        ViewUtils.setClickListeners(
            this, binding.ivClosePro, binding.btnContinue, binding.tvViewAllPlan
        )
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // Both views are disabled while this page is up and onPause enables them again, so the two
        // calls must stay paired.
        ViewUtils.setViewEnabled(undoButton, false)
        ViewUtils.setViewEnabled(loadingView, false)
        Analytics.logEventWithAction(
            requireContext(),
            PageType.EntryPro,
            AppHelper.decodeString("", ""),
            true
        )
    }


    fun showUpgradeDialog() {
        // The page is removed before the dialog check, so it closes even when the thank-you was
        // shown before.
        DialogLauncher.removeFragment(appActivity, RemoveProFragment::class.java)
        if (SettingsStore.getBoolean(SettingsStore.Keys.settingKey50, true)) {


            // the thank-you dialog is shown once
            lifecycleScope.launch(Dispatchers.Default) {
                // The write happens off the main thread. The dialog below is still shown this
                // time, and later calls skip it because the key now reads false.
                SettingsStore.put(SettingsStore.Keys.settingKey50, false)
            }
            val bundle = Bundle().apply {
                putString(
                    AppHelper.decodeString("", ""),
                    AppHelper.decodeString("", "")
                )
            }

            // 创建对话框实例
            TypeDialog().apply {
                // 使用参数设置对话框内容
                title = FileShareUtils.getResString(2131755291)
                content = FileShareUtils.getResString(2131755292)
                iconRes = 2131231168
                cancelOnTouchOutside = true
                buttonText = FileShareUtils.getResString(2131755439)
                dismissListener = DismissCallback()
            }.show(requireActivity().supportFragmentManager)


        }


    }

    override fun onPause() {
        ViewUtils.setViewEnabled(undoButton, true)
        ViewUtils.setViewEnabled(loadingView, true)
        // Stops the picture's animation so it does not keep running behind a paused page.
        binding.ivProPic.cancelAnimation()
        super.onPause()

    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.ivClosePro.id -> {

                DialogLauncher.removeFragment(appActivity, RemoveProFragment::class.java)
            }
            binding.btnContinue.id -> {

                lifecycleScope.launch(Dispatchers.Main) {
                    // The true flag is the value SubscribeProFragment2 passes when its yearly plan
                    // is selected.
                    SubsProViewModel.launchPurchase(appActivity, true)
                }
            }
            binding.tvViewAllPlan.id -> {
                DialogLauncher.showFragmentAnimated(
                    requireActivity(), Bundle().apply {
                        putString(
                            AppHelper.decodeString("", ""),
                            AppHelper.decodeString("", "")
                        )
                    }, true
                )
            }
        }

    }

    companion object {
        const val defaultCode = 0
    }
    override fun getViewModelClass(): Class<SubsProViewModel> {
        return SubsProViewModel::class.java
    }

}
