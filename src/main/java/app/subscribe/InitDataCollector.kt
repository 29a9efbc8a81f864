package app.subscribe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.lookup.SettingsStore
import app.strings.StringDecoder
import faceapp.photoeditor.face.R
import kotlinx.coroutines.launch

class InitDataCollector(private val fragment: SubscribeProFragment2) {

    suspend fun collectPrices() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                fragment.viewModel.yearlyPriceState.collect {
                    fragment.binding.clBRoot.setSubscriptionYearPrice(it)
                    if (fragment.isAdded) {
                        fragment.binding.tvYearPrice.text = fragment.getString(R.string.sub_pro_value_yearly, it.first)
                        fragment.binding.tvYearPriceAverage.text = fragment.getString(R.string.sub_pro_value_yearly_weekly, it.second)
                        if (StringDecoder.decode("", "") != fragment.getEntryType()) {
                            fragment.yearDesc = fragment.getString(R.string.sub_pro_text_start_free_trial, it.first as Any)
                            fragment.yearTips = fragment.getString(R.string.sub_pro_text_start_tips, it.first as Any)
                            fragment.binding.tvBuyDesc.text = fragment.yearDesc
                            fragment.binding.tvBuyTips.text = fragment.yearTips
                        }
                    }
                }
            }
            launch {
                fragment.viewModel.monthlyPriceState.collect {
                    fragment.binding.clBRoot.setSubscriptionWeekPrice(it)
                    if (fragment.isAdded) {
                        fragment.monthDesc = fragment.getString(R.string.sub_pro_text_per_month, it)
                        fragment.monthTips = fragment.getString(R.string.sub_pro_text_month_tips, it)
                        fragment.binding.tvMonthPrice.text = fragment.getString(R.string.sub_pro_value_monthly, it)
                    }
                }
            }
            launch {
                fragment.viewModel.discountState.collect {
                    val PRESENT_DIALOG_REQUEST_CODE = SubscribeProFragment2.REQUEST_CODE
                    if (fragment.isAdded) {
                        if (StringDecoder.decode("", "") == fragment.getEntryType()) {
                            fragment.yearDesc = if (SettingsStore.getBoolean(SettingsStore.Keys.settingKey48, false)) {
                                fragment.getString(R.string.sub_pro_text_start_free_trial_no_3_days, it.first)
                            } else {
                                fragment.getString(R.string.sub_pro_text_start_free_trial, it.first)
                            }
                            fragment.yearTips = fragment.getString(R.string.sub_pro_text_start_tips, it.first)
                            fragment.binding.tvBuyDesc.text = fragment.yearDesc
                            fragment.binding.tvBuyTips.text = fragment.yearTips
                        }
                        fragment.binding.tvFreePrice.text = fragment.getString(R.string.explain_text_2, it.first)
                    }
                }
            }
        }
    }
}
