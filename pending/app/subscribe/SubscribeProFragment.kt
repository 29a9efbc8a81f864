package app.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.beauty.color.AppUtils
import app.bitmap.ViewUtils
import app.dialog2.TypeDialog
import app.imageedit.BaseImageFragment
import app.lookup.SettingsStore
import app.support.AppHelper
import navigation.DialogLauncher
import analytics.Analytics
import analytics.PageType
import Z7.S_2
import faceapp.photoeditor.face.databinding.FragmentRemvoeProBinding
import faceapp.photoeditor.face.vm.SubsProViewModel
import kotlinx.coroutines.launch

class SubscribeProFragment : BaseImageFragment<SubsProViewModel, FragmentRemvoeProBinding>(),
    View.OnClickListener {


    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): FragmentRemvoeProBinding {
        return FragmentRemvoeProBinding.inflate(layoutInflater, viewGroup, false)
    }


    private val tag = AppHelper.decodeString("", "")

    override fun getTag(): String = tag

    override fun onEditReady() {

        lifecycleScope.launch {
            ParamValue(this@SubscribeProFragment).init()
        }
        SettingsStore.observe(
            SettingsStore.Keys.getSettingKey46(), lifecycleScope, ObserveCallback(this)
        )
        if (SettingsStore.isEnabled()) {
            showUpgradeDialog()
        }
    }


    override fun onEditChanged() {
        ViewUtils.setClickListeners(
            this, binding.ivClosePro, binding.btnContinue, binding.tvViewAllPlan
        )
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        ViewUtils.setViewEnabled(undoButton, false)
        ViewUtils.setViewEnabled(loadingView, false)
        Analytics.logEvent(
            requireContext(),
            PageType.EntryPro,
            AppHelper.decodeString("", ""),
            true
        )
    }


    private fun showUpgradeDialog() {
        DialogLauncher.showDialog(requireActivity(), SubscribeProFragment::class.java)
        if (SettingsStore.getBoolean(SettingsStore.Keys.getSettingKey50(), true)) {


            lifecycleScope.launch(AppUtils.createDefault()) {
                FilterType(2)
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
                title = 2131755291.getResString()
                content = 2131755292.getResString()
                iconRes = 2131231168
                cancelOnTouchOutside = true
                buttonText = 2131755439.getResString()
                dismissListener = TipsAdapter()
            }.show(requireActivity().supportFragmentManager)


        }


    }

    override fun onPause() {
        ViewUtils.setViewEnabled(undoButton, true)
        ViewUtils.setViewEnabled(loadingView, true)
        binding.ivProPic.c()
        super.onPause()

    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.ivClosePro.id -> {

                DialogLauncher.showDialog(requireActivity(), SubscribeProFragment::class.java)
            }
            binding.btnContinue.id -> {

                lifecycleScope.launch(S_2.b) {
                    SalePageBean(this@SubscribeProFragment)
                }
            }
            binding.tvViewAllPlan.id -> {
                DialogLauncher.showDialogWithArgs(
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
