package app.imageedit

import android.animation.ValueAnimator

/** Animation update handler of several pages, selected by [type]. */
class AnimatorUpdateDispatcher(@JvmField val target: Any, @JvmField val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // The loading page's bar and percent text follow the animated progress.
                val fragment = target as LoadingEffectFragment
                fragment.progress = animation.animatedValue as Int
                fragment.progressBar?.progress = fragment.progress
                fragment.loadingText?.text = "${fragment.progress}%"
            }
        }
    }
}
