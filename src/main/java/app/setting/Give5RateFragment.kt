package app.setting

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bitmap.ViewUtils
import app.beauty.color.AppUtils
import app.listeners.RouterClickListener
import app.lookup.SettingsStore
import app.lookup.SettingsStore.Keys
import app.media.Logger
import app.portrait.listeners.CoroutineUtils
import app.subscribe.BaseDialogFragment
import app.support.AppHelper
import app.ui.gallery.ActionClickListener
import faceapp.photoeditor.face.databinding.FragmentGive5RateLayoutBinding
import faceapp.photoeditor.face.vm.NoViewModel

open class Give5RateFragment : BaseDialogFragment<FragmentGive5RateLayoutBinding, NoViewModel>() {

    override val logTag = AppHelper.decodeString("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGive5RateLayoutBinding {
        return FragmentGive5RateLayoutBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setTextUpperCase(binding.rejectBtn, appActivity)
        ViewUtils.setTextUpperCase(binding.give5rateBtn, appActivity)
        binding.rejectBtn.setOnClickListener(
            RouterClickListener(
                this,
                3
            )
        )
        binding.give5rateBtn.setOnClickListener(
            ActionClickListener(
                this,
                3
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (binding.root.tag as Int == DEFAULT_CODE) {
            CoroutineUtils.launchCoroutine(CoroutineUtils.lifecycleScope(this), AppUtils.createDefault(), block = {
                //get count
                var rateCount = SettingsStore.getIntOf(Keys.getRateCountKey())
                Logger.log(logTag, "onDismiss, rateCount = $rateCount")

                if (rateCount == 1 &&
                    SettingsStore.getInt(Keys.getRateCountKey()
                        , 0) >= 3
                ) {
                    SettingsStore.put(Keys.getRateCountKey(), -2)
                } else if (rateCount == 2) {
                    //set flag
                    rateFlagJob()
                }
            })
        }
    }

    //=========================================================================
    // Reject
    //=========================================================================

    fun rejectClickJob(rateCount: Int) {
        Logger.log(logTag, "rejectBtn, rateCount = $rateCount")

        if (rateCount == 1 &&
            SettingsStore.getIntOf(Keys.getRateCountKey()) >= 3
        ) {
            SettingsStore.put(Keys.getRateCountKey(), -2)
        } else if (rateCount == 2) {
            //set flag
            rateFlagJob()
        }
    }

    fun rateFlagJob() {
        SettingsStore.put(Keys.getRateFlagKey(), true)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
