package app.subscribe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import faceapp.photoeditor.face.R

/** On the purchase entry the page's description line follows the yearly offer's price. */
class LoadProTask(private val fragment: SubscribeProFragment2) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.yearlyPriceState.collect {
                if (fragment.isAdded) {
                    fragment.binding.desc.text = fragment.getString(R.string.sub_pro_text_start_free_trial, it.first)
                }
            }
        }
    }
}
