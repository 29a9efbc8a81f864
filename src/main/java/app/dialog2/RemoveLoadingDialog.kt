package app.dialog2

import faceapp.photoeditor.face.R
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils
import config.RemoteConfig
import app.editor.gesture.StringUtils
import app.lookup.SettingsStore
import app.media.Logger
import app.subscribe.BaseDialogFragment
import app.support.AppHelper
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import faceapp.photoeditor.face.databinding.FragmentRemoveLoadingBinding
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RemoveLoadingDialog : BaseDialogFragment<FragmentRemoveLoadingBinding, ImageEditViewModel>() {
    var listener: RemoveLoadingCallback? = null
    override val logTag: String = AppHelper.decodeString("", "")


    private val isCancelOnTouchOutside = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRemoveLoadingBinding {
        return FragmentRemoveLoadingBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<ImageEditViewModel> {
        return ImageEditViewModel::class.java
    }

    interface RemoveLoadingCallback {
        fun onCancel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.removeCancel.setOnClickListener {
            listener?.onCancel()
        }

    }

    override fun initData() {
        progress = arguments?.getInt(AppHelper.decodeString("", "")) ?: 5
        updateProgress(progress)
        ViewUtils.setVisibleOrInvisible(binding.removeCancel,false)

        lifecycleScope.launch {
            delay(3000)
            if (!isActive) return@launch
            ViewUtils.setVisibleOrInvisible(binding.removeCancel,true)

        }
        if(!SettingsStore.isEnabled()){
            ViewUtils.setVisibleOrGone(binding.removeAiIcon,true)
            ViewUtils.setVisibleOrGone(binding.removeAiDesc,true)
            val settingKey=SettingsStore.getInt(SettingsStore.Keys.settingKey68,0)
            val group=RemoteConfig.getInt(FileShareUtils.appContext, AppHelper.decodeString("", ""), AppHelper.decodeString("", ""),3)
            val remaining=Math.max(group-settingKey,0)
            val spanStr=SpannableStringBuilder(getString(R.string.remove_ai_desc))
            val remainingText=SpannableString("${remaining}")
            remainingText.also {
                it.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.main_color)),0,it.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.setSpan(StyleSpan(Typeface.BOLD),0,it.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spanStr.append(" ")
            spanStr.append(remainingText)
            spanStr.append(" ")
            spanStr.append(getString(R.string.remove_ai_desc_more))
            binding.removeAiDesc.apply {
                this.text = spanStr
            }
        }
    }

    var progressAnimator: ValueAnimator? = null
    var progress = defaultProgress


    @SuppressLint("DefaultLocale")
    fun updateProgress(target: Int) {
        val tag = logTag
        Logger.log(tag, "progress: $target")

        if (!isAdded) {
            return
        }

        progressAnimator = ValueAnimator.ofInt(progress, target).apply {
            addUpdateListener(StringUtils(this@RemoveLoadingDialog,1))
            interpolator = LinearInterpolator()
            duration = 250
            start()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        val window = d.window
        d.setCanceledOnTouchOutside(isCancelOnTouchOutside)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        val decor = window.decorView
        decor.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.dimAmount = 0.6f
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.windowAnimations = R.style.popup_window_animation_phone
        window.attributes = params
        d.setOnKeyListener(this)
        return d
    }

    companion object {
        const val defaultProgress = 0
    }
}
