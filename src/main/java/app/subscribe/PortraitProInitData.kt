package app.subscribe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import faceapp.photoeditor.face.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PortraitProInitData(private val fragment: PortraitProFragment) {
    suspend fun initData() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            fragment.viewModel.yearlyPriceState.collect { priceData ->
                if (!fragment.isAdded) return@collect
                fragment.binding.tvYearPrice.text =
                    fragment.getString(R.string.nine_week_4, priceData.first)
                fragment.binding.tvYearPriceAverage.text =
                    fragment.getString(R.string.nine_week_5, priceData.second)

                fragment.yearlyDesc = fragment.getString(R.string.your_subscription_for_1_year_will_be_charged_immediately, priceData.first)
                fragment.binding.tvBuyDesc.text = fragment.yearlyDesc
            }
        }
        launch {
            fragment.viewModel.monthlyPriceState.collect { price ->
                if (!fragment.isAdded) return@collect

                fragment.monthlyDesc = fragment.getString(R.string.your_subscription_for_1_month_will_be_charged_immediately, price)
                fragment.binding.tvMonthPrice.text = fragment.getString(R.string.nine_week_3, price)
            }
        }
    }
}
