package app.subscribe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import faceapp.photoeditor.face.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RemoveProInitData(private val fragment: RemoveProFragment) {
    suspend fun initData() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            fragment.subsViewModel.yearlyPriceState.collect { priceData ->
                if (!fragment.isAdded) return@collect
                fragment.binding.tvYearPrice.text =
                    fragment.getString(R.string.nine_week_17, priceData.first)
            }
        }
    }
}
