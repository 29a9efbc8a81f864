/*
 * Fragment shown while an effect loads: it locks the loading and undo controls on setup, exposes
 * its progress bar and text, and animates progress upward on request. onDestroyView lifts the lock
 * and restores the undo tint, so the two must stay paired.
 */
package app.imageedit

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.bitmap.ViewUtils
import app.support.AppHelper
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentLoadingEffectBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import faceapp.photoeditor.face.widget.FontTextView

class LoadingEffectFragment : BaseImageFragment<FragmentLoadingEffectBinding, ImageEditViewModel>() {

    var progressBar: ProgressBar? = null
    var loadingText: FontTextView? = null
    /**
     * Starting value for each progress animation; setProgress only animates when a target is above
     * it.
     */
    var progress = 0
    private var animator: ValueAnimator? = null

    /**
     * Decoded once at construction and returned as logTag.
     */
    private val sourceTag = AppHelper.decodeString("IW0FZxdMK2ExaVZnAGZUZRR0InIPZwhlNHQ=", "OL4NZYBz")

    override fun getViewModelClass() = ImageEditViewModel::class.java

    override fun onRestoreState(savedInstanceState: Bundle?) {
        ViewUtils.setViewEnabled(loadingView, false)
        ViewUtils.setViewEnabled(undoButton, false)
        undoButton?.apply {
            setColorFilter(ContextCompat.getColor(appActivity, R.color.main_color))
        }
        binding.apply {
            progressBar = pbLoading
            loadingText = loadingEffectText
        }
    }

    fun setProgress(progress: Int?) {
        // A null progress throws here. Any running animation is cancelled first so two animators
        // never run at once. Only an increase animates, over 100 ms: going from 20 to 60 runs an
        // animator from 20 to 60, while a target of 10 only cancels.
        val target = progress!!
        animator?.cancel()
        animator = null
        if (this.progress < target) {
            animator = ValueAnimator.ofInt(this.progress, target)
            animator?.apply {
                addUpdateListener(AnimatorUpdateDispatcher(this@LoadingEffectFragment, 0))
                duration = 100
                start()
            }
        }
    }

    override fun onDestroyView() {
        ViewUtils.setViewEnabled(loadingView, true)
        ViewUtils.setViewEnabled(undoButton, true)
        undoButton?.apply {
            setColorFilter(ContextCompat.getColor(appActivity, R.color.colorAccent))
        }
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentLoadingEffectBinding {
        return FragmentLoadingEffectBinding.inflate(inflater, root, false)
    }

    override val logTag: String
        get() = sourceTag

    companion object {
        const val DEFAULT_MODE = 0
    }
}
