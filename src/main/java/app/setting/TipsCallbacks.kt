package app.setting

import android.view.View
import app.media.Logger
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/** The unlock page's effect animation is ready (0): it plays in place of the loading placeholder. */
class TipsAnimationCallback(private val fragment: RemoveAdFragment, private val kind: Int) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        fragment.binding.lottieLoading.visibility = View.GONE
        fragment.binding.ivUnlock.setComposition(result)
        fragment.binding.ivUnlock.playAnimation()
    }
}

/** The unlock page's effect animation could not be read (0): the placeholder goes and the error is logged. */
class TipsLoadCallback(private val fragment: RemoveAdFragment, private val kind: Int) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        fragment.binding.lottieLoading.visibility = View.GONE
        Logger.log(fragment.logTag, "effect animation failed: $result")
    }
}
