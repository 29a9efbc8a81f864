package app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.bitmap.ViewUtils
import app.lookup.SettingsStore
import app.subscribe.BaseDialogFragment
import faceapp.photoeditor.face.databinding.RateDialogBinding
import faceapp.photoeditor.face.vm.NoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The rating dialog shown over a portrait result: the rate button opens the store page and
 * remembers that the user rated; a refusal counts one more refusal.
 */
class PortraitDialogFragment : BaseDialogFragment<RateDialogBinding, NoViewModel>() {
    override val logTag: String = "PortraitDialogFragment"

    override fun getViewModelClass(): Class<NoViewModel> = NoViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RateDialogBinding =
        RateDialogBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
    }

    /** The stars and the thank-you text shown before any choice. */
    fun setupViews() {
        ViewUtils.setVisible(binding.rateResultTip, false)
        ViewUtils.setVisible(binding.starLayout, true)
    }

    /** Stores the rate flag: the user went to rate the app. */
    class RateFlagJob(val flag: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            SettingsStore.put(SettingsStore.Keys.getRateFlagKey(), flag > 0)
        }
    }

    /** Counts one more refusal (the result page asks less often after some). */
    class RejectClickJob(val fragment: PortraitDialogFragment, val count: Int, completion: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            SettingsStore.put(SettingsStore.Keys.getRateCountKey(), count + 1)
        }
    }
}
