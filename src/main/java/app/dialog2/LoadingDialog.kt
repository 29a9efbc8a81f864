package app.dialog2

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.subscribe.BaseDialogFragment
import base.DialogHelper
import app.media.MainHandler
import app.support.AppHelper.Companion.decodeString
import faceapp.photoeditor.face.databinding.LayoutFragmentLodingDialogBinding
import faceapp.photoeditor.face.vm.NoViewModel
import app.bitmap.AppUtils
import app.bitmap.FileShareUtils

class LoadingDialog : BaseDialogFragment<LayoutFragmentLodingDialogBinding, NoViewModel>() {
    /** 动画进度 */
    var progress: Int = 0
    private var targetProgress = 0
    private var progressAnimator: ValueAnimator? = null
    override val logTag = decodeString("", "")
    var dialogHelper: DialogHelper? = null
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutFragmentLodingDialogBinding {
        return LayoutFragmentLodingDialogBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun initListener() {
        binding.btnCancel.setOnClickListener {
            dialogHelper?.onDismiss(this)
            dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        animateProgress(progress)
        MainHandler.postDelayed(autoDismissTask, 1500)
    }

    /**
     * progress 目标进度，需小于100
     */
    private fun animateProgress(progress: Int) {
        if (progress in (this.progress + 1)..<100 && progress > targetProgress) {
            if (isAdded) {
                targetProgress = progress
                val from = this.progress
                val to = progress
                progressAnimator = ValueAnimator.ofInt(from, to)
                // 设置动画持续时间
                progressAnimator?.duration = 1000
                progressAnimator?.interpolator = LinearInterpolator()
                progressAnimator?.addUpdateListener(ProgressAnimationListener(this, 0))
            }
            progressAnimator?.start()
        }
    }

    override fun onDestroyView() {
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            progress = it.getFloat(decodeString("", "")).toInt()
            isCancelableOutside = it.getBoolean(decodeString("", ""))
            it.getString(decodeString("", ""))
        }
        dialog?.setCanceledOnTouchOutside(isCancelableOutside)
    }

    private val autoDismissTask = Runnable {
        dismiss()
    }

    override fun dismiss() {
        MainHandler.handler.removeCallbacksAndMessages(null)
        if (isAdded && !isRemoving) {
            super.dismiss()
        }
    }

    var isCancelableOutside = true

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    /** The dialog is on its way out. */
    val isDismissed: Boolean get() = isRemoving || !isAdded

    fun onDismissDialog() = dismiss()

    val screenWidth = lazy { (AppUtils.dpToPx(FileShareUtils.appContext, 176f)) }
}
